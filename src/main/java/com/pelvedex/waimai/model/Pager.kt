/*
 * Has the same three String paging fields and JSON keys as MyCouponsPager. They must be parsed
 * before use as numbers.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class Pager(
    @SerializedName("current_page")
    val currentPage: String,
    @SerializedName("limit")
    val limit: String,
    @SerializedName("total_page")
    val totalPage: String
)
