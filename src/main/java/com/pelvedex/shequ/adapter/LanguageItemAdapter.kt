/*
 * Shows a list of Language entries in a RecyclerView. Each row shows the entry's name and a check
 * image, which is visible only when checked is true. A tap on the name is passed to
 * onLanguageItemClickListener with the row's position.
 */
package com.pelvedex.shequ.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.shequ.activity.Language
import com.pelvedex.waimai.R

/**
 * mItemData is read again on every bind and count. Assigning a new list therefore only shows up
 * after the adapter is notified of the change.
 */
class LanguageItemAdapter(private val context: Context, var mItemData: List<Language>) : RecyclerView.Adapter<LanguageItemAdapter.ItemViewHolder>() {

    var onLanguageItemClickListener: LanguageItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_language, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val language = mItemData[position]
        holder.language.text = language.name
        if (language.checked) {
            holder.languageChoose.visibility = View.VISIBLE
        } else {
            holder.languageChoose.visibility = View.GONE
        }
        // The adapter never flips checked itself. The listener must update mItemData and notify
        // the adapter for the check mark to move.
        holder.language.setOnClickListener {
            onLanguageItemClickListener?.languageItemChecked(it, position = position)
        }
    }

    override fun getItemCount(): Int {
        return mItemData.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var language = itemView.findViewById<TextView>(R.id.languageTV)
        var languageChoose = itemView.findViewById<ImageView>(R.id.languageChooseIV)
    }
}
