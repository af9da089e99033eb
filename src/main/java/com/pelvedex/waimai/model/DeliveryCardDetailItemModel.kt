package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * 配送卡消耗明细
 *
 */
data class DeliveryCardDetailItemModel(
    @SerializedName("items")
    val items: List<DeliveryCardDetailItem>,
    @SerializedName("pager")
    val pager: DeliveryCardDetailPager
)
