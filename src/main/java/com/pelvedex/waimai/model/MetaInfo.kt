/*
 * Gson-mapped response metadata: a next-page token and a timestamp, both strings.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class MetaInfo(

	@field:SerializedName("NextPageInformation")
	val nextPageInformation: String,

	@field:SerializedName("Timestamp")
	val timestamp: String
)
