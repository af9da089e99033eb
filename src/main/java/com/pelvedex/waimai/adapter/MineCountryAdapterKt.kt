package com.pelvedex.waimai.adapter

/**
 * TYPE_ITEM_LETTER is 0, the same value RecyclerView's default getItemViewType returns.
 */
const val TYPE_ITEM_COUNTRY_CODE = 1
const val TYPE_ITEM_LETTER = 0
