/*
 * Holds one red-envelope record as Gson reads it from JSON: each property is bound to a JSON key
 * through its SerializedName annotation, and every value, amounts and times included, arrives as a
 * String, so any arithmetic, comparison or date handling must parse it first.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys against the annotation strings rather than the property names, so a
 * property can be renamed in Kotlin, but changing an annotation value breaks that field's mapping.
 */
data class RedEnvelopeItem(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("cate_id")
    val cateId: String,
    @SerializedName("city_id")
    val cityId: String,
    @SerializedName("city_limit")
    val cityLimit: String,
    @SerializedName("clientip")
    val clientip: String,
    @SerializedName("dateline")
    val dateline: String,
    @SerializedName("from")
    val from: String,
    @SerializedName("from_label")
    val fromLabel: String,
    @SerializedName("hongbao_id")
    val hongbaoId: String,
    @SerializedName("hongbao_sn")
    val hongbaoSn: String,
    @SerializedName("limit_ltime")
    val limitLtime: String,
    @SerializedName("limit_ltime_time")
    val limitLtimeTime: String,
    @SerializedName("limit_stime")
    val limitStime: String,
    @SerializedName("limit_stime_time")
    val limitStimeTime: String,
    @SerializedName("limit_time_label")
    val limitTimeLabel: String,
    @SerializedName("ltime")
    val ltime: String,
    @SerializedName("min_amount")
    val minAmount: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("stime")
    val stime: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("used_ip")
    val usedIp: String,
    @SerializedName("used_time")
    val usedTime: String
)
