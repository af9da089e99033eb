/*
 * Shows the photo URLs of one RushBuyOrderComment as a RecyclerView of images loaded with Glide.
 * Taps are reported through onRushBuyCommentPhotoItemClickListener with the tapped view and its
 * position. getItemCount and onBindViewHolder both check photos for null or empty. A comment
 * without photos therefore yields one row whose image is never loaded and which has no click
 * handler.
 */
package com.pelvedex.waimai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.RushBuyOrderComment
import com.bumptech.glide.Glide

/**
 * 秒杀评论图片适配器
 */
class RushBuyCommentPhotoItemAdapter(
    private val context: Context,
    private val mItemData: RushBuyOrderComment
) : RecyclerView.Adapter<RushBuyCommentPhotoItemAdapter.ItemViewHolder>() {

    /**
     * Null by default, and taps are dropped until it is set.
     */
    var onRushBuyCommentPhotoItemClickListener: OnRushBuyCommentPhotoItemClickListener? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rushBuyCommentPhotoItem: ImageView = itemView.findViewById(R.id.rushBuyCommentPhotoItemIV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_rush_buy_comment_photo_item, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Loading is skipped when there are no photos, which is the case for the single
        // placeholder row that getItemCount reports.
        if (!mItemData.photos.isNullOrEmpty()) {
            val photoUrl = mItemData.photos!![position]
            // asBitmap loads the URL as a static bitmap into this row's ImageView.
            Glide.with(context).asBitmap().load(photoUrl).into(holder.rushBuyCommentPhotoItem)
            holder.rushBuyCommentPhotoItem.setOnClickListener {
                // The position reported is the one captured when this row was bound.
                onRushBuyCommentPhotoItemClickListener?.rushBuyCommentPhotoItemClicked(it, position)
            }
        }
    }

    // without photos a single empty item is shown
    override fun getItemCount(): Int {
        return if (mItemData.photos.isNullOrEmpty()) {
            1
        } else {
            mItemData.photos!!.size
        }
    }
}
