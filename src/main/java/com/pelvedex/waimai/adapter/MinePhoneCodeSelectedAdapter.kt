/*
 * Shows a flat list of PhoneCode entries, one country-code row each, reusing the
 * phone_code_country_item layout. It has no letter rows and only one view type, so adapter
 * position equals list index. Names containing Macao, Taiwan or Hong Kong are shown under a China
 * prefix, and the code text is set unchanged.
 */
package com.pelvedex.waimai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.PhoneCode

class MinePhoneCodeSelectedAdapter : RecyclerView.Adapter<MinePhoneCodeSelectedAdapter.ItemViewHolder> {

    /**
     * Kept as passed in rather than copied, so the caller's list is what is read at bind and count
     * time.
     */
    private val mItemData : MutableList<PhoneCode>

    constructor(mItemData : MutableList<PhoneCode>):super(){
        this.mItemData = mItemData
    }

    /**
     * No context is stored, so the inflater comes from the parent view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.phone_code_country_item, parent, false
                )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val code = mItemData[position]

        // The three words are checked in this order with case-sensitive contains: a codeName of
        // "Hong Kong" shows "China /Hong Kong", and a name holding none of the words is shown as
        // is.
        if(code.codeName.contains("Macao")){
            holder.mineCountryName.setText("China /Macao")
        }else if(code.codeName.contains("Taiwan")){
            holder.mineCountryName.setText("China /Taiwan")
        }else if(code.codeName.contains("Hong Kong")){
            holder.mineCountryName.setText("China /Hong Kong")
        }else{
            holder.mineCountryName.setText(code.codeName)
        }

        holder.mineCode.setText(code.codeCode)
    }

    override fun getItemCount(): Int {
        return mItemData.size
    }

    inner class ItemViewHolder : RecyclerView.ViewHolder{

        var mineCountryName: TextView
        var mineCode: TextView

        /**
         * Both views are looked up once per holder. The ids match MineCountryAdapter's country row
         * because the two adapters share the layout.
         */
        constructor(itemView: View) : super(itemView){
            mineCountryName = itemView.findViewById(R.id.phoneCountryTV)
            mineCode = itemView.findViewById(R.id.phoneCodeTV)
        }
    }
}
