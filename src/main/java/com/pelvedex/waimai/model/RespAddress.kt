/*
 * Holds one address with coordinates; the final six fields have no defaults, so every construction
 * must supply them.
 */
package com.pelvedex.waimai.model

data class RespAddress(
    val locationId: String? = null,
    val isValidated: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val address: String? = null,
    val city: String? = null,
    val cityCode: String? = null,
    val country: String,
    val district: String,
    val name: String,
    val postalCode: String,
    val province: String,
    val street: String
) {
    /**
     * 此地址是否为正式地址
     *
     * @see .isValidated
     */
    fun isValidatedAddress(): Boolean {
        // Only the exact string "1" counts, so the default empty string yields false.
        return "1" == isValidated
    }

}
