/*
 * A single callback that delivers the AdvertisementItemModel of a tapped catalog entry.
 */
package com.pelvedex.waimai.adapter

import com.pelvedex.waimai.model.AdvertisementItemModel

interface OnMallPointsCatalogItemClickListener {
    fun mallPointsCatalogItemClicked(item: AdvertisementItemModel)
}
