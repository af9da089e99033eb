package com.pelvedex.waimai.model

/**
 * One entry of the points-mall lists, which the mall screens build locally: picture, name,
 * points, score, remaining count and time are shown as given.
 */
data class AdvertisementItemModel(
    val shopImage: String,
    val shopName: String,
    val shopDeliveryCoast: String,
    val shopScore: String,
    val shopComment: String,
    val shopDeliveryTime: String,
    val shopDistance: String,
    val shopId: String
)
