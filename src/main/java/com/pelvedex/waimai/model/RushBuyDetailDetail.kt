/*
 * Holds one item's record decoded from a JSON object by Gson: shop identity and location, price
 * and discount, stock and sales figures, limits, timing fields and a list of NotesLabel entries.
 * Each property is bound to its snake_case JSON key through @SerializedName. RushBuyDetailModel
 * nests it under "detail".
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * Every property except notesLabel is a String, so numeric values such as price, discountPrice,
 * shopLat and shopLng arrive as text and must be parsed before arithmetic. Renaming a Kotlin
 * property keeps its JSON mapping only because the annotation fixes the key.
 */
data class RushBuyDetailDetail(
    @SerializedName("comment_count")
    val commentCount: String,
    @SerializedName("count_sku")
    val countSku: String,
    @SerializedName("discount")
    val discount: String,
    @SerializedName("discount_price")
    val discountPrice: String,
    @SerializedName("freight")
    val freight: String,
    @SerializedName("info")
    val info: String,
    @SerializedName("is_limit")
    val isLimit: String,
    @SerializedName("is_tui")
    val isTui: String,
    @SerializedName("is_yuyue")
    val isYuyue: String,
    @SerializedName("limit_sku")
    val limitSku: String,
    @SerializedName("notes_label")
    val notesLabel: List<NotesLabel>,
    @SerializedName("pei_type")
    val peiType: String,
    @SerializedName("photo")
    val photo: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("qiang_id")
    val qiangId: String,
    @SerializedName("qiang_ltime")
    val qiangLtime: String,
    @SerializedName("rules")
    val rules: String,
    @SerializedName("sale_bili")
    val saleBili: String,
    @SerializedName("sales")
    val sales: String,
    @SerializedName("shop_addr")
    val shopAddr: String,
    @SerializedName("shop_id")
    val shopId: String,
    @SerializedName("shop_juli")
    val shopJuli: String,
    @SerializedName("shop_lat")
    val shopLat: String,
    @SerializedName("shop_lng")
    val shopLng: String,
    @SerializedName("shop_logo")
    val shopLogo: String,
    @SerializedName("shop_name")
    val shopName: String,
    @SerializedName("shop_phone")
    val shopPhone: String,
    @SerializedName("sku")
    val sku: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("use_ltime")
    val useLtime: String
)
