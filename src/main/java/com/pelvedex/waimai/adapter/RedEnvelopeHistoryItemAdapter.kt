/*
 * Turns a list of red envelope records into RecyclerView rows, one row per list entry. Each row
 * shows the amount, the minimum spend, the title, the expiry date and the source label.
 * onCreateViewHolder inflates the history row layout, and ItemViewHolder looks up its five text
 * views once, so onBindViewHolder only assigns text. The list is read by position and is not
 * changed here, so the row count stays equal to its size.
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

class RedEnvelopeHistoryItemAdapter(
    private val context: Context,
    private val mItemData: List<RedEnvelopeItem>
):RecyclerView.Adapter<RedEnvelopeHistoryItemAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var reMoneyHistory: TextView = itemView.findViewById(R.id.reMoneyHistoryTV)
        var reMoneyUseLimitHistory: TextView = itemView.findViewById(R.id.reMoneyUseLimitHistoryTV)
        var reNameHistory: TextView = itemView.findViewById(R.id.reNameHistoryTV)
        var reUseLimitDateHistory: TextView = itemView.findViewById(R.id.reUseLimitDateHistoryIV)
        var reStatusHistory: TextView = itemView.findViewById(R.id.reStatusHistoryTV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_red_envelope_history_item, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val itemData = mItemData[position]
        holder.reMoneyHistory.text = itemData.amount
        // The localized format string takes minAmount as its only argument, and the expiry line
        // below uses the same pattern with a formatted date.
        holder.reMoneyUseLimitHistory.text = String.format(context.getString(R.string.满多少可用), itemData.minAmount)
        holder.reNameHistory.text = itemData.title
        // ltime is in seconds
        val time = TimeUtil.getDateToString(itemData.ltime.toLong()*1000, "yyyy-MM-dd")
        // The seconds value is multiplied by 1000 to get milliseconds before it is formatted as
        // yyyy-MM-dd, so 1700000000 is passed on as 1700000000000.
        holder.reUseLimitDateHistory.text = String.format(context.getString(R.string.有效期到), time)
        holder.reStatusHistory.text = itemData.fromLabel
    }

    override fun getItemCount(): Int {
        return mItemData.size
    }
}
