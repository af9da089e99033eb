/*
 * Three tap callbacks: two receive a HuoDongItems, and one receives a Detail.
 */
package com.pelvedex.waimai.adapter

import com.pelvedex.waimai.model.Detail
import com.pelvedex.waimai.model.HuoDongItems

interface OnAdItemClickListener {
    fun onAdClicked(item: HuoDongItems)
    fun onAdPlateAddClicked(item:HuoDongItems)
    fun onAdImageClicked(item: Detail)
}
