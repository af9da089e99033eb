/*
 * Gson maps button values here; each field is nullable, so an absent JSON key yields null.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class RushBuyOrderShowBtn(
        @SerializedName("detail")
        val detail: String?,
        @SerializedName("canel")
        val canel: String?,
        @SerializedName("pay")
        val pay: String?,
        @SerializedName("expired")
        val expired: String?,
        @SerializedName("see")
        val see: String?,
        @SerializedName("payback")
        val payback: String?,
        @SerializedName("comment")
        val comment: String?,
        @SerializedName("ticket")
        val ticket: String?
)
