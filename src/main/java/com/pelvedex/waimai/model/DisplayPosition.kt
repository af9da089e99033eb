/*
 * Holds a latitude and longitude pair that Gson reads from capitalized JSON keys into Doubles.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class DisplayPosition(

    @SerializedName("Latitude")
    val latitude: Double,

    @SerializedName("Longitude")
    val longitude: Double
)
