/*
 * Wraps the JSON logs array as a list of MyLogsItem entries.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class OrderStatusModel(
    @SerializedName("logs")
    val logs: List<MyLogsItem>
)
