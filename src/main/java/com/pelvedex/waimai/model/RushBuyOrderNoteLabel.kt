/*
 * Gson skips Kotlin null checks, so a missing JSON key can leave these fields null.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class RushBuyOrderNoteLabel(
        @SerializedName("note")
        val note: String,
        @SerializedName("photo")
        val photo: String,
        @SerializedName("title")
        val title: String
)
