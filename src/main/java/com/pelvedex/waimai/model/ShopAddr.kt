/*
 * Carries a shop's address, contact name, phone and coordinates. Lat and lng stay strings and must
 * be parsed before numeric use.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class ShopAddr(
    @SerializedName("addr")
    val addr: String,
    @SerializedName("contact")
    val contact: String,
    @SerializedName("lat")
    val lat: String,
    @SerializedName("lng")
    val lng: String,
    @SerializedName("mobile")
    val mobile: String
)
