package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * 抢购列表信息模型
 */
data class RushBuyListModel(
    @SerializedName("items")
    val items: List<RushBuyListItem>,  // 商品列表
    @SerializedName("pager")
    val pager: RushBuyListPager        // 分页信息
)
