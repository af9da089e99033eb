/*
 * Holds one delivery card entry as Gson reads it, with each @SerializedName tying a snake_case
 * JSON key such as card_id or ltime_label to a camelCase property.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class DeliveryCardItem(
    @SerializedName("card_id") val cardId: String,
    @SerializedName("cid") val cid: String,
    @SerializedName("limits") val limits: String,
    @SerializedName("ltime") val ltime: String,
    @SerializedName("ltime_label") val ltimeLabel: String,
    @SerializedName("photo") val photo: String,
    @SerializedName("reduce") val reduce: String,
    @SerializedName("title") val title: String,
    @SerializedName("uid") val uid: String
)
