/*
 * Gson-mapped location record whose JSON keys are capitalized, such as "DisplayPosition", so each
 * @SerializedName is what binds them to the lower-camel properties.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("Address")
    val address: Address,
    @SerializedName("DisplayPosition")
    val displayPosition: DisplayPosition,
    @SerializedName("LocationId")
    val locationId: String,
    @SerializedName("LocationType")
    val locationType: String,
    @SerializedName("MapReference")
    val mapReference: MapReference,
    @SerializedName("MapView")
    val mapView: MapView
)
