/*
 * Flattens a list of PhoneCodeCityModel groups into RecyclerView rows: each group gives one letter
 * row followed by one row per entry in its codes. getItemCount adds up these rows. getItemViewType
 * and onBindViewHolder each walk the groups with a running counter until it reaches position + 1,
 * so all three methods must follow the same layout. Example: group A with 2 codes and group B with
 * 1 give position 0 letter A, positions 1 and 2 A's codes, position 3 letter B, position 4 B's
 * code, and 5 rows in all.
 */
package com.pelvedex.waimai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.PhoneCodeCityModel

const val TYPE_ITEM_COUNTRY_CODE = 1
const val TYPE_ITEM_LETTER = 0

class MineCountryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to get a LayoutInflater.
     */
    private val context: Context

    /**
     * The row layout is worked out again from this list on every count, type and bind call.
     */
    var mData: MutableList<PhoneCodeCityModel>

    constructor(context: Context, mData: MutableList<PhoneCodeCityModel>) : super() {
        this.context = context
        this.mData = mData
    }

    /**
     * Only TYPE_ITEM_COUNTRY_CODE gets the country row. Every other type, including the fallback 0
     * from getItemViewType, gets the letter row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_ITEM_COUNTRY_CODE) {
            return ItemCountryCodeViewHolder(
                    LayoutInflater.from(context).inflate(
                            R.layout.phone_code_country_item,
                            parent,
                            false
                    )
            )
        } else {
            return ItemLetterViewHolder(
                    LayoutInflater.from(context).inflate(
                            R.layout.phone_code_bigletter_item,
                            parent,
                            false
                    )
            )
        }

    }

    /**
     * pos + 1 == count marks the wanted row. The walk does not stop at a match, so every bind
     * visits all groups and all codes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var pos = position
        var count = 0
        for (x in 0..mData.size - 1) {
            // A letter slot is written only when the holder is a letter holder. In every other
            // case the else branch scans the group's codes, which also moves count past them.
            if (pos + 1 == ++count && holder is ItemLetterViewHolder) {
                holder.mineBigLetter.setText(mData[x].letter)
            } else {
                for (y in 0..mData[x].codes.size - 1) {
                    if (pos + 1 == ++count) {
                        if(holder is ItemCountryCodeViewHolder) {
                            // Entries in codes must be PhoneCode, or reading them throws. Matching is
                            // case-sensitive and the first match wins. The same relabelling is in
                            // MinePhoneCodeSelectedAdapter.
                            if(mData[x].codes[y].codeName.contains("Macao")){
                                holder.mineCountryName.setText("China /Macao")
                            }else if(mData[x].codes[y].codeName.contains("Taiwan")){
                                holder.mineCountryName.setText("China /Taiwan")
                            }else if(mData[x].codes[y].codeName.contains("Hong Kong")){
                                holder.mineCountryName.setText("China /Hong Kong")
                            }else{
                                holder.mineCountryName.setText(mData[x].codes[y].codeName)
                            }
                            holder.mineCode.setText(mData[x].codes[y].codeCode)
                        }
                    }
                }
            }
        }
    }

    //返回相应条目的资源类型
    override fun getItemViewType(position: Int): Int {
        // Uses the same counting as onBindViewHolder, so each group's letter row lands at the same
        // position in both methods.
        var pos = position
        var count = 0
        for (phoneCodeCityModel in mData) {//大字母
            if (pos + 1 == ++count) {//大字母
                return TYPE_ITEM_LETTER
            }
            for (y in 0 until phoneCodeCityModel.codes.size) {//小区域
                count++
                if (pos + 1 == count) return TYPE_ITEM_COUNTRY_CODE
            }
        }
        // Reached only for a position past the last row. RecyclerView.Adapter's default returns 0,
        // which equals TYPE_ITEM_LETTER.
        return super.getItemViewType(position)
    }

    /**
     * Example: groups with 2 and 3 codes give 2 letter rows plus 5 code rows, 7 rows in all.
     */
    override fun getItemCount(): Int {
        var size = mData.size
        for (city in mData) {
            size += city.codes.size
        }
        return size
    }

    inner class ItemLetterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mineBigLetter :TextView = itemView.findViewById(R.id.phoneBigLetterTV)
    }

    inner class ItemCountryCodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mineCountryName :TextView = itemView.findViewById(R.id.phoneCountryTV)
        var mineCode :TextView = itemView.findViewById(R.id.phoneCodeTV)
    }
}
