/*
 * Wraps the single pre-order item that Gson reads from the JSON key items.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class RushBuyPreOrderModel(
    @SerializedName("items")
    val items: RushBuyPreOrderItems
)
