/*
 * A single callback that passes the AdvertisementItemModel whose choose control was tapped.
 */
package com.pelvedex.waimai.adapter

import com.pelvedex.waimai.model.AdvertisementItemModel

interface OnMallPointsShopCarItemClickListener {
    fun onChooseClicked(item: AdvertisementItemModel)
}
