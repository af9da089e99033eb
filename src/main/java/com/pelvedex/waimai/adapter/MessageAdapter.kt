/*
 * Binds MessageBean rows from the base adapter's data into one message layout with a title, the
 * content, an unread dot and a time label. A tap on a row is passed to the base adapter's listener
 * along with its position and bean.
 */
package com.pelvedex.waimai.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.pelvedex.common.adapter.BaseRvAdapter
import com.pelvedex.common.adapter.BaseViewHolder
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.MessageBean

import java.util.Date

class MessageAdapter(context: Context) : BaseRvAdapter<MessageBean>(context) {

    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.list_item_message_layout
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        val bean = data[position]
        holder.getView<TextView>(R.id.tvTitle).text = bean.title
        holder.getView<TextView>(R.id.tvMessage).text = bean.content

        // The dot is hidden only when is_read equals the string "1"; any other value leaves it
        // visible.
        holder.getView<View>(R.id.vPoint).visibility = if("1" == bean.is_read) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            listener?.onItemClick(position, bean)

        }

        // dateline is used only when it has digits and nothing else. Otherwise tvTime is cleared
        // in this bind.
        val time = bean.dateline.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }

        if (time != null) {
            // dateline is read as seconds and converted to milliseconds, so "100" becomes 100000.
            // A digit string too long for a Long makes toLong throw.
            val date = Date(time.toLong() * 1000)
            // Both dates are formatted as yyyyMMdd, so equal strings mean the same calendar day.
            // Those messages use the date_format resource, and all others show the full date down
            // to the minute.
            if (Utils.formatTime(Date(),"yyyyMMdd") == Utils.formatTime(date,"yyyyMMdd")) {
                holder.getView<TextView>(R.id.tvTime).text =  Utils.formatTime(date, context.getString(R.string.date_format))
            }else {
                holder.getView<TextView>(R.id.tvTime).text =  Utils.formatTime(date, "yyyy-MM-dd HH:mm")
            }
        } else {
            // Holders are reused, so clearing the label here stops an earlier message's time from
            // showing on this row.
            holder.getView<TextView>(R.id.tvTime).text = ""
        }
    }
}
