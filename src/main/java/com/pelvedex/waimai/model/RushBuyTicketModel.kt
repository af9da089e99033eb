/*
 * Gson maps the order_list key to one RushBuyTicket object, not to a collection.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class RushBuyTicketModel(
    @SerializedName("order_list")
    val orderList: RushBuyTicket
)
