/*
 * Paging values are held as strings, so callers must parse them before any numeric comparison.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class RushBuyOrderListPager(
        @SerializedName("current_page")
        val currentPage: String,
        @SerializedName("limit")
        val limit: String,
        @SerializedName("total_page")
        val totalPage: String
)
