/*
 * Holds one collected article entry parsed by Gson, with each snake-case JSON key mapped by
 * @SerializedName onto a camel-case property.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a String, including counters and flags such as views, comments, favorites,
 * closed and hidden. Callers must parse them before doing arithmetic or comparisons: a views value
 * of "12" stays the text "12", not the number 12. Property names follow the server keys, so
 * linkurl and orderby keep that spelling.
 */
data class CollectionNews(
    @SerializedName("allow_comment")
    val allowComment: String,
    @SerializedName("article_id")
    val articleId: String,
    @SerializedName("audit")
    val audit: String,
    @SerializedName("cat_id")
    val catId: String,
    @SerializedName("cat_title")
    val catTitle: String,
    @SerializedName("city_id")
    val cityId: String,
    @SerializedName("closed")
    val closed: String,
    @SerializedName("collect_type")
    val collectType: String,
    @SerializedName("comments")
    val comments: String,
    @SerializedName("dateline")
    val dateline: String,
    @SerializedName("desc")
    val desc: String,
    @SerializedName("favorites")
    val favorites: String,
    @SerializedName("from")
    val from: String,
    @SerializedName("hidden")
    val hidden: String,
    @SerializedName("link")
    val link: String,
    @SerializedName("linkurl")
    val linkurl: String,
    @SerializedName("ontime")
    val ontime: String,
    @SerializedName("orderby")
    val orderby: String,
    @SerializedName("page")
    val page: String,
    @SerializedName("photos")
    val photos: String,
    @SerializedName("thumb")
    val thumb: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("views")
    val views: String
)
