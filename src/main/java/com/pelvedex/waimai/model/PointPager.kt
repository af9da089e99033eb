/*
 * Paging data for PointModel. Gson reads all three values as Strings, so callers must convert them
 * before comparing pages.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class PointPager(
    @SerializedName("current_page") val currentPage: String,
    @SerializedName("limit") val limit: String,
    @SerializedName("total_page") val totalPage: String
)
