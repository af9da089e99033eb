package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * 抢单订单详情 Model
 *
 * @property detail 订单详情信息
 */
data class RushBuyOrderDetailModel(
    @SerializedName("detail")
    val detail: RushBuyOrderDetail
)
