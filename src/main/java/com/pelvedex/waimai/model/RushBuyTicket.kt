/*
 * Holds one ticket read from its JSON keys. Every field, including order_id, is declared as a
 * non-null string.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class RushBuyTicket(
    @SerializedName("number")
    val number: String,
    @SerializedName("number_qr")
    val numberQr: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("qiang_number")
    val qiangNumber: String,
    @SerializedName("status_label")
    val statusLabel: String
)
