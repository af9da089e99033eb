@file:JvmName("RushBuyPreOrderActivityKt")

package com.pelvedex.waimai.activity

/**
 * This is a plain val rather than a const, so Java reads it through a getter instead of inlining
 * 291.
 */
val REQUEST_ADDRESS = 291
