/*
 * Footer callbacks that MyCouponsItemAdapter invokes from its history and description text views.
 */
package com.pelvedex.waimai.adapter

interface OnMyCouponsItemListener {
    fun onHistoryClicked()
    fun onDiscriptionClicked()
}
