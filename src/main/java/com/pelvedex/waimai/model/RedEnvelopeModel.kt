/*
 * Pairs a list of red-envelope items with the paging details Gson reads alongside them.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class RedEnvelopeModel(
    @SerializedName("items")
    val items: List<RedEnvelopeItem>,
    @SerializedName("pager")
    val pager: PointPager
)
