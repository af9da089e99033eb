/*
 * Callback whose confirm hook does nothing by default, so implementers override it only when
 * needed.
 */
package com.pelvedex.waimai.utils

interface INotificationAlertAction {
    fun confirm() {}
}
