/*
 * Two argument-free callbacks, for history and description taps, that carry no item data.
 */
package com.pelvedex.waimai.adapter

interface OnFooterItemClickListener {
    fun onHistoryClicked()
    fun onDescriptionClicked()
}
