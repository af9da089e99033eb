/*
 * Order detail screen: initView inflates the layout and makes this activity the click listener for
 * the back and cancel views. A back click finishes the activity, and initData calls
 * initDeliveryCardData.
 */
package com.pelvedex.waimai.activity

import android.os.Bundle
import android.view.View

import com.pelvedex.waimai.R

import kotlinx.android.synthetic.main.activity_mall_points_order_detail.*

class MallPointsOrderDetailActivity : SwipeBaseActivity(), View.OnClickListener {
    override fun onClick(v: View?) {
        if (v == mpOrderDetailBackIV) {
            finish()
        }else if (v == mpOrderDetailCancelTV) {
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_mall_points_order_detail)
        mpOrderDetailBackIV.setOnClickListener(this)
        mpOrderDetailCancelTV.setOnClickListener(this)
    }

    override fun initData() {
        initDeliveryCardData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun initDeliveryCardData() {

    }
}
