/*
 * Shows in-progress points-mall orders, one row per AdvertisementItemModel with positions matching
 * list indices one-to-one. onCreateViewHolder inflates the order row, and onBindViewHolder copies
 * model fields into the row's text and image views. It also wires the row's right-hand text button
 * to onMallPointsOrderListItemClickListener, which may be null, in which case taps do nothing.
 * Inflation uses the parent's context while image loading uses the constructor's context.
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
import com.pelvedex.waimai.model.AdvertisementItemModel
import com.bumptech.glide.Glide

/**
 * 商城积分订单列表进行中适配器
 */
class MallPointsOrderListItemAdapter(private val context: Context, private val mItemData: List<AdvertisementItemModel>) : RecyclerView.Adapter<MallPointsOrderListItemAdapter.ItemViewHolder>() {

    /**
     * 商城积分订单列表进行中点击事件监听器
     */
    var onMallPointsOrderListItemClickListener: OnMallPointsOrderListItemClickListener? = null

    /**
     * 创建视图
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // There is a single view type, so viewType is ignored, and the view is not attached here
        // so RecyclerView can add it.
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_mall_points_order_list_item, parent, false))
    }

    /**
     * 绑定对应视图数据
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // No header exists, so position indexes mItemData directly.
        val itemData = mItemData.get(position)
        holder.mpOrderItemTimeContent.text = itemData.shopDeliveryTime
        // The status label is filled from shopDeliveryCoast.
        holder.mpOrderItemStatus.text = itemData.shopDeliveryCoast
        Glide.with(context).asBitmap().load(itemData.shopImage).into(holder.mpOrderItemContentImage)
        holder.mpOrderItemContentShopName.text = itemData.shopName
        // The points field shows shopScore and the quantity field below shows shopComment.
        holder.mpOrderDetailPoint.text = itemData.shopScore
        holder.mpOrderDetailNumber.text = itemData.shopComment
        // The button view is bound from rushBuyOrderListRightTV. Its tap re-reads the model from
        // the position captured at this bind.
        holder.rushBuyOrderListCancel.setOnClickListener {
            onMallPointsOrderListItemClickListener?.mallPointsOrderListItemClicked(mItemData.get(position))
        }
    }

    /**
     * 获得item数量
     */
    override fun getItemCount(): Int {
        // The row count equals the list size, so an empty list shows no rows.
        return mItemData.size
    }

    /**
     * 商城积分订单列表进行中item
     */
    inner class ItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * 订单时间展示区域
         */
        var mpOrderItemTimeContent: TextView = itemView.findViewById(R.id.mpOrderItemTimeContentTV)

        /**
         * 订单状态展示区域
         */
        var mpOrderItemStatus: TextView = itemView.findViewById(R.id.mpOrderItemStatusTV)

        /**
         * 订单商品图片展示区域
         */
        var mpOrderItemContentImage: ImageView = itemView.findViewById(R.id.mpOrderItemContentIV)

        /**
         * 订单商品名称展示区域
         */
        var mpOrderItemContentShopName: TextView = itemView.findViewById(R.id.mpOrderItemContentShopNameTV)

        /**
         * 订单商品点数展示区域
         */
        var mpOrderDetailPoint: TextView = itemView.findViewById(R.id.mpOrderDetailPointTV)

        /**
         * 订单商品数量展示区域
         */
        var mpOrderDetailNumber : TextView = itemView.findViewById(R.id.mpOrderDetailNumberTV)

        /**
         * 订单按钮展示区域
         */
        var rushBuyOrderListCancel : TextView = itemView.findViewById(R.id.rushBuyOrderListRightTV)
    }
}
