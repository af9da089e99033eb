/*
 * Gson maps a shop's details here, keeping every value, numeric ones included, as the received
 * JSON string.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class RushBuyOrderShop(
        @SerializedName("juli_label")
        val juliLabel: String,
        @SerializedName("lat")
        val lat: String,
        @SerializedName("lng")
        val lng: String,
        @SerializedName("shop_addr")
        val shopAddr: String,
        @SerializedName("shop_logo")
        val shopLogo: String,
        @SerializedName("shop_phone")
        val shopPhone: String,
        @SerializedName("shop_title")
        val shopTitle: String
)
