/*
 * Holds one record that Gson fills from JSON, using @SerializedName to map each lowercase or
 * snake_case key to a camelCase property.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * Every value, ids and times included, stays a String, and a key missing from the JSON can leave a
 * property null.
 */
data class Detail(

    @SerializedName("banner")
    val banner: String,

    @SerializedName("city_id")
    val cityId: String,

    @SerializedName("clientip")
    val clientip: String,

    @SerializedName("dateline")
    val dateline: String,

    @SerializedName("huodong_id")
    val huodongId: String,

    @SerializedName("ltime")
    val ltime: String,

    @SerializedName("stime")
    val stime: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("tmpl")
    val tmpl: String,

    @SerializedName("type")
    val type: String
)
