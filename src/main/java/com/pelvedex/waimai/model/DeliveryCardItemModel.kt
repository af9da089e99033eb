/*
 * Holds card details as plain strings, with no JSON key annotations, unlike its sibling models.
 */
package com.pelvedex.waimai.model

data class DeliveryCardItemModel(
    val cardId: String,
    val cardName: String,
    val cardPrice: String,
    val singleDayUseTimes: String,
    val singleOrderDiscountDeliveryCost: String,
    val periodDate: String
)
