package com.pelvedex.waimai.model

/**
 * One member message. is_read is "1" once read; dateline is Unix seconds as text.
 */
data class MessageBean(
    val message_id: String,
    val title: String,
    val content: String,
    val is_read: String,
    val dateline: String
)
