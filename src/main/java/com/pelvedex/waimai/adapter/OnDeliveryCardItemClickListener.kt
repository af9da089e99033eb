/*
 * A single callback that receives a DeliveryCardListItem together with a View.
 */
package com.pelvedex.waimai.adapter

import android.view.View

import com.pelvedex.waimai.model.DeliveryCardListItem

interface OnDeliveryCardItemClickListener {
    fun deliveryCardItemClicked(item: DeliveryCardListItem, view:View)
}
