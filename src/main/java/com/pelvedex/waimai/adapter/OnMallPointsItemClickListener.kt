package com.pelvedex.waimai.adapter

import com.pelvedex.waimai.model.AdvertisementItemModel

/**
 * Each row has four separate tap targets, and every one of them passes an AdvertisementItemModel
 * (the header's, none while the list is empty).
 */
interface OnMallPointsItemClickListener {
    fun mallPointsItemAdapterItemClicked(item:AdvertisementItemModel)
    fun mallPointsItemShopCarClicked(item: AdvertisementItemModel)
    fun mallPointsItemOrdersClicked(item: AdvertisementItemModel?)
    fun mallPointsItemCatalogClicked(item: AdvertisementItemModel?)
}
