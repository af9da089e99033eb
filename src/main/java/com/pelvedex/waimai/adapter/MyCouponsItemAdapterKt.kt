@file:JvmName("MyCouponsItemAdapterKt")

package com.pelvedex.waimai.adapter

/**
 * Distinct bit values used as view types: COUPON_ITEM is 1 and COUPON_FOOTER is 2.
 */
const val COUPON_ITEM = 1 shl 0
const val COUPON_FOOTER = 1 shl 1
