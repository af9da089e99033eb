/*
 * Gson model of member invitation data with a nested Invitation_Cfg; counts and money arrive as
 * strings, so parse them before any arithmetic.
 */
package com.pelvedex.common.model

import com.google.gson.annotations.SerializedName

data class Response_Member_Invitation(
    @SerializedName("cfg")
    val cfg: Invitation_Cfg,
    @SerializedName("first_level_count")
    val firstLevelCount: String,
    @SerializedName("money")
    val money: String,
    @SerializedName("pid")
    val pid: String,
    @SerializedName("second_level_count")
    val secondLevelCount: String,
    @SerializedName("share_url")
    val shareUrl: String
)
