@file:JvmName("RushBuyOrderListActivityKt")

package com.pelvedex.waimai.activity

/**
 * This request code is passed when opening the comment screen.
 */
const val COMMENT_REQUEST_CODE = 101
/**
 * Holds the instance set in initView and is shared by this package.
 */
internal lateinit var mActivity : RushBuyOrderListActivity
