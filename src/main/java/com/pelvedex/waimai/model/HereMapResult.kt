/*
 * Describes one match that Gson reads from capitalized JSON keys, where Location and MatchQuality
 * are nested objects and MatchLevel and MatchType are plain strings.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class HereMapResult(

    @SerializedName("Distance")
    val distance: Double,

    @SerializedName("Location")
    val location: Location,

    @SerializedName("MatchLevel")
    val matchLevel: String,

    @SerializedName("MatchQuality")
    val matchQuality: MatchQuality,

    @SerializedName("MatchType")
    val matchType: String,

    @SerializedName("Relevance")
    val relevance: Double
)
