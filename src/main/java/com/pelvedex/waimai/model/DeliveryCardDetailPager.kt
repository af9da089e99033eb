package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * 配送卡消耗明细
 *
 */
data class DeliveryCardDetailPager(
    @SerializedName("current_page")
    val currentPage: String,
    @SerializedName("limit")
    val limit: String,
    @SerializedName("total_page")
    val totalPage: String
)
