/*
 * Shows a shop's coupons and lets the user claim them. initView inflates the layout, wires the
 * back and claim buttons, reads the shop id from the intent and reveals the claim button. initData
 * then posts that shop id to the coupons endpoint, and its success callback builds the list from
 * the first coupon entry. A tap on claim posts the same shop id to the getcoupon endpoint, shows a
 * toast and closes the screen. Both requests read shopId, so it must be assigned before either
 * request runs.
 */
package com.pelvedex.waimai.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.ShopCouponsItemAdapter
import com.pelvedex.waimai.model.ShopCouponsModel
import com.pelvedex.waimai.utils.StatusBarTool
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import org.json.JSONObject

class ShopCouponsActivity : SwipeBaseActivity(),View.OnClickListener {
    private lateinit var mLRecyclerViewAdapter: LRecyclerViewAdapter

    /**
     * Assigned only in initView from the "shop_id" extra; reading it earlier throws
     * UninitializedPropertyAccessException. Calling toString on a missing extra yields the text
     * "null".
     */
    private  lateinit var shopId:String

    override fun onClick(v: View?) {
        // Clicked views are matched by identity against fresh lookups; the back icon is found
        // inside the titleBar view.
        if (v==findViewById<View>(R.id.titleBar).findViewById<ImageView>(R.id.back_iv)){
            finish()
        }else if (v==findViewById<TextView>(R.id.mcGetCouponTV)){
            val jsonObject=JSONObject()
            jsonObject.put("shop_id",shopId)
            HttpUtils.postUrlWithBaseResponse(MyApplication.context,

                    "client/waimai/coupon/getcoupon", jsonObject.toString(),false, object :
                    OnRequestSuccess<BaseResponse<String>>() {
                // Runs only on a successful reply: it toasts, then closes the screen without
                // reloading the list.
                override fun onSuccess(url: String, data: BaseResponse<String>) {
                    super.onSuccess(url, data)
                    Toast.makeText(this@ShopCouponsActivity,getString(R.string.领取成功),Toast.LENGTH_SHORT).show()
                    finish()
                }
            })
        }
    }

    override fun initView() {
        // 状态栏背景色
        StatusBarTool.setDrawerLayout(this, Color.parseColor("#FFFFFF"))
        // 状态栏文字图标颜色
        Utils.setStatusBarTextColor(window)
        // The layout must be set before setOnClickListener and the lookups below, or findViewById
        // finds nothing.
        setContentView(R.layout.activity_my_coupones)
        setOnClickListener()

        // Must precede initData, because requestShopCouponsData puts this value in its request
        // body.
        shopId=intent.getStringExtra("shop_id").toString()
        findViewById<TextView>(R.id.mcGetCouponTV).visibility= View.VISIBLE
    }

    override fun initData() {
       requestShopCouponsData()
    }

    private fun setOnClickListener(){
        findViewById<View>(R.id.titleBar).findViewById<ImageView>(R.id.back_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.mcGetCouponTV).setOnClickListener(this)
    }

    /**
     * Assigned only inside the coupons success callback, so it stays unset when the reply has no
     * coupons.
     */
    private lateinit var couponsAdapter: ShopCouponsItemAdapter
    private fun requestShopCouponsData(){
        val jsonObject=JSONObject()
        jsonObject.put("shop_id",shopId)
        HttpUtils.postUrlWithBaseResponse(MyApplication.context,
            "client/waimai/coupon/coupons", jsonObject.toString(),false, object :
            OnRequestSuccess<BaseResponse<ShopCouponsModel>>() {
            override fun onSuccess(url: String, data: BaseResponse<ShopCouponsModel>) {
                super.onSuccess(url, data)
                // Only the first entry of coupons, with its config, feeds the adapter. A shop with
                // none leaves the list empty.
                if (data.data.coupons.isEmpty()) return
                // The adapter receives the first coupon entry, that entry's config and the shop
                // object from the same reply.
                couponsAdapter = ShopCouponsItemAdapter(MyApplication.context, data.data.coupons[0],
                       data.data.coupons[0].config,
                    data.data.shop)
                // LRecyclerView takes its items through this wrapper rather than the plain
                // adapter.
                mLRecyclerViewAdapter = LRecyclerViewAdapter(couponsAdapter)

                findViewById<LRecyclerView>(R.id.mcContentRV).adapter = mLRecyclerViewAdapter
                findViewById<LRecyclerView>(R.id.mcContentRV).layoutManager = LinearLayoutManager(
                        MyApplication.context, RecyclerView.VERTICAL, false)
                // The list is loaded once per screen, so pull-to-refresh is turned off.
                findViewById<LRecyclerView>(R.id.mcContentRV).setPullRefreshEnabled(false)
            }
        })
    }
}
