/*
 * Shows the user's collected shops as RecyclerView rows, one per CollectionShop in the list given
 * at construction. onBindViewHolder fills the logo, title, optional star rating, sales count,
 * minimum order and freight, and delivery time. It takes the two formatted lines from string
 * resources. A tap on the row and a tap on the favorites view both pass the entry to the optional
 * listener. The listener is assigned after construction and looked up only at tap time.
 */
package com.pelvedex.waimai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.CollectionShop

/**
 * 用于我的收藏 - 店铺
 * */
class CollectionShopItemAdapter(
    private val context: Context,
    private val mItemData: List<CollectionShop>
) : RecyclerView.Adapter<CollectionShopItemAdapter.ItemViewHolder>() {
    
    /**
     * Stays null until the host assigns it; taps on rows are ignored until then.
     */
    var onCollectionShopItemClickListener: OnCollectionShopItemClickListener? = null
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_my_favorites_shop_item, parent, false))
    }
    
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // 绑定 Item UI 对应的数据
        val itemData = mItemData[position]
        Utils.loadRect(context, itemData.logo, holder.faItemImage, 5)
        holder.faItemTitle.text = itemData.title
        // 如果后台返回 comment_score_switch == 1
        val commendF = itemData.comment_score_switch
        // Only the exact string "1" shows the rating bar; any other value, empty included, hides
        // it with GONE so it takes no layout space.
        if (commendF == "1") {
            holder.faItemShopStar.visibility = View.VISIBLE
        } else {
            holder.faItemShopStar.visibility = View.GONE
        }
        // The score string is scaled by ten, so "4.5" becomes 45; an empty score or the literal
        // "NAN" falls back to 5. Progress is set even when the bar is hidden.
        holder.faItemShopStar.progress = if (itemData.score.isNotEmpty() && itemData.score != "NAN") {
            (itemData.score.toFloat() * 10).toInt()
        } else {
            5
        }
        // 设置售出
        holder.faItemShopOrders.text = String.format(context.getString(R.string.售出), itemData.orders)
        // 设置配送费
        holder.faItemStartToDelivery.text = String.format(context.getString(R.string.起送价_配送费), itemData.minAmount, itemData.freight)
        // 设置配送时间
        holder.faItemDeliveryTime.text = itemData.peiTime
        // 设置点击事件
        holder.faItem.setOnClickListener {
            onCollectionShopItemClickListener?.collectionShopItemClicked(mItemData[position])
        }
        // 取消收藏
        holder.faItemFavorites.setOnClickListener {
            // Sends the entry to cancelCollectionClicked, a separate callback from the row click,
            // so the host can tell removal from opening the shop.
            onCollectionShopItemClickListener?.cancelCollectionClicked(mItemData[position])
        }
    }
    
    /**
     * Row count equals the list size.
     */
    override fun getItemCount() = mItemData.size
    
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var faItem: ConstraintLayout = itemView.findViewById(R.id.faItemCL)
        var faItemImage: ImageView = itemView.findViewById(R.id.faItemIV)
        var faItemTitle: TextView = itemView.findViewById(R.id.faItemTitleTV)
        var faItemFavorites: TextView = itemView.findViewById(R.id.faItemFavoritesIV)
        var faItemShopStar: RatingBar = itemView.findViewById(R.id.faItemShopStarRB)
        var faItemShopOrders: TextView = itemView.findViewById(R.id.faItemShopOrdersTV)
        var faItemStartToDelivery: TextView = itemView.findViewById(R.id.faItemStartToDeliveryTV)
        var faItemDeliveryTime: TextView = itemView.findViewById(R.id.faItemDeliveryTimeTV)
        
    }
    
}
