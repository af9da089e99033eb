/*
 * Shows a list of rush-buy orders in RecyclerView rows, one row for each element of mItemData.
 * onCreateViewHolder inflates the row layout, and ItemViewHolder looks up its views once for that
 * row. onBindViewHolder then fills the views from the order at the bound position. The order's
 * showBtn flags are checked in a fixed order, and the first match decides which of the two action
 * buttons appear and how they look. Clicks on the row or on either button go, together with that
 * order, to the listener stored in onRushBuyOrderItemAdapterItemClickListener.
 */
package com.pelvedex.waimai.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.RushBuyOrder
import com.bumptech.glide.Glide

import org.jetbrains.anko.backgroundResource

/**
 * mItemData is a public mutable var and getItemCount reads its size on each call, so whoever
 * replaces or edits the list must also notify the adapter before RecyclerView binds again.
 */
class RushBuyOrderItemAdapter(private val context: Context, var mItemData: MutableList<RushBuyOrder>) :
    RecyclerView.Adapter<RushBuyOrderItemAdapter.ItemViewHolder>() {

    /**
     * While this is null, the safe calls in the click handlers make every click do nothing.
     */
    var onRushBuyOrderItemAdapterItemClickListener: OnRushBuyOrderItemAdapterItemClickListener? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder, and recycled holders reuse it, so
         * onBindViewHolder must overwrite every view state that can differ between orders.
         */
        var rushBuyOrderList = itemView.findViewById<ConstraintLayout>(R.id.rushBuyOrderListCL)//item
        var rushBuyOrderListContent = itemView.findViewById<ImageView>(R.id.rushBuyOrderListContentIV)
        var rushBuyOrderListContentShopName = itemView.findViewById<TextView>(R.id.rushBuyOrderListContentShopNameTV)
        var rushBuyOrderListContentShopName2 = itemView.findViewById<TextView>(R.id.rushBuyOrderListContentShopName2IV)
        var rushBuyOrderListContentNumber = itemView.findViewById<TextView>(R.id.rushBuyOrderListContentNumberTV)
        var rushBuyOrderListContentStatus = itemView.findViewById<TextView>(R.id.rushBuyOrderListContentStatusTV)
        var rushBuyOrderListContentPrice = itemView.findViewById<TextView>(R.id.rushBuyOrderListContentPriceTV)
        var rushBuyOrderListRight = itemView.findViewById<TextView>(R.id.rushBuyOrderListRightTV)
        var rushBuyOrderListLeft = itemView.findViewById<TextView>(R.id.rushBuyOrderListLeftTV)
    }

    override fun getItemCount(): Int {
        return mItemData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_rush_buy_order_list_item, parent, false)
        return ItemViewHolder(itemView)
    }

    /**
     * The lint check for format arguments is suppressed because the quantity template is a
     * resource that lint cannot match against the value passed to it.
     */
    @SuppressLint("StringFormatMatches")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Glide ties the bitmap load to the adapter's context and puts the photo into this row's
        // image view.
        val data = mItemData[position]
        //glide 加载
        Glide.with(context).asBitmap()
            .load(data.photo)
            .into(holder.rushBuyOrderListContent)
        holder.rushBuyOrderListContentShopName.text = data.qiangTitle
        holder.rushBuyOrderListContentShopName2.text = data.shopTitle
        // The localized quantity template is filled with qiangNumber.
        holder.rushBuyOrderListContentNumber.text = String.format(
            context.getString(R.string.数量),
            data.qiangNumber
        )
        holder.rushBuyOrderListContentStatus.text = data.msg
        // amount goes after the euro sign exactly as stored, with no number formatting.
        holder.rushBuyOrderListContentPrice.text = "€ ${data.amount}"
        // Each flag counts as set only when it equals the string "1", and any other value counts
        // as unset. The branches are checked from the top, so when canel and ticket are both "1"
        // only the cancel/pay pair shows. Every branch sets the visibility of both buttons, so a
        // recycled row never keeps buttons from an earlier order.
        if (data.showBtn.canel == "1") {
            holder.rushBuyOrderListRight.text = context.getString(R.string.取消订单)
            holder.rushBuyOrderListRight.backgroundResource = R.drawable.shape_back_gray
            holder.rushBuyOrderListRight.setTextColor(context.getColor(R.color.grgray))
            holder.rushBuyOrderListRight.visibility = View.VISIBLE
            holder.rushBuyOrderListLeft.text = context.getString(R.string.去支付)
            holder.rushBuyOrderListLeft.backgroundResource = R.drawable.shape_back_transparent_pink
            holder.rushBuyOrderListLeft.visibility = View.VISIBLE
        } else if (data.showBtn.ticket == "1" && data.showBtn.payback == "1") {
            holder.rushBuyOrderListRight.text = context.getString(R.string.rb查看劵码)
            holder.rushBuyOrderListRight.setTextColor(context.getColor(R.color.color_FF797C))
            holder.rushBuyOrderListRight.backgroundResource = R.drawable.shape_back_transparent_pink
            holder.rushBuyOrderListRight.visibility = View.VISIBLE
            holder.rushBuyOrderListLeft.text = context.getString(R.string.申请退款)
            holder.rushBuyOrderListLeft.backgroundResource = R.drawable.shape_back_transparent_pink
            holder.rushBuyOrderListLeft.visibility = View.VISIBLE
        } else if (data.showBtn.ticket == "1" && data.showBtn.payback != "1") {
            holder.rushBuyOrderListRight.text = context.getString(R.string.rb查看劵码)
            holder.rushBuyOrderListRight.setTextColor(context.getColor(R.color.color_FF797C))
            holder.rushBuyOrderListRight.backgroundResource = R.drawable.shape_back_transparent_pink
            holder.rushBuyOrderListRight.visibility = View.VISIBLE
            holder.rushBuyOrderListLeft.visibility = View.GONE
        } else if (data.showBtn.delivery == "1") {
            holder.rushBuyOrderListRight.text = context.getString(R.string.申请退款)
            holder.rushBuyOrderListRight.setTextColor(context.getColor(R.color.color_FF797C))
            holder.rushBuyOrderListRight.backgroundResource = R.drawable.shape_back_transparent_pink
            holder.rushBuyOrderListRight.visibility = View.VISIBLE
            holder.rushBuyOrderListLeft.visibility = View.GONE
        } else if (data.showBtn.confirm == "1") {
            holder.rushBuyOrderListRight.text = context.getString(R.string.确认收货)
            holder.rushBuyOrderListRight.setTextColor(context.getColor(R.color.color_FF797C))
            holder.rushBuyOrderListRight.backgroundResource = R.drawable.shape_back_transparent_pink
            holder.rushBuyOrderListRight.visibility = View.VISIBLE
            holder.rushBuyOrderListLeft.visibility = View.GONE
        } else if (data.showBtn.comment == "1") {
            holder.rushBuyOrderListRight.text = context.getString(R.string.去评价)
            holder.rushBuyOrderListRight.setTextColor(context.getColor(R.color.color_FF797C))
            holder.rushBuyOrderListRight.backgroundResource = R.drawable.shape_back_transparent_pink
            holder.rushBuyOrderListRight.visibility = View.VISIBLE
            holder.rushBuyOrderListLeft.visibility = View.GONE
        } else if (data.showBtn.expired == "1" || data.showBtn.see == "1"
            || data.showBtn.detail == "1" || data.showBtn.delivery == "1"
        ) {
            holder.rushBuyOrderListRight.visibility = View.GONE
            holder.rushBuyOrderListLeft.visibility = View.GONE
        } else {
            // No button at all: a recycled row's buttons go too.
            holder.rushBuyOrderListRight.visibility = View.GONE
            holder.rushBuyOrderListLeft.visibility = View.GONE
        }
        //rushBuyOrderList点击事件
        holder.rushBuyOrderList.setOnClickListener {
            onRushBuyOrderItemAdapterItemClickListener?.rushBuyOrderItemClicked(mItemData[position])
        }
        //rushBuyOrderListRight点击事件
        holder.rushBuyOrderListRight.setOnClickListener {
            onRushBuyOrderItemAdapterItemClickListener?.rushBuyOrderRightClicked(mItemData[position])
        }
        //rushBuyOrderListLeft点击事件
        holder.rushBuyOrderListLeft.setOnClickListener {
            onRushBuyOrderItemAdapterItemClickListener?.rushBuyOrderLeftClicked(mItemData[position])
        }
    }
}
