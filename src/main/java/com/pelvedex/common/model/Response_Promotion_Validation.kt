/*
 * Gson model of a promotion validation reply carrying only a redirect URL.
 */
package com.pelvedex.common.model

import com.google.gson.annotations.SerializedName

data class Response_Promotion_Validation(
    @SerializedName("redirect_url")
    val redirectUrl: String
)
