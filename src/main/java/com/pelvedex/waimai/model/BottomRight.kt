package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * The lower right corner of a MapView, shaped like TopLeft. The JSON keys are capitalised, so
 * these annotations must stay.
 */
data class BottomRight(
    @SerializedName("Latitude")
    val latitude: Double,
    @SerializedName("Longitude")
    val longitude: Double
)
