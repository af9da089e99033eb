package com.pelvedex.waimai.model

/**
 * The mine page's part of client/app/info. customModule holds the function zones in order: zone 0
 * is the row of icons, zones 1 and 2 are the two lists. Flags are "0" or "1".
 */
data class MineFunctionBean(
    val customModule: List<List<Functions>>,
    val have_signin: String,
    val signin_link: String,
    val coupon_protocol: String,
    val redenvelop_protocol: String
) {
    /**
     * One entry of a zone. intro is the grey line under the title; a non-empty phone marks the
     * customer-service entry.
     */
    data class Functions(
        val title: String,
        val photo: String,
        val link: String,
        val intro: String,
        val phone: String
    )
}
