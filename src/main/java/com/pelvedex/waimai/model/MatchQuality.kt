/*
 * Holds per-component match scores of a geocoded address, which Gson reads from capitalized JSON
 * keys.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * Street holds a list of scores, unlike every other component, which has a single Double.
 */
data class MatchQuality(

	@field:SerializedName("City")
	val city: Double,

	@field:SerializedName("Country")
	val country: Double,

	@field:SerializedName("County")
	val county: Double,

	@field:SerializedName("District")
	val district: Double,

	@field:SerializedName("HouseNumber")
	val houseNumber: Double,

	@field:SerializedName("PostalCode")
	val postalCode: Double,

	@field:SerializedName("State")
	val state: Double,

	@field:SerializedName("Street")
	val street: List<Double>
)
