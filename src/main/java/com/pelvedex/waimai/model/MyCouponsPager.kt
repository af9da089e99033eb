/*
 * Gson target for coupon paging data. Page numbers and the limit arrive as strings that must be
 * parsed.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class MyCouponsPager(
    @SerializedName("current_page")
    val currentPage: String,
    @SerializedName("limit")
    val limit: String,
    @SerializedName("total_page")
    val totalPage: String
)
