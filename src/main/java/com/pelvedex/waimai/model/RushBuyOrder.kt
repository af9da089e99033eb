package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * 抢购订单详细信息
 */
data class RushBuyOrder(
    @SerializedName("amount")
    val amount: String,                  // 金额
    @SerializedName("dateline")
    val dateline: String,                // 时间
    @SerializedName("msg")
    val msg: String,                     // 消息
    @SerializedName("order_id")
    val orderId: String,                 // 订单ID
    @SerializedName("pei_type")
    val peiType: String,                 // 配送类型
    @SerializedName("photo")
    val photo: String,                   // 图片URL
    @SerializedName("qiang_number")
    val qiangNumber: String,             // 抢购编号
    @SerializedName("qiang_title")
    val qiangTitle: String,              // 抢购标题
    @SerializedName("shop_title")
    val shopTitle: String,               // 商店标题
    @SerializedName("show_btn")
    val showBtn: ShowBtn,                // 按钮显示状态
    @SerializedName("uid")
    val uid: String                      // 用户ID
)
