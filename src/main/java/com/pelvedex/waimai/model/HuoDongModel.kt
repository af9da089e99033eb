/*
 * Gson-mapped response pairing one Detail with its list of HuoDongItems.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class HuoDongModel(
    @SerializedName("detail")
    val detail: Detail,
    @SerializedName("lists")
    val lists: List<HuoDongItems>
)
