/*
 * Formats an epoch-millisecond timestamp as a string in a pattern the caller chooses.
 */
package com.pelvedex.waimai.utils

import android.icu.text.SimpleDateFormat
import java.util.Date

/**
 * 时间工具类
 */

object TimeUtil {
    //将时间戳转换成自定义的时间格式
    fun getDateToString(milSecond: Long, pattern: String): String {
        val date = Date(milSecond)
        // A new formatter is built on each call and uses the default locale and time zone.
        return SimpleDateFormat(pattern).format(date)
    }
}
