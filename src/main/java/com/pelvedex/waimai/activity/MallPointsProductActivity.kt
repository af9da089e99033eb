/*
 * Shows a points-mall product detail screen whose back image closes the activity and whose buy
 * text opens MallPointsOrderActivity through Anko's startActivity, which passes no extras.
 */
package com.pelvedex.waimai.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvedex.waimai.R
import org.jetbrains.anko.startActivity

class MallPointsProductActivity : SwipeBaseActivity(), View.OnClickListener {

    override fun onClick(v: View?) {
        // Each branch looks its view up again by id and compares it with the clicked view; an
        // unlisted view does nothing.
        when (v) {
            findViewById<ImageView>(R.id.mpDetailBackIV) -> {
                finish()
            }
            findViewById<TextView>(R.id.buyTV) -> {
                startActivity<MallPointsOrderActivity>()
            }
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_mall_points_product_detail)

        findViewById<ImageView>(R.id.mpDetailBackIV).setOnClickListener(this)
        findViewById<TextView>(R.id.buyTV).setOnClickListener(this)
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
