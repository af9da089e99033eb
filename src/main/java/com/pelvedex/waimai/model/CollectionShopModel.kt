package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * 描述: 收藏门店
 *
 */
data class CollectionShopModel(
    @SerializedName("collection")
    val collection: List<CollectionShop>,
    @SerializedName("pager")
    val pager: CollectionShopPager
)
