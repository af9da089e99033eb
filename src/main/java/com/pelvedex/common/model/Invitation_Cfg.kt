/*
 * Gson model of invitation settings: title, intro text and invitee red package amount, all
 * strings.
 */
package com.pelvedex.common.model

import com.google.gson.annotations.SerializedName

data class Invitation_Cfg(
    @SerializedName("intro")
    val intro: String,
    @SerializedName("invitee_red_package")
    val inviteeRedPackage: String,
    @SerializedName("title")
    val title: String
)
