/*
 * Binds the JSON keys note, photo and title to three String properties.
 */
package com.pelvedex.waimai.model

import com.google.gson.annotations.SerializedName

data class NotesLabel(
    @SerializedName("note")
    val note: String,
    @SerializedName("photo")
    val photo: String,
    @SerializedName("title")
    val title: String
)
