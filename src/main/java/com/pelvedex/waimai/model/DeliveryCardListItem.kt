/*
 * Describes one card in a list response, with Gson filling these String properties from the
 * amount, card_id, days and other JSON keys.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class DeliveryCardListItem(
    @SerializedName("amount")
        val amount: String,
    @SerializedName("card_id")
        val cardId: String,
    @SerializedName("days")
        val days: String,
    @SerializedName("limits")
        val limits: String,
    @SerializedName("photo")
        val photo: String,
    @SerializedName("reduce")
        val reduce: String,
    @SerializedName("title")
        val title: String
)
