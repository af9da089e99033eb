/*
 * Lists chosen photo file paths, followed by an add-button slot until totalPhotoCount photos are
 * chosen. getItemCount adds one extra row while below the limit, and getItemViewType marks that
 * last row as the add button. onBindViewHolder fills the add row with a fixed image instead of
 * loading a file with Glide.
 */
package com.pelvedex.mall.adapter

import android.content.Context
import android.widget.ImageView
import com.pelvedex.common.adapter.BaseRvAdapter
import com.pelvedex.common.adapter.BaseViewHolder
import com.pelvedex.waimai.R
import com.bumptech.glide.Glide
import java.io.File

/**
 * 添加图片适配器
 */
class AddPhotoAdapter(context: Context, private val totalPhotoCount : Int = 6) : BaseRvAdapter<String>(context) {

    companion object {
        const val VIEW_TYPE_ADD = 19 // 添加图片按钮
        const val VIEW_TYPE_NORMAL = 18 // 已选图片

    }

    override fun getLayoutResourceId(viewType: Int): Int {
        // Both view types share this layout and differ only in the image bound to it.
        return R.layout.mall_list_item_add_photo_layout
    }

    override fun getItemViewType(position: Int): Int {
        // With a limit of 6, three paths give four rows and position 3 is the add slot. Six paths
        // give six rows, all normal.
        return if (position < itemCount - 1 || data.size >= totalPhotoCount) {
            VIEW_TYPE_NORMAL
        } else {
            VIEW_TYPE_ADD
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val imageView = holder.getView<ImageView>(R.id.ivPhoto)
        if (getItemViewType(position) == VIEW_TYPE_ADD) {
            imageView.setImageResource(R.mipmap.mall_tianjiazhaop)
        } else {
            // Add rows never reach here, because their position equals data.size.
            Glide.with(context).load(File(data[position])).into(imageView)
        }
    }

    override fun getItemCount(): Int {
        return if (super.getItemCount() < totalPhotoCount) super.getItemCount() + 1 else super.getItemCount()
    }
}
