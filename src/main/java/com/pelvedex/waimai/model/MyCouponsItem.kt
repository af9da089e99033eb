/*
 * Holds one coupon record that Gson reads from JSON, binding each property to the snake_case key
 * in its SerializedName annotation. MyCouponsModel collects these records in its items list.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String, amounts and times included, so callers must parse numbers themselves.
 * Gson can still leave a non-null property null when its key is missing.
 */
data class MyCouponsItem(
    @SerializedName("coupon_amount")
    val couponAmount: String,
    @SerializedName("coupon_id")
    val couponId: String,
    @SerializedName("dateline")
    val dateline: String,
    @SerializedName("huodong_id")
    val huodongId: String,
    @SerializedName("ltime")
    val ltime: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("order_amount")
    val orderAmount: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("orderby")
    val orderby: String,
    @SerializedName("shop_id")
    val shopId: String,
    @SerializedName("shop_title")
    val shopTitle: String,
    @SerializedName("stime")
    val stime: String,
    @SerializedName("time_format")
    val timeFormat: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("use_time")
    val useTime: String
)
