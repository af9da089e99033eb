package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * 配送订单详情中按钮显示状态的 model
 */
data class RushBuyOrderDetailDeliveryShowBtn(
    @SerializedName("detail")
    val detail: String?,
    @SerializedName("canel")
    val canel: String?,
    @SerializedName("pay")
    val pay: String?,
    @SerializedName("expired")
    val expired: String?,
    @SerializedName("see")
    val see: String?,
    @SerializedName("payback")
    val payback: String?,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("confirm")
    val confirm: String,
    @SerializedName("delivery")
    val delivery: String,
    @SerializedName("wuliu")
    val wuliu: String
)
