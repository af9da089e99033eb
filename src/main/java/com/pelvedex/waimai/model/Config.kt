/*
 * Gson-mapped settings holding coupon amount, day and order amount, all kept as strings.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class Config(
    @SerializedName("coupon_amount")
    val couponAmount: String,
    @SerializedName("day")
    val day: String,
    @SerializedName("order_amount")
    val orderAmount: String
)
