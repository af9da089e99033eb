/*
 * Shows the log entries of one order in a vertical list. initView reads the order id from the
 * launching intent and wires an OrderStatusItemAdapter, wrapped in an LRecyclerViewAdapter, to
 * logItems. initData then posts that id to the order status endpoint. The response callback
 * appends the returned logs to that same list and notifies the inner adapter, so the list must
 * exist before the request is sent.
 */
package com.pelvedex.waimai.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.OrderStatusItemAdapter
import com.pelvedex.waimai.model.MyLogsItem
import com.pelvedex.waimai.model.OrderStatusModel
import com.pelvedex.waimai.utils.StatusBarTool
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_my_coupones.*

import org.json.JSONObject

class OrderStatusActivity : SwipeBaseActivity(),View.OnClickListener {

    override fun onClick(v: View) {
        // Clicks are matched by view identity, and only the title bar's back icon is handled,
        // which closes the screen.
        when (v) {
            //返回键
            titleBar.findViewById<ImageView>(R.id.back_iv) -> {
                finish()
            }
        }
    }

    private lateinit var statusAdapter : OrderStatusItemAdapter
    private lateinit var logItems : MutableList<MyLogsItem>
    private lateinit var mLRecyclerViewAdapter : LRecyclerViewAdapter

    private lateinit var order_id:String

    override fun initView() {
        StatusBarTool.setDrawerLayout(this, Color.parseColor("#FFFFFF"))
        Utils.setStatusBarTextColor(window)
        setContentView(R.layout.activity_my_coupones)
        titleBar.findViewById<ImageView>(R.id.back_iv).setOnClickListener(this)
        titleBar.findViewById<TextView>(R.id.title_tv).text = getString(R.string.order_status)

        order_id = intent.getStringExtra("order_id").toString()

        // The reused coupon layout has a get-coupon button that this screen does not use, so it is
        // hidden.
        mcGetCouponTV.visibility = View.GONE

        logItems = mutableListOf()
        statusAdapter = OrderStatusItemAdapter(this,logItems)
        mLRecyclerViewAdapter = LRecyclerViewAdapter(statusAdapter)
        mcContentRV.adapter = mLRecyclerViewAdapter
        mcContentRV.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        // Pull-to-refresh is off, so the list is filled only by the single request made in
        // initData.
        mcContentRV.setPullRefreshEnabled(false)
    }

    override fun initData() {
        requestMyCouponsData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun requestMyCouponsData(){
        var obj = JSONObject()
        obj.put("order_id",order_id)
        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/waimai/order/status", obj.toString(), false, object :
            OnRequestSuccess<BaseResponse<OrderStatusModel>>() {

            override fun onSuccess(url: String, data: BaseResponse<OrderStatusModel>) {
                super.onSuccess(url, data)
                // Logs are appended rather than replaced, so each successful response adds to what
                // is already shown.
                logItems.addAll(data.data.logs)
                statusAdapter.notifyDataSetChanged()
            }
        })
    }
}
