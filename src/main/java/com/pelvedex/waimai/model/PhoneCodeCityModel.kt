/*
 * Groups a list of PhoneCode entries under one letter, as parsed by Gson.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class PhoneCodeCityModel(
    @SerializedName("codes") val codes: List<PhoneCode>,
    @SerializedName("letter") val letter: String
)
