/*
 * Pairs the list of coupon items with the pager that describes their paging position.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class MyCouponsModel(
    @SerializedName("items")
    val items: List<MyCouponsItem>,
    @SerializedName("pager")
    val pager: MyCouponsPager
)
