package com.pelvedex.waimai.adapter

/**
 * onCreateViewHolder compares against the literal 1, so POINT_SHOP_CAR_ITEM must stay 1.
 */
const val POINT_SHOP_CAR_HEADER = 0//头布局
const val POINT_SHOP_CAR_ITEM = 1//条目
