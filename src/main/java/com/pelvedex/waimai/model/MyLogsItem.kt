/*
 * One pair of time and log text, listed in OrderStatusModel's logs.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class MyLogsItem(
    @SerializedName("time")
    val time: String,
    @SerializedName("log")
    val log: String
)
