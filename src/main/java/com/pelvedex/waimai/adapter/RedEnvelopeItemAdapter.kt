/*
 * Shows red envelope entries as RecyclerView rows, followed by one footer row with history and
 * description links. getItemCount reports the list size plus one, and getItemViewType marks only
 * the last position as RED_FOOTER. onCreateViewHolder picks the layout and holder class from that
 * type. onBindViewHolder then either fills an item row from the list or wires the footer clicks to
 * onFooterItemClickListener. Because the footer takes the final index, item positions map directly
 * to list indices.
 */
package com.pelvedex.waimai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.RedEnvelopeItem
import com.pelvedex.waimai.utils.TimeUtil

/**
 * These view type codes are returned by getItemViewType and compared in onCreateViewHolder, where
 * any value other than RED_ITEM produces a footer holder.
 */
const val RED_ITEM = 1
const val RED_FOOTER = 2

class RedEnvelopeItemAdapter(
    private val context: Context,
    private val mItemData: List<RedEnvelopeItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Optional receiver for footer clicks; while it is null, taps on the footer links do nothing.
     * It is read at click time, so setting it after binding still takes effect.
     */
    var onFooterItemClickListener: OnFooterItemClickListener? = null

    inner class VHItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var reMoney: TextView = itemView.findViewById(R.id.reMoneyTV)
        var reMoneyUseLimit: TextView = itemView.findViewById(R.id.reMoneyUseLimitTV)
        var reName: TextView = itemView.findViewById(R.id.reNameTV)
        var reUseLimitDate: TextView = itemView.findViewById(R.id.reUseLimitDateIV)
        var reUseLimitTime: TextView = itemView.findViewById(R.id.reUseLimitTimeIV)
        var reUseLimitLocal: TextView = itemView.findViewById(R.id.reUseLimitLocalIV)
        var reStatus: TextView = itemView.findViewById(R.id.reStatusTV)
    }

    inner class VHFooter(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var reHistory: TextView = itemView.findViewById(R.id.reHistoryTV)
        var reDescription: TextView = itemView.findViewById(R.id.reDescriptionTV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == RED_ITEM) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.adapter_red_envelope_item, parent, false)
            holder = VHItem(itemView)
        } else {
            val itemView = LayoutInflater.from(context).inflate(R.layout.adapter_red_envelope_footer, parent, false)
            holder = VHFooter(itemView)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen by holder class, not by view type. A VHItem is only created for
        // positions below the list size, so mItemData[position] stays in range.
        when (holder) {
            is VHItem -> {
                val itemData = mItemData[position]
                holder.reMoney.text = itemData.amount
                holder.reMoneyUseLimit.text = String.format(context.getString(R.string.满多少可用), itemData.minAmount)
                holder.reName.text = itemData.title
                // ltime is in seconds
                val time = TimeUtil.getDateToString(itemData.ltime.toLong()*1000, "yyyy-MM-dd")
                holder.reUseLimitDate.text = String.format(context.getString(R.string.有效期到), time)
                holder.reUseLimitTime.text = itemData.limitTimeLabel
                holder.reUseLimitLocal.text = itemData.cityLimit
                holder.reStatus.text = itemData.fromLabel
            }
            is VHFooter -> {
                // Listeners are attached again on every bind, which replaces any earlier ones on a
                // recycled footer view.
                holder.reHistory.setOnClickListener { onFooterItemClickListener?.onHistoryClicked() }
                holder.reDescription.setOnClickListener { onFooterItemClickListener?.onDescriptionClicked() }
            }
        }
    }

    // one extra row for the footer
    override fun getItemCount(): Int {
        return mItemData.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With three entries itemCount is 4, so position 3 is the footer and positions 0 to 2 are
        // items. With an empty list, the single row at position 0 is the footer.
        return if (position == itemCount - 1) RED_FOOTER else RED_ITEM
    }
}
