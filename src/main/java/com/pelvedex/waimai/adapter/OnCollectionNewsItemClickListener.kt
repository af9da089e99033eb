/*
 * Callbacks for a CollectionNews row: one for a tap, one for cancel.
 */
package com.pelvedex.waimai.adapter

import com.pelvedex.waimai.model.CollectionNews

interface OnCollectionNewsItemClickListener {
    fun collectionNewsItemClicked(item:CollectionNews)
    fun collectionNewsItemCancelClicked(item: CollectionNews)
}
