/*
 * Lays out one RecyclerView as three stacked sections: every DeliveryCardItem first, then a single
 * middle row, then every DeliveryCardDetailItem. getItemViewType picks a position's section by
 * comparing it with mItemData.size, and onCreateViewHolder inflates the matching layout and
 * holder. onBindViewHolder fills the holder from that section's list, shifting detail positions
 * past the cards and the middle row. Both lists are read on each call, so their sizes at the time
 * of a call decide the layout.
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
import com.pelvedex.waimai.model.DeliveryCardDetailItem
import com.pelvedex.waimai.model.DeliveryCardItem
import com.pelvedex.waimai.utils.TimeUtil
import com.bumptech.glide.Glide

/**
 * View-type codes that getItemViewType returns and onCreateViewHolder matches; getItemViewType
 * returns 0 for a position outside every section.
 */
const val DELIVERY_ITEM = 1
const val DELIVERY_MIDDLE = 2
const val DELIVERY_DETAIL = 3

class DeliveryMyCardItemAdapter(
    private val context: Context,
    private val mItemData: MutableList<DeliveryCardItem>,
    private val mDetailData: MutableList<DeliveryCardDetailItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Any type other than DELIVERY_ITEM and DELIVERY_DETAIL, including DELIVERY_MIDDLE and the
     * fallback 0, gets the footer layout with a VHMiddle holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder
        when (viewType) {
            DELIVERY_ITEM -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_delivery_card_item,
                    parent,
                    false
                )
                vh = VHItem(view)
            }

            DELIVERY_DETAIL -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_delivery_card_detail_item,
                    parent,
                    false
                )
                vh = VHDetail(view)
            }

            else -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_delivery_card_footer,
                    parent,
                    false
                )
                vh = VHMiddle(view)
            }
        }
        return vh
    }

    /**
     * Each branch checks the position against its own section before indexing, so a position
     * outside that section leaves the holder unchanged. VHMiddle has no branch here, so its row
     * shows only what its layout holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VHItem -> {
                if (position in 0..(mItemData.size - 1)) {
                    val item = mItemData[position]
                    Glide.with(context).asBitmap().load(item.photo)
                        .into(holder.cardItemBg)
                    holder.cardItemTitle.text = item.title
                    holder.cardItemPrice.text = context.getString(R.string.生效中)
                    holder.cardItemSingleDay.text =
                        String.format(context.getString(R.string.配送卡_单日), item.limits)
                    holder.cardItemSingleOrder.text =
                        String.format(context.getString(R.string.配送卡_每单), item.reduce)
                    // ltime is treated as seconds and multiplied by 1000 to get milliseconds;
                    // toLong() runs first, so the multiplication is done in Long.
                    val time = TimeUtil.getDateToString(
                        item.ltime.toLong() * 1000,
                        "yyyy-MM-dd"
                    )
                    holder.cardItemDate.text =
                        String.format(context.getString(R.string.有限期限), time)
                }
            }

            is VHDetail -> {
                // detail rows follow the card items and the middle row
                if (position <= mItemData.size + mDetailData.size &&
                    mItemData.size + 1 <= position
                ) {
                    // With 2 cards and 3 details, positions 3, 4 and 5 map to detail indices 0, 1
                    // and 2.
                    val item = mDetailData[position - mItemData.size - 1]
                    holder.cardDetailTime.text = TimeUtil.getDateToString(
                        item.dateline.toLong() * 1000,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                    holder.cardDetailMoney.text = "€ ${item.money}"
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra 1 is the middle row, which is counted even when both lists are empty, giving a
        // count of 1.
        return mItemData.size + mDetailData.size + 1
    }

    /**
     * With 2 cards and 3 details, positions 0 and 1 are items, 2 is the middle row, and 3 through
     * 5 are details; with no cards, position 0 is the middle row.
     */
    override fun getItemViewType(position: Int): Int {
        val isItem = position in 0..(mItemData.size - 1)
        val isMiddle = position == mItemData.size
        val isDetail = mItemData.size + 1 <= position && position < itemCount

        return if (isItem) {
            DELIVERY_ITEM
        } else if (isMiddle) {
            DELIVERY_MIDDLE
        } else if (isDetail) {
            DELIVERY_DETAIL
        } else
            0
    }

    /**
     * Holds the views of one card row, looked up once when the holder is created.
     */
    inner class VHItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cardItemBg = itemView.findViewById<ImageView>(R.id.cardItemBgIV)
        var cardItemTitle = itemView.findViewById<TextView>(R.id.cardItemTitleTV)
        var cardItemPrice = itemView.findViewById<TextView>(R.id.cardItemPriceTV)
        var cardItemSingleDay = itemView.findViewById<TextView>(R.id.cardItemSingleDayIV)
        var cardItemSingleOrder = itemView.findViewById<TextView>(R.id.cardItemSingleOrderIV)
        var cardItemDate = itemView.findViewById<TextView>(R.id.cardItemDateIV)
    }

    inner class VHMiddle(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cardFooterItem = itemView.findViewById<TextView>(R.id.cardFooterItemTV)
    }

    inner class VHDetail(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cardDetailTime = itemView.findViewById<TextView>(R.id.cardDetailTimeTV)
        var cardDetailMoney = itemView.findViewById<TextView>(R.id.cardDetailMoneyTV)
    }
}
