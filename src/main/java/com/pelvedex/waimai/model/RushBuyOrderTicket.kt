/*
 * Gson maps ticket details here, holding each value, count included, as its JSON string.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * Parse count with toInt before arithmetic; malformed text throws.
 */
data class RushBuyOrderTicket(
        @SerializedName("count")
        val count: String,
        @SerializedName("number")
        val number: String,
        @SerializedName("number_qr")
        val numberQr: String,
        @SerializedName("qiang_number")
        val qiangNumber: String,
        @SerializedName("status_label")
        val statusLabel: String,
        @SerializedName("use_ltime")
        val useLtime: String
)
