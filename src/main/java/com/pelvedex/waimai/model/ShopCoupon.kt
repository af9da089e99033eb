/*
 * Gson fills one coupon from JSON, binding each field to its key via @SerializedName, so huodongId
 * and shopId read huodong_id and shop_id.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * Every field but config is typed String, so Gson keeps these values as text.
 */
data class ShopCoupon(
    @SerializedName("audit")
    val audit: String,
    @SerializedName("clientip")
    val clientip: String,
    @SerializedName("closed")
    val closed: String,
    @SerializedName("config")
    val config: List<Config>,
    @SerializedName("dateline")
    val dateline: String,
    @SerializedName("group")
    val group: String,
    @SerializedName("huodong_id")
    val huodongId: String,
    @SerializedName("limit")
    val limit: String,
    @SerializedName("ltime")
    val ltime: String,
    @SerializedName("num")
    val num: String,
    @SerializedName("shop_id")
    val shopId: String,
    @SerializedName("stime")
    val stime: String
)
