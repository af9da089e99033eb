/*
 * Binds a list of NotesLabel entries into rows of dialog_show_condition_item, each with an icon, a
 * title and a note. onCreateViewHolder inflates a row and ItemViewHolder looks up its three views
 * once; onBindViewHolder then picks the icon from the label's photo key and copies the title and
 * note text. The list is held by reference and not changed here, so the item count follows its
 * current size.
 */
package com.pelvedex.waimai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.NotesLabel

class ShowConditionItemAdapter(private val context: Context, private val mItemData: List<NotesLabel>) : RecyclerView.Adapter<ShowConditionItemAdapter.ItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowConditionItemAdapter.ItemViewHolder {
        // Passing parent with attachToRoot false applies the parent's layout params to the row
        // without attaching it, which RecyclerView does itself.
        val mItemView = LayoutInflater.from(parent.context).inflate(R.layout.dialog_show_condition_item, parent, false)
        return ItemViewHolder(mItemView)
    }

    override fun getItemCount(): Int {
        return mItemData.size
    }

    override fun onBindViewHolder(holder: ShowConditionItemAdapter.ItemViewHolder, position: Int) {
        val conditionTitle = mItemData[position]
        // The photo key must match one of these strings exactly. Any other value clears the
        // image, so a reused view shows no other label's icon.
        if (conditionTitle.photo == "tui") {
            holder.conditionLogo.setImageResource(R.mipmap.tui)
        } else if (conditionTitle.photo == "not_tui") {
            holder.conditionLogo.setImageResource(R.mipmap.not_tui)
        } else if (conditionTitle.photo == "wuliu") {
            holder.conditionLogo.setImageResource(R.mipmap.wuliu)
        } else if (conditionTitle.photo == "daodian") {
            holder.conditionLogo.setImageResource(R.mipmap.daodian)
        } else if (conditionTitle.photo == "xian") {
            holder.conditionLogo.setImageResource(R.mipmap.xian)
        } else if (conditionTitle.photo == "not_xian") {
            holder.conditionLogo.setImageResource(R.mipmap.not_xian)
        } else if (conditionTitle.photo == "ti") {
            holder.conditionLogo.setImageResource(R.mipmap.ti)
        } else if (conditionTitle.photo == "mian") {
            holder.conditionLogo.setImageResource(R.mipmap.mian)
        } else {
            holder.conditionLogo.setImageDrawable(null)
        }
        // Both texts are set on every bind, so a reused row never keeps a previous label's title
        // or note.
        holder.conditionText.text = conditionTitle.title
        holder.conditionTextContent.text = conditionTitle.note
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Lookups run once per holder, when the row is created; binding only reuses these
         * references.
         */
        var conditionLogo: ImageView = itemView.findViewById(R.id.conditionLogoIV)
        var conditionText: TextView = itemView.findViewById(R.id.conditionTextTV)
        var conditionTextContent: TextView = itemView.findViewById(R.id.conditionTextContentTV)
    }
}
