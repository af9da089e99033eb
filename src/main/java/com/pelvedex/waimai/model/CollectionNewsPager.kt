/*
 * Paging data for the collection list; the page numbers and the limit arrive as strings that
 * callers must parse.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class CollectionNewsPager(
    @SerializedName("current_page")
    val currentPage: String,
    @SerializedName("limit")
    val limit: String,
    @SerializedName("total_page")
    val totalPage: String
)
