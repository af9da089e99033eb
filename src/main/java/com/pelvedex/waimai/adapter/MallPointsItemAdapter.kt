/*
 * Shows the points-mall product list in a RecyclerView as one header row at position 0 followed by
 * one row per AdvertisementItemModel. getItemViewType picks the row type from the position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills product rows and
 * wires every clickable view to onMallPointsItemClickListener. Product rows are offset by one
 * against mItemData because of the header. The listener is optional, so clicks do nothing while it
 * is null, and the adapter only reads mItemData.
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
 * 商城积分商品列表头部布局类型
 */
const val POINTS_HEADER = 0

/**
 * 商城积分商品列表主体布局类型
 */
const val POINTS_ITEM = 1

/**
 * 商城积分商品列表适配器
 */
class MallPointsItemAdapter(private val context: Context, private val mItemData: List<AdvertisementItemModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 商城积分商品列表点击事件监听器
     */
    var onMallPointsItemClickListener: OnMallPointsItemClickListener? = null

    /**
     * 创建视图
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both branches assign the holder before it is returned, so the lateinit value is never
        // read unset.
        lateinit var viewHolder: RecyclerView.ViewHolder
        // Only POINTS_ITEM gets a product row, and any other viewType falls through to the header
        // layout.
        if (viewType == POINTS_ITEM) {
            // Inflating with attachToRoot false lets RecyclerView attach the view itself while the
            // parent's layout params still apply.
            viewHolder = VHItem(LayoutInflater.from(context).inflate(R.layout.adapter_mall_points_item , parent, false))
        } else {
            viewHolder = VHHeader(LayoutInflater.from(context).inflate(R.layout.adapter_mall_points_header, parent, false))
        }
        return viewHolder
    }

    /**
     * 绑定对应视图数据
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class decides the branch, and it mirrors getItemViewType, so a VHItem only
        // ever arrives at a position of 1 or more.
        if (holder is VHItem) {
            // 第0位为头部布局，商品数据下标需减1
            val itemData = mItemData.get(position-1)
            // Glide loads shopImage as a bitmap into the image view, and the request is tied to
            // the adapter's context.
            Glide.with(context).asBitmap().load(itemData.shopImage).into(holder.pointsItemImage)
            holder.pointsItemTitle.text = itemData.shopName
            // The points label is filled from shopDeliveryCoast.
            holder.pointsItemPoints.text = itemData.shopDeliveryCoast
            // A tap on the whole row reports the product. The lambda looks it up again with the
            // position captured at bind time, so 3 reports mItemData[2].
            holder.pointsItem.setOnClickListener {
                onMallPointsItemClickListener?.mallPointsItemAdapterItemClicked(mItemData.get(position - 1))
            }
            // A tap on the cart icon reports the same product through a separate callback, so a
            // row tap and a cart tap can be handled differently.
            holder.pointsItemShopCar.setOnClickListener {
                onMallPointsItemClickListener?.mallPointsItemShopCarClicked(mItemData.get(position - 1))
            }
        } else if (holder is VHHeader) {
            // Here position is always 0, so every header button passes mItemData[0], or null while
            // the list is empty and the header still shows.
            holder.pmOrder.setOnClickListener {
                // getOrNull keeps the header bindable even with no products. Position 0 on an
                // empty list yields null instead of throwing.
                onMallPointsItemClickListener?.mallPointsItemOrdersClicked(mItemData.getOrNull(position))
            }
            holder.pmCatalog1.setOnClickListener {
                // All four catalog images send the same callback with the same model, so a
                // receiver cannot tell them apart by argument.
                onMallPointsItemClickListener?.mallPointsItemCatalogClicked(mItemData.getOrNull(position))
            }
            holder.pmCatalog2.setOnClickListener {
                onMallPointsItemClickListener?.mallPointsItemCatalogClicked(mItemData.getOrNull(position))
            }
            holder.pmCatalog3.setOnClickListener {
                onMallPointsItemClickListener?.mallPointsItemCatalogClicked(mItemData.getOrNull(position))
            }
            holder.pmCatalog4.setOnClickListener {
                onMallPointsItemClickListener?.mallPointsItemCatalogClicked(mItemData.getOrNull(position))
            }
        }

    }

    /**
     * 获得对应视图数量
     */
    override fun getItemCount(): Int {
        // The extra one is the header. Three products give a count of 4, and an empty list still
        // gives 1, so only the header shows.
        return mItemData.size + 1
    }

    /**
     * 获取对应视图界面类型
     */
    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the header, and every later position is a product row.
        if (position == 0) {
            return POINTS_HEADER
        } else {
            return POINTS_ITEM
        }
    }

    /**
     * 商城列表item首页主体布局
     */
    inner class VHItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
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

    /**
     * 商城列表item首页头部布局
     */
    inner class VHHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * 订单界面跳转按钮区域
         */
        var pmOrder: TextView = itemView.findViewById(R.id.pmOrderTV)

        /**
         * 第一个商品分类跳转区域
         */
        var pmCatalog1: ImageView = itemView.findViewById(R.id.pmCatalog1IV)

        /**
         * 第二个商品分类跳转区域
         */
        var pmCatalog2: ImageView = itemView.findViewById(R.id.pmCatalog2IV)

        /**
         * 第三个商品分类跳转区域
         */
        var pmCatalog3: ImageView = itemView.findViewById(R.id.pmCatalog3IV)

        /**
         * 第四个商品分类跳转区域
         */
        var pmCatalog4: ImageView = itemView.findViewById(R.id.pmCatalog4IV)
    }

}
