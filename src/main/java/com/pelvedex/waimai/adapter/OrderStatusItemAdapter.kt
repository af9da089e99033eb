/*
 * Lists MyLogsItem entries one per row and copies each entry's log and time straight into two text
 * views. There is a single view type, and the row count equals the list size, so an empty list
 * shows no rows.
 */
package com.pelvedex.waimai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.MyLogsItem

class OrderStatusItemAdapter(private val context: Context, private val mItemData : List<MyLogsItem>) : RecyclerView.Adapter<OrderStatusItemAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_order_status_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = mItemData[position]

        holder.status.text = data.log
        // The time is shown as supplied, whereas the coupon and point adapters build their dates
        // through TimeUtil.
        holder.statusTime.text = data.time
    }

    override fun getItemCount() : Int {
        return mItemData.size
    }

    inner class ItemViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var status : TextView = itemView.findViewById(R.id.statusTV)
        var statusTime : TextView = itemView.findViewById(R.id.statusTimeTV)
    }

}
