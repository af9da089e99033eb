/*
 * Holds one order comment as Gson reads it from JSON, with @SerializedName binding each Kotlin
 * property to its snake_case key so property names can differ from the wire names.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * Every field, scores and timestamps included, is kept as the String the JSON delivers, so numeric
 * use needs explicit parsing; photos is the only nullable field, and readers must handle it being
 * absent.
 */
data class RushBuyOrderComment(
    @SerializedName("clientip")
    val clientip: String,
    @SerializedName("closed")
    val closed: String,
    @SerializedName("comment_id")
    val commentId: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("dateline")
    val dateline: String,
    @SerializedName("have_photo")
    val havePhoto: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("qiang_id")
    val qiangId: String,
    @SerializedName("reply")
    val reply: String,
    @SerializedName("reply_ip")
    val replyIp: String,
    @SerializedName("reply_time")
    val replyTime: String,
    @SerializedName("score")
    val score: String,
    @SerializedName("shop_id")
    val shopId: String,
    @SerializedName("photos")
    val photos: List<String>?,
    @SerializedName("uid")
    val uid: String
)
