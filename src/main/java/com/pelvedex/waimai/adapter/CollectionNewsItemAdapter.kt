/*
 * Shows the user's collected news entries as RecyclerView rows, one per CollectionNews in the list
 * given at construction. onCreateViewHolder inflates the row layout, ItemViewHolder looks up its
 * views once, and onBindViewHolder fills them from the entry at the row's position and wires two
 * click targets. Both taps hand the entry to the optional listener, which the caller assigns after
 * construction; while it is null, taps do nothing.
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
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.CollectionNews

/**
 * 用于我的收藏 - 资讯
 * */
class CollectionNewsItemAdapter(
    private val context: Context,
    private val mItemData: List<CollectionNews>
    ) : RecyclerView.Adapter<CollectionNewsItemAdapter.ItemViewHolder>() {
    
    
    /**
     * The click lambdas read this property when tapped rather than when bound, so rows bound
     * before it is assigned still reach the listener.
     */
    var onCollectionNewsItemClickListener: OnCollectionNewsItemClickListener? = null
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_my_favorites_news_item, parent, false))
    }
    
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // 绑定 Item UI 对应的数据
        val itemData = mItemData[position]
        Utils.loadRect(context, itemData.thumb, holder.fanItemImage, 5)
        holder.fanItemTitle.text = itemData.title
        holder.fanItemContent.text = itemData.desc
        holder.fanItemDate.text = itemData.dateline
        // 绑定点击事件
        holder.fanItem.setOnClickListener {
            // Reads the list again with the position captured at bind time, so the listener gets
            // whatever entry sits at that index when the row is tapped.
            onCollectionNewsItemClickListener?.collectionNewsItemClicked(mItemData[position])
        }
        // 取消收藏
        holder.fanItemCancel.setOnClickListener {
            // The cancel view has its own handler, so a tap on it reports a cancel instead of a
            // row click.
            onCollectionNewsItemClickListener?.collectionNewsItemCancelClicked(mItemData[position])
        }
    }
    
    /**
     * The row count follows the list size directly, so an empty list shows no rows.
     */
    override fun getItemCount() = mItemData.size
    
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fanItem: ConstraintLayout = itemView.findViewById(R.id.fanCL)
        var fanItemImage: ImageView = itemView.findViewById(R.id.fanItemIV)
        var fanItemTitle: TextView = itemView.findViewById(R.id.fanItemTitleTV)
        var fanItemContent: TextView = itemView.findViewById(R.id.fanItemContentTV)
        var fanItemDate: TextView = itemView.findViewById(R.id.fanItemDateIV)
        var fanItemCancel: TextView = itemView.findViewById(R.id.fanItemCancelTV)
    }
    
}
