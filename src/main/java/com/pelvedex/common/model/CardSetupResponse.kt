/*
 * Gson envelope for card setup: the CardSetup payload under data, plus error and message.
 */
package com.pelvedex.common.model

import com.google.gson.annotations.SerializedName

data class CardSetupResponse(
    @SerializedName("data")
    val `data`: CardSetup,
    @SerializedName("error")
    val error: String,
    @SerializedName("message")
    val message: String
)
