/*
 * Callbacks for a CollectionShop row: a row tap and a cancel-collection tap.
 */
package com.pelvedex.waimai.adapter

import com.pelvedex.waimai.model.CollectionShop

interface OnCollectionShopItemClickListener {
    fun collectionShopItemClicked(item:CollectionShop)
    fun cancelCollectionClicked(item: CollectionShop)
}
