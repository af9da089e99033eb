/*
 * Holds the goods, pricing, purchase-limit and pickup data of one pre-order item. Gson fills each
 * property from the JSON key in its SerializedName annotation, so a property can be renamed freely
 * but each key string must match the response.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * Prices, counts and flags all arrive as strings and need parsing before arithmetic; only is_ziti,
 * mAddr and shopAddr are declared nullable.
 */
data class RushBuyPreOrderItems(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("discount_price")
    val discountPrice: String,
    @SerializedName("freight")
    val freight: String,
    @SerializedName("is_limit")
    val isLimit: String,
    @SerializedName("is_ziti")
    val is_ziti: String?,
    @SerializedName("limit_sku")
    val limitSku: String,
    @SerializedName("num")
    val num: String,
    @SerializedName("photo")
    val photo: String,
    @SerializedName("sales")
    val sales: String,
    @SerializedName("m_addr")
    val mAddr: MyAddr?,
    @SerializedName("shop_addr")
    val shopAddr: ShopAddr?,
    @SerializedName("shop_name")
    val shopName: String,
    @SerializedName("sku")
    val sku: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("total_price")
    val totalPrice: String,
    @SerializedName("ziti_status")
    val zitiStatus: String
)
