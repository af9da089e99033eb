/*
 * Gson-mapped map view rectangle given by its two corner objects.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class MapView(

	@field:SerializedName("BottomRight")
	val bottomRight: BottomRight,

	@field:SerializedName("TopLeft")
	val topLeft: TopLeft
)
