package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

// 订单按钮状态
data class ShowBtn(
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
    @SerializedName("ticket")
    val ticket: String?,
    @SerializedName("delivery")
    val delivery: String?,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("confirm")
    val confirm: String,
    @SerializedName("wuliu")
    val wuliu: String
)
