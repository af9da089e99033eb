package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * 配送订单详情 Model
 *
 * @property detail 订单详情信息
 */
data class RushBuyOrderDetailDeliveryModel(
    @SerializedName("detail")
    val detail: RushBuyOrderDetailDeliveryDetail
)
