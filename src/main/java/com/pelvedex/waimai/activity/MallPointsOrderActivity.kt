/*
 * Order screen: initView sets the layout and makes this activity the click listener for the back
 * and upload views. Back finishes the activity, and upload opens MallPointsOrderDetailActivity.
 */
package com.pelvedex.waimai.activity

import android.os.Bundle
import android.view.View

import com.pelvedex.waimai.R

import kotlinx.android.synthetic.main.activity_mall_points_order.*
import org.jetbrains.anko.startActivity

class MallPointsOrderActivity : SwipeBaseActivity(), View.OnClickListener {
    override fun onClick(v: View?) {
        // Views are matched by reference; clicks on any other view do nothing.
        if (v == mpOrderBackIV) {
            finish()
        }else if (v == mpOrderUpLoadTV) {
                // No extras are passed to the detail screen.
                startActivity<MallPointsOrderDetailActivity>()
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_mall_points_order)
        mpOrderBackIV.setOnClickListener(this)
        mpOrderUpLoadTV.setOnClickListener(this)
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
