/*
 * Shows a fixed list of strings as one text row each, inflated from adapter_activities_pop_item.
 * The list is set once at construction and never replaced, so a null list gives an empty view.
 */
package com.pelvedex.waimai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.waimai.R

class ActivitiesPopItemAdapter(private val huodongArrayList: ArrayList<String>? = null) :
    RecyclerView.Adapter<ActivitiesPopItemAdapter.ItemViewHolder>() {

    val list: List<String>? = huodongArrayList

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var activitiesPopItem: TextView = itemView.findViewById(R.id.activitiesPopItemTV)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_activities_pop_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Both fallbacks give blank text: getOrElse covers a position beyond the list, and the
        // elvis covers a null list.
        holder.activitiesPopItem.text = list?.getOrElse(position){""} ?: ""
    }

    /**
     * A null list counts as zero rows, so onBindViewHolder is not called for it.
     */
    override fun getItemCount() = list?.size ?: 0

}
