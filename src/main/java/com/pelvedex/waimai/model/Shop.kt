package com.pelvedex.waimai.model

/**
 * The shop whose coupons ShopCouponsModel lists; each coupon row shows its title.
 */
data class Shop(
    val title: String
)
