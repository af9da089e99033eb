/*
 * Callback for a clicked catalog item and its cateId.
 */
package com.pelvedex.waimai.dialog

interface OnCatalogItemClickListener {
    fun onCatalogItemClicked(item: String, cateId: String)
}
