/*
 * Gson-mapped paging data for the collected-shop list, with every value kept as a string.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class CollectionShopPager(
    @SerializedName("current_page")
    val currentPage: String,
    @SerializedName("limit")
    val limit: String,
    @SerializedName("total_page")
    val totalPage: String
)
