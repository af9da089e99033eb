package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * 配送卡消耗明细
 *
 */
data class DeliveryCardDetailItem(
    @SerializedName("cid")
    val cid: String,
    @SerializedName("dateline")
    val dateline: String,
    @SerializedName("day")
    val day: String,
    @SerializedName("log_id")
    val logId: String,
    @SerializedName("money")
    val money: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("uid")
    val uid: String
)
