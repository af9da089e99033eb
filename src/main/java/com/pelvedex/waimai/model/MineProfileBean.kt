package com.pelvedex.waimai.model

/**
 * The member of client/member/info. Amounts and counts arrive as text, ready to show; the *_url
 * values are the web pages behind the header's figures.
 */
data class MineProfileBean(
    val face: String,
    val nickname: String,
    val mobile: String,
    val money: String,
    val hongbao_count: String,
    val coupon_count: String,
    val jifen: String,
    val allow_tixian: String,
    val hongbao_url: String,
    val coupon_url: String,
    val jifen_url: String
)
