/*
 * Gson model of a card setup reply holding a client secret and message.
 */
package com.pelvedex.common.model

import com.google.gson.annotations.SerializedName

data class CardSetup(
    @SerializedName("client_secret")
    val clientSecret: String,
    @SerializedName("msg")
    val msg: String
)
