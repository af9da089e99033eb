/*
 * Gson reads a response pairing a list of ShopCoupon with one Shop.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class ShopCouponsModel(
    @SerializedName("coupons")
    val coupons: List<ShopCoupon>,
    @SerializedName("shop")
    val shop: Shop
)
