/*
 * A single callback that passes the AdvertisementItemModel of a tapped order-list entry.
 */
package com.pelvedex.waimai.adapter

import com.pelvedex.waimai.model.AdvertisementItemModel

interface OnMallPointsOrderListItemClickListener {
    fun mallPointsOrderListItemClicked(item: AdvertisementItemModel)
}
