/*
 * Gson fills this mutable list from the JSON key qiang_cates.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class RushBuyCatalogBean(
    @SerializedName("qiang_cates")
    val qiang_cates: MutableList<RushBuyCatalogItem>
)
