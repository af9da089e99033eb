package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

// 外卖会员卡信息
data class DeliveryCardModel(
    @SerializedName("items") val items: List<DeliveryCardItem>,
    @SerializedName("moneys") val moneys: String
)
