/*
 * Models a saved address record, with Gson mapping snake_case JSON keys to properties of the same
 * name.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String, including lat, lng and is_default, so callers convert them before any
 * numeric or boolean use.
 */
data class MyAddr(
    @SerializedName("addr_id") val addr_id: String,
    @SerializedName("city_id") val city_id: String,
    @SerializedName("uid") val uid: String,
    @SerializedName("contact") val contact: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("addr") val addr: String,
    @SerializedName("house") val house: String,
    @SerializedName("lat") val lat: String,
    @SerializedName("dateline") val dateline: String,
    @SerializedName("lng") val lng: String,
    @SerializedName("type") val type: String,
    @SerializedName("is_default") val is_default: String,
)
