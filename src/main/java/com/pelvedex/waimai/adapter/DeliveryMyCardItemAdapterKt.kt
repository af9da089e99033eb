package com.pelvedex.waimai.adapter

/**
 * View types for DeliveryMyCardItemAdapter; 0 is left unused for its fallback.
 */
const val DELIVERY_ITEM = 1
const val DELIVERY_MIDDLE = 2
const val DELIVERY_DETAIL = 3
