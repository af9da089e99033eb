/*
 * A single callback that passes the RushBuyCatalogItem of a tapped catalog entry.
 */
package com.pelvedex.waimai.adapter

import com.pelvedex.waimai.model.RushBuyCatalogItem

interface OnRushBuyCatalogItemClickListener {
    fun rushBuyCatalogItemAdapterItemClicked(item:RushBuyCatalogItem)
}
