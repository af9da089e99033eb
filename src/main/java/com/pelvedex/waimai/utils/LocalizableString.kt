/*
 * Maps a fixed set of Chinese tab and menu labels to string resources, so they appear in the
 * current locale. Any other label is returned unchanged.
 */
package com.pelvedex.waimai.utils

import android.content.Context
import com.pelvedex.waimai.R

fun getLocalizableString(context: Context, name: String): String {
    // Each branch's resource name equals its label, so a new label needs both a branch and a
    // matching R.string entry.
    return when (name) {
        "外卖" -> context.getString(R.string.外卖)
        "订单" -> context.getString(R.string.订单)
        "我的" -> context.getString(R.string.我的)
        "团购" -> context.getString(R.string.团购)
        "头条" -> context.getString(R.string.头条)

        "外卖订单" -> context.getString(R.string.外卖订单)
        "收货地址" -> context.getString(R.string.收货地址)
        "购物车" -> context.getString(R.string.购物车)
        "我的信用卡" -> context.getString(R.string.我的信用卡)
        "联系客服" -> context.getString(R.string.联系客服)
        else -> name
    }
}
