/*
 * One catalog entry parsed by Gson, with identifiers, display fields and a nested childrens list.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * All scalar fields, including orderby and dateline, are typed String, so callers must convert any
 * numeric value themselves.
 */
data class RushBuyCatalogItem(
    @SerializedName("cate_id")
    val cate_id: String,
    @SerializedName("parent_id")
    val parent_id: String,
    @SerializedName("city_id")
    val city_id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("photo")
    val photo: String,
    @SerializedName("orderby")
    val orderby: String,
    @SerializedName("dateline")
    val dateline: String, @SerializedName("show_time") val show_time: String, @SerializedName("yy_weeks") val yy_weeks: String, @SerializedName("childrens") val childrens: MutableList<Childrens>
)
