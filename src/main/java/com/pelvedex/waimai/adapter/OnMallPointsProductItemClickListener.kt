/*
 * Two callbacks, each receiving an AdvertisementItemModel: one for a product tap and one for a
 * shop-car tap.
 */
package com.pelvedex.waimai.adapter

import com.pelvedex.waimai.model.AdvertisementItemModel

interface OnMallPointsProductItemClickListener {
    fun mallPointsProductItemClicked(item: AdvertisementItemModel)
    fun mallPointsShopCarItemClicked(item: AdvertisementItemModel)
}
