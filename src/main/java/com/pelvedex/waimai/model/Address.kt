package com.pelvedex.waimai.model

/**
 * The address part of a HERE geocoder Location. Nothing reads its values, so it declares none:
 * Gson skips the keys it does not know.
 */
class Address
