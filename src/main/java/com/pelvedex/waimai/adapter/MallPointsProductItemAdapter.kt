/*
 * Shows points-mall products as a plain list with no header, reusing the same row layout as
 * MallPointsItemAdapter, so positions map straight to mItemData indices. onBindViewHolder fills
 * the image, title and points label and attaches two click handlers per row. A tap on the row and
 * a tap on the cart icon go to different callbacks on onMallPointsProductItemClickListener, and
 * both are skipped while it is null.
 */
package com.pelvedex.waimai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.AdvertisementItemModel
import com.bumptech.glide.Glide

/**
 * 商城积分商品列表适配器
 */
class MallPointsProductItemAdapter(private val context: Context, private val mItemData: List<AdvertisementItemModel>) : RecyclerView.Adapter<MallPointsProductItemAdapter.ItemViewHolder>() {

    /**
     * 商城积分商品列表点击事件监听器
     */
    var onMallPointsProductItemClickListener: OnMallPointsProductItemClickListener? = null

    /**
     * 创建视图
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // There is a single view type, so viewType is not consulted, and the view is inflated
        // unattached for RecyclerView to add.
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_mall_points_item , parent, false))
    }

    /**
     * 绑定对应视图数据
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Unlike the header variant, no offset is applied. Position 0 is mItemData[0].
        val itemData = mItemData.get(position)
        Glide.with(context).asBitmap().load(itemData.shopImage).into(holder.pointsItemImage)
        holder.pointsItemTitle.text = itemData.shopName
        // The points label takes its text from shopDeliveryCoast.
        holder.pointsItemPoints.text = itemData.shopDeliveryCoast
        holder.pointsItem.setOnClickListener {
            // The model is fetched again from the position captured when the row was bound.
            onMallPointsProductItemClickListener?.mallPointsProductItemClicked(mItemData.get(position))
        }
        holder.pointsItemShopCar.setOnClickListener {
            // The cart icon reports the same model through the shop-car callback, separate from
            // the row tap.
            onMallPointsProductItemClickListener?.mallPointsShopCarItemClicked(mItemData.get(position))
        }
    }

    /**
     * 获得对应视图数量
     */
    override fun getItemCount(): Int {
        // The count is exactly the list size, and an empty list renders nothing.
        return mItemData.size
    }

    /**
     * 商城列表item主体布局
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * 商品展示区域
         */
        var pointsItem : ConstraintLayout = itemView.findViewById(R.id.pointsItemCL)

        /**
         * 商品图片展示区域
         */
        var pointsItemImage: ImageView = itemView.findViewById(R.id.pointsItemImageIV)

        /**
         * 商品信息标题展示区域
         */
        var pointsItemTitle: TextView = itemView.findViewById(R.id.pointsItemTitleTV)

        /**
         * 商品积分展示区域
         */
        var pointsItemPoints: TextView = itemView.findViewById(R.id.pointsItemPointsTV)

        /**
         * 商品添加购物车展示区域
         */
        var pointsItemShopCar: ImageView = itemView.findViewById(R.id.pointsItemShopCarIV)
    }

}
