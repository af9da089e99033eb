/*
 * Holds one point log entry as Gson parses it. Every field is a String, so numeric-looking values
 * such as balance, number or log_id arrive as text and must be parsed before doing any arithmetic.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class PointItem(
    @SerializedName("admin") val admin: String,
    @SerializedName("balance") val balance: String,
    @SerializedName("clientip") val clientip: String,
    @SerializedName("dateline") val dateline: String,
    @SerializedName("day") val day: String,
    @SerializedName("intro") val intro: String,
    @SerializedName("log_id") val logId: String,
    @SerializedName("number") val number: String,
    @SerializedName("type") val type: String,
    @SerializedName("uid") val uid: String
)
