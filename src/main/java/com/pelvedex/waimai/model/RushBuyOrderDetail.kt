/*
 * Describes one rush-buy order as Gson builds it from JSON, nesting objects for the shop, button
 * flags, an optional ticket and an optional comment alongside flat fields kept as strings.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * Prices, amounts and counts arrive as Strings, so any arithmetic must parse them first;
 * qiangComment and ticket are the only nullable members, while noteLabel, shop and showBtn are
 * declared non-null; qiangComment reuses the RushBuyOrderComment model.
 */
data class RushBuyOrderDetail(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("dateline")
    val dateline: String,
    @SerializedName("member_mobile")
    val memberMobile: String,
    @SerializedName("money")
    val money: String,
    @SerializedName("note_label")
    val noteLabel: List<RushBuyOrderNoteLabel>,
    @SerializedName("notes")
    val notes: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("qiang_id")
    val qiangId: String,
    @SerializedName("photo")
    val photo: String,
    @SerializedName("qiang_comment")
    val qiangComment: RushBuyOrderComment?,
    @SerializedName("qiang_discount_price")
    val qiangDiscountPrice: String,
    @SerializedName("qiang_number")
    val qiangNumber: String,
    @SerializedName("qiang_price")
    val qiangPrice: String,
    @SerializedName("qiang_title")
    val qiangTitle: String,
    @SerializedName("shop")
    val shop: RushBuyOrderShop,
    @SerializedName("show_btn")
    val showBtn: RushBuyOrderShowBtn,
    @SerializedName("ticket")
    val ticket: RushBuyOrderTicket?,
    @SerializedName("uid")
    val uid: String
)
