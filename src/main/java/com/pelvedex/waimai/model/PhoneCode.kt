/*
 * Holds one code and its name, which Gson maps from the code_code and code_name keys.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class PhoneCode(
    @SerializedName("code_code") val codeCode: String,
    @SerializedName("code_name") val codeName: String
)
