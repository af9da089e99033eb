/*
 * Renders one row per PointItem with its intro, a day-month-year date and its balance followed by
 * the 分 string. Every bind overwrites all three text views, so a recycled row carries nothing over
 * from an earlier position.
 */
package com.pelvedex.waimai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.PointItem
import com.pelvedex.waimai.utils.TimeUtil

class PointItemAdapter(private val context: Context, private val mItemData : List<PointItem>) : RecyclerView.Adapter<PointItemAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_points_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = mItemData[position]

        holder.pointTitle.text = data.intro
        // dateline is widened to Long and multiplied by 1000 (5 becomes 5000) before being
        // formatted as dd-MM-yyyy, with no time of day.
        holder.pointTime.text = TimeUtil.getDateToString(
            data.dateline.toLong() * 1000, "dd-MM-yyyy"
        )
        // The balance and the 分 string are joined with no space between them, so a balance of 20
        // shows as "20" followed directly by that string.
        holder.point.text = "${data.balance}${context.getString(R.string.分)}"
    }

    override fun getItemCount() : Int {
        return mItemData.size
    }

    inner class ItemViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var pointTitle : TextView = itemView.findViewById(R.id.pointTitleTV)
        var pointTime : TextView = itemView.findViewById(R.id.pointTimeTV)
        var point : TextView = itemView.findViewById(R.id.pointIV)
    }

}
