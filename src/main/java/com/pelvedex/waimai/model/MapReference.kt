/*
 * Holds map-reference identifiers of a geocoded location, which Gson fills from capitalized JSON
 * keys.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * Every value is a string except Spot; Gson can leave a property null when its key is missing,
 * despite the non-null types.
 */
data class MapReference(

	@field:SerializedName("AddressId")
	val addressId: String,

	@field:SerializedName("CityId")
	val cityId: String,

	@field:SerializedName("CountryId")
	val countryId: String,

	@field:SerializedName("CountyId")
	val countyId: String,

	@field:SerializedName("ReferenceId")
	val referenceId: String,

	@field:SerializedName("RoadLinkId")
	val roadLinkId: String,

	@field:SerializedName("SideOfStreet")
	val sideOfStreet: String,

	@field:SerializedName("Spot")
	val spot: Double,

	@field:SerializedName("StateId")
	val stateId: String
)
