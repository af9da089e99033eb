package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * 抢购列表分页信息
 */
data class RushBuyListPager(
    @SerializedName("current_page")
    val currentPage: String,           // 当前页码
    @SerializedName("limit")
    val limit: String,                 // 每页限制数量
    @SerializedName("total_page")
    val totalPage: String              // 总页数
)
