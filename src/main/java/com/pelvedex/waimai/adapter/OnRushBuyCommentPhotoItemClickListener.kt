/*
 * A single callback for a photo tap that passes a View and an Int position.
 */
package com.pelvedex.waimai.adapter

import android.view.View

interface OnRushBuyCommentPhotoItemClickListener {
    fun rushBuyCommentPhotoItemClicked(view: View, position: Int)
}
