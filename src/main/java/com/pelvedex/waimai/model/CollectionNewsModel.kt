/*
 * Wraps one page of collected articles together with the pager that places that page.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class CollectionNewsModel(
    @SerializedName("collections")
    val collections: List<CollectionNews>,
    @SerializedName("pager")
    val pager: CollectionNewsPager
)
