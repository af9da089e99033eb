/*
 * Gson maps the capitalized JSON keys MetaInfo and View onto these fields.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("MetaInfo")
    val metaInfo: MetaInfo,
    @SerializedName("View")
    val view: List<View>
)
