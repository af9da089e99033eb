package com.pelvedex.waimai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.AdvertisementItemModel

import org.jetbrains.anko.backgroundColor

class MallPointsCatalogItemAdapter(
    private val context: Context,
    private val mItemData: MutableList<AdvertisementItemModel>
) : RecyclerView.Adapter<MallPointsCatalogItemAdapter.ItemViewHolder>() {

    var onMallPointsCatalogItemClickListener: OnMallPointsCatalogItemClickListener? =  null
    /**
     * Index of the selected row; null means no row is selected.
     */
    var mPosition: Int ? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var pmItem = itemView.findViewById<ConstraintLayout>(R.id.pmItemCL)
        var pmItemText = itemView.findViewById<TextView>(R.id.pmItemTV)
        var pmItemChoose = itemView.findViewById<ImageView>(R.id.pmItemChooseIV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_mall_points_catalog_list_item,
            parent,
            false
        )
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int = mItemData.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = mItemData[position]
        holder.pmItemText.text = item.shopName
        // Reset to INVISIBLE on every bind, including for recycled holders.
        holder.pmItemChoose.visibility =  View.INVISIBLE

        // Colors follow mPosition on every bind, so a recycled holder shows its own row's state.
        // Any row other than mPosition gets black text on the background color, and so does
        // every row while mPosition is null. Only the row equal to mPosition gets green text
        // on white.
        if(mPosition==null || position != mPosition){
            holder.pmItemText.setTextColor(holder.pmItemText.resources.getColor(R.color.black))
            holder.pmItem.backgroundColor = holder.pmItem.resources.getColor(R.color.background)
        }else{
            holder.pmItemText.setTextColor(holder.pmItemText.resources.getColor(R.color.pd_green))
            holder.pmItem.backgroundColor = holder.pmItem.resources.getColor(R.color.white)
        }
        holder.pmItem.setOnClickListener {
            // The tapped row becomes the selection, and every row is drawn again.
            mPosition = position
            notifyDataSetChanged()
            // With no listener set, the tap still recolors the rows but reports nothing.
            if(onMallPointsCatalogItemClickListener!=null){
                onMallPointsCatalogItemClickListener!!.mallPointsCatalogItemClicked(mItemData[position])
            }
        }
    }
}
