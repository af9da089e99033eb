/*
 * Gson maps one page of rush-buy orders here, pairing the order list with its paging data.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class RushBuyOrderListModel(
        @SerializedName("order_list")
        val orderList: List<RushBuyOrder>,
        @SerializedName("pager")
        val pager: RushBuyOrderListPager
)
