/*
 * Top-level Gson target whose single property holds the capitalized Response object of the JSON.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class HereMapModel(

    @SerializedName("Response")
    val response: Response
)
