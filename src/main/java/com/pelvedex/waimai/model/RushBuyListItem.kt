package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * 抢购列表项
 */
data class RushBuyListItem(
    @SerializedName("discount_price")
    val discountPrice: String,         // 折扣价
    @SerializedName("photo")
    val photo: String,                 // 图片URL
    @SerializedName("price")
    val price: String,                 // 原价
    @SerializedName("qiang_id")
    val qiangId: String,               // 抢购ID
    @SerializedName("sale_bili")
    val saleBili: String,              // 销售比例
    @SerializedName("shop_id")
    val shopId: String,                // 商店ID
    @SerializedName("shop_logo")
    val shopLogo: String,              // 商店Logo URL
    @SerializedName("shop_title")
    val shopTitle: String,             // 商店标题
    @SerializedName("title")
    val title: String,                 // 商品标题
    @SerializedName("type_label")
    val typeLabel: String              // 类型标签
)
