/*
 * Shows RushBuyCatalogItem titles as a list of names and reports a tapped entry through
 * onRushBuyCatalogItemClickListener. Each bind attaches a click handler to the name view that
 * captures that position's item.
 */
package com.pelvedex.waimai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.RushBuyCatalogItem

class ShowRushBuyCatalogItemAdapter (private val context: Context, private val mItemData: List<RushBuyCatalogItem>) : RecyclerView.Adapter<ShowRushBuyCatalogItemAdapter.ItemViewHolder>()
{
    /**
     * Null means taps are ignored; it is read at click time, so it can be assigned after the
     * adapter is attached.
     */
    var onRushBuyCatalogItemClickListener : OnRushBuyCatalogItemClickListener? = null

    override fun getItemCount(): Int {
        return mItemData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val mItemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_rush_buy_catalog_item, parent, false)
        return ItemViewHolder(mItemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val catalogItem = mItemData[position]

        holder.tv_name.text = catalogItem.title

        // Only the name view is clickable, not the whole row. The handler is replaced on each
        // bind, so a recycled view reports its current item.
        holder.tv_name.setOnClickListener(){
            if (onRushBuyCatalogItemClickListener != null){
                onRushBuyCatalogItemClickListener!!.rushBuyCatalogItemAdapterItemClicked(catalogItem)
            }
        }
    }

    inner class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var tv_name: TextView = itemView.findViewById(R.id.tv_name)
    }
}
