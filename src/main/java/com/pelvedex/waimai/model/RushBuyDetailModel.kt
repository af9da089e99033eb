/*
 * Wraps the response's "detail" object so Gson decodes it into RushBuyDetailDetail.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class RushBuyDetailModel(
    @SerializedName("detail")
    val detail: RushBuyDetailDetail
)
