/*
 * Three callbacks, each given a RushBuyOrder: a row tap, a left tap and a right tap.
 */
package com.pelvedex.waimai.adapter

import com.pelvedex.waimai.model.RushBuyOrder

interface OnRushBuyOrderItemAdapterItemClickListener {
    fun rushBuyOrderItemClicked(item:RushBuyOrder)
    fun rushBuyOrderLeftClicked(item: RushBuyOrder)
    fun rushBuyOrderRightClicked(item: RushBuyOrder)
}
