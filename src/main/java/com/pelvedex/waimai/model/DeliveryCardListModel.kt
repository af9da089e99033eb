package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

// 外卖会员卡列表
data class DeliveryCardListModel(
    @SerializedName("items") val items: List<DeliveryCardListItem>
)
