package com.pelvedex.waimai.activity

/**
 * File-private reference to the activity; it starts as null.
 */
private var mActivity: RushBuyOrderDetailDeliveryActivity? = null
