/*
 * Pairs one page of PointItem entries with the PointPager paging data.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class PointModel(
    @SerializedName("items") val items: List<PointItem>,
    @SerializedName("pager") val pager: PointPager
)
