package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

/**
 * 配送订单详情中的 detail model
 *
 * @property addr 地址
 * @property amount 订单总金额
 * @property contact 联系人
 * @property dateline 下单时间
 * @property express 物流单号
 * @property expressName 物流名称
 * @property house 门牌号
 * @property mobile 联系电话
 * @property orderId 订单order_id
 * @property qiangId ID
 * @property photo 订单主图
 * @property qiangComment 抢单买家评论
 * @property qiangDiscountPrice 抢购优惠价
 * @property qiangFreight 运费
 * @property qiangNumber 抢购数量
 * @property qiangPrice 抢购价
 * @property qiangTitle 抢购标题
 * @property sales 总销售数
 * @property showBtn 按钮显示状态
 */
data class RushBuyOrderDetailDeliveryDetail(
    @SerializedName("addr")
    val addr: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("contact")
    val contact: String,
    @SerializedName("dateline")
    val dateline: String,
    @SerializedName("express")
    val express: String,
    @SerializedName("express_name")
    val expressName: String,
    @SerializedName("house")
    val house: String,
    @SerializedName("mobile")
    val mobile: String,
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
    @SerializedName("qiang_freight")
    val qiangFreight: String,
    @SerializedName("qiang_number")
    val qiangNumber: String,
    @SerializedName("qiang_price")
    val qiangPrice: String,
    @SerializedName("qiang_title")
    val qiangTitle: String,
    @SerializedName("sales")
    val sales: String,
    @SerializedName("show_btn")
    val showBtn: RushBuyOrderDetailDeliveryShowBtn
)
