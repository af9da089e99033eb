/*
 * Gson maps snake_case keys such as order_id and pei_type onto these fields; amount and money stay
 * strings.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class RushBuyCreateOrderModel(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("money")
    val money: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("pei_type")
    val peiType: String
)
