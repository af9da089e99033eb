/*
 * Gson maps a view object whose Result array becomes hereMapResult and whose _type key becomes
 * type.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class View(
    @SerializedName("Result")
    val hereMapResult: List<HereMapResult>,
    @SerializedName("_type")
    val type: String,
    @SerializedName("ViewId")
    val viewId: Int
)
