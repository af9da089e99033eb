/*
 * Two callbacks, each given an AdvertisementItemModel: one for an item tap and one for a shop-car
 * tap.
 */
package com.pelvedex.waimai.adapter

import com.pelvedex.waimai.model.AdvertisementItemModel

interface OnMallPointsCatalogsItemClickListener {
    fun mallPointsCatalogsItemAdapterItemClicked(item: AdvertisementItemModel)
    fun mallPointsCatalogsItemShopCarClicked(item:AdvertisementItemModel)
}
