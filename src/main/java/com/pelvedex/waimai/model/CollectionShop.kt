package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * 描述: 收藏门店
 *
 */
data class CollectionShop(
    @SerializedName("freight")
    val freight: String,
    @SerializedName("juli_label")
    val juliLabel: String,
    @SerializedName("logo")
    val logo: String,
    @SerializedName("min_amount")
    val minAmount: String,
    @SerializedName("orders")
    val orders: String,
    @SerializedName("pei_time")
    val peiTime: String,
    @SerializedName("score")
    val score: String,
    @SerializedName("shop_id")
    val shopId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("comment_switch")
    val comment_switch: String,
    @SerializedName("comment_score_switch")
    val comment_score_switch: String
)
