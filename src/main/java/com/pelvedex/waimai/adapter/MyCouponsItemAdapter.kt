/*
 * Lists coupons with one extra footer row at the end. Positions below the list size bind a
 * MyCouponsItem, and the final position binds a footer whose two text views report taps through
 * onMyCouponsItemListener. getItemViewType marks the last position, onCreateViewHolder picks the
 * item or footer layout from that type, and onBindViewHolder branches on the holder's class. Item
 * rows format the amount, the order threshold, the title and an ltime-based date, but they set no
 * colours or out-of-date image.
 */
package com.pelvedex.waimai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.MyCouponsItem
import com.pelvedex.waimai.utils.TimeUtil

/**
 * These are bit-shifted view types (1 and 2), but only equality is tested, and onCreateViewHolder
 * treats any type other than COUPON_ITEM as the footer.
 */
const val COUPON_ITEM = 1 shl 0
const val COUPON_FOOTER = 1 shl 1

class MyCouponsItemAdapter(private val context: Context, private val mItemData : List<MyCouponsItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The footer taps do nothing while this is null. The click lambdas read it at tap time, so a
     * listener assigned after binding still receives the taps.
     */
    var onMyCouponsItemListener : OnMyCouponsItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            COUPON_ITEM -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.adapter_my_coupones_item, parent, false)
                VHItem(view)
            }
            else -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.adapter_my_coupones_footer, parent, false)
                VHFooter(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VHItem -> {
                // An item holder only ever sits below the last position, so position is always
                // within mItemData.
                val data = mItemData[position]

                holder.mcMoney.text = "€ ${data.couponAmount}"
                holder.mcMoneyUseLimit.text = String.format(context.getString(R.string.满多少可用),data.orderAmount)
                holder.mcName.text = data.title
                // This uses ltime, where the history adapter uses dateline. Converting to Long
                // before scaling by 1000 keeps the product in Long range.
                val date = TimeUtil.getDateToString(
                    data.ltime.toLong() * 1000, "yyyy-MM-dd HH:mm:ss"
                )
                holder.mcUseLimitDate.text = String.format(context.getString(R.string.有效期到),date)
            }
            is VHFooter -> {
                // The listeners are set again on each footer bind and replace the earlier ones.
                holder.mcHistory.setOnClickListener {
                    onMyCouponsItemListener?.onHistoryClicked()
                }
                holder.mcDescription.setOnClickListener {
                    onMyCouponsItemListener?.onDiscriptionClicked()
                }

            }
        }
    }

    // one extra row at the end for the footer
    override fun getItemCount() : Int {
        return mItemData.size + 1
    }

    /**
     * With 3 coupons, itemCount is 4, so position 3 is the footer and positions 0 to 2 are items.
     * With an empty list, position 0 is the footer, so it still shows.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            itemCount - 1 -> COUPON_FOOTER
            else -> COUPON_ITEM
        }
    }

    /**
     * The out-of-date image and the text colours are never touched here, so item rows keep
     * whatever the layout defines.
     */
    inner class VHItem(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var mcMoney : TextView = itemView.findViewById(R.id.mcMoneyTV)
        var mcMoneyUseLimit : TextView = itemView.findViewById(R.id.mcMoneyUseLimitTV)
        var mcName : TextView = itemView.findViewById(R.id.mcNameTV)
        var mcUseLimitDate : TextView = itemView.findViewById(R.id.mcUseLimitDateIV)
    }

    inner class VHFooter(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var mcHistory : TextView = itemView.findViewById(R.id.mcHistoryTV)
        var mcDescription : TextView = itemView.findViewById(R.id.mcDescriptionTV)
    }

}
