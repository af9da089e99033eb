package com.pelvedex.waimai.model

/**
 * One page of client/member/msg/msg. items is null or empty past the last page.
 */
data class MessageListBean(
    val items: List<MessageBean>?
)
