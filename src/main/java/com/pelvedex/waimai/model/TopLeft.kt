/*
 * Gson maps the capitalized Latitude and Longitude JSON keys onto lowercase Double fields.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class TopLeft(
    @SerializedName("Latitude")
    val latitude: Double,
    @SerializedName("Longitude")
    val longitude: Double
)
