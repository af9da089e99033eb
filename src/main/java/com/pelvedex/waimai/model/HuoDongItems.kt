/*
 * Holds one entry of a list response, filled by Gson through the @SerializedName keys. It mixes
 * shop fields (shop_id, freight, pei_time) with product fields (product_id, price, oldprice,
 * sales). Nearly every value, scores, prices and distances included, arrives as a String, so
 * callers must parse numbers themselves.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * Only shopId, title and quotalabel are typed non-null, but Gson sets fields by reflection, so a
 * missing key can still leave them null. huodong is List<Any>?, so Gson builds untyped elements
 * such as maps and doubles.
 */
data class HuoDongItems(
    @SerializedName("avg_score")
    val avgScore: String?,
    @SerializedName("freight")
    val freight: String?,
    @SerializedName("huodong")
    val huodong: List<Any>?,
    @SerializedName("juli")
    val juli: String?,
    @SerializedName("juli_label")
    val juliLabel: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("min_amount")
    val minAmount: String?,
    @SerializedName("orders")
    val orders: String?,
    @SerializedName("pei_time")
    val peiTime: String?,
    @SerializedName("pei_type")
    val peiType: String?,
    @SerializedName("shop_id")
    val shopId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("yy_status")
    val yyStatus: String?,
    @SerializedName("yysj_status")
    val yysjStatus: String?,
    @SerializedName("shop_title")
    val shop_title: String?,
    @SerializedName("disclabel")
    val disclabel: String?,
    @SerializedName("intro")
    val intro: String?,
    @SerializedName("is_discount")
    val isDiscount: String?,
    @SerializedName("oldprice")
    val oldprice: String?,
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("quotalabel")
    val quotalabel: String,
    @SerializedName("sale_sku")
    val saleSku: String?,
    @SerializedName("sale_type")
    val saleType: String?,
    @SerializedName("sales")
    val sales: String?,
    @SerializedName("unit")
    val unit: String?
)
