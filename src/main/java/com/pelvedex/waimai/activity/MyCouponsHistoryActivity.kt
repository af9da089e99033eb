/*
 * Lists the member's past coupons with the same paging scheme as the unused-coupon screen,
 * differing only in the adapter used and the status value sent. initView creates the list shared
 * by reference with MyCouponsHistoryItemAdapter, along with the load-more listener. initData asks
 * for page 1, and each success stores totalPage, replaces or extends the list and decides whether
 * more can be loaded. initView must come before initData because the callback fills the lateinit
 * list and adapter that initView creates.
 */
package com.pelvedex.waimai.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.MyCouponsHistoryItemAdapter
import com.pelvedex.waimai.model.MyCouponsItem
import com.pelvedex.waimai.model.MyCouponsModel
import com.pelvedex.waimai.utils.StatusBarTool
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_my_coupones.*
import org.json.JSONObject

class MyCouponsHistoryActivity : SwipeBaseActivity(), View.OnClickListener {
    private lateinit var coupons: MutableList<MyCouponsItem>
    private lateinit var couponsAdapter: MyCouponsHistoryItemAdapter
    private var page = 1
    private var totalPage: Int? = null
    private lateinit var mLRecyclerViewAdapter: LRecyclerViewAdapter
    /**
     * Only the title bar's back icon is handled, and it closes the screen.
     */
    override fun onClick(v: View?) {
        when (v) {
            titleBar.findViewById<ImageView>(R.id.back_iv) -> {
                finish()
            }
        }
    }

    override fun initView() {
        StatusBarTool.setDrawerLayout(this, Color.parseColor("#FFFFFF"))
        Utils.setStatusBarTextColor(window)
        setContentView(R.layout.activity_my_coupones)
        titleBar.findViewById<ImageView>(R.id.back_iv).setOnClickListener(this@MyCouponsHistoryActivity)
        titleBar.findViewById<TextView>(R.id.title_tv).text = getString(R.string.优惠券)
        mcGetCouponTV.visibility = View.GONE
        coupons = mutableListOf()
        couponsAdapter = MyCouponsHistoryItemAdapter(this@MyCouponsHistoryActivity, coupons)
        mLRecyclerViewAdapter = LRecyclerViewAdapter(couponsAdapter)


        mcContentRV.adapter = mLRecyclerViewAdapter
        mcContentRV.layoutManager = LinearLayoutManager(this@MyCouponsHistoryActivity, RecyclerView.VERTICAL, false)
        // With pull-to-refresh off, page only moves forward through load-more and back through a
        // failed request.
        mcContentRV.setPullRefreshEnabled(false)
        mcContentRV.setOnLoadMoreListener {
            // Only asks for the next page while one remains; nothing before the first response.
            if (page < (totalPage ?: 0)) {
                page++
                requestMyCouponsData()
            }
        }
    }

    override fun initData() {
        requestMyCouponsData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Sends status 0 with the current page, so page must already hold the wanted number when this
     * is called.
     */
    private fun requestMyCouponsData() {
        //        status: 0表示历史优惠券
//        status: 1表示未使用优惠券
        val jsonObject = JSONObject()
        jsonObject.put("page", page)
        jsonObject.put("status", 0)

        HttpUtils.postUrlWithBaseResponse(
            MyApplication.context,
            "client/member/coupon",
            jsonObject.toString(),
            false,
            object : OnRequestSuccess<BaseResponse<MyCouponsModel>>() {
                override fun onSuccess(url: String, data: BaseResponse<MyCouponsModel>) {
                    super.onSuccess(url, data)
                    totalPage = data.data.pager.totalPage.toInt()
                    // Page 1 replaces the list and later pages are appended, so a second page of
                    // 10 items after a first of 10 leaves 20 rows.
                    if (page == 1) coupons.clear()
                    coupons.addAll(data.data.items)
                    couponsAdapter.notifyDataSetChanged()
                    // If totalPage is 2, page 1 leaves load-more open and page 2 closes it; a
                    // totalPage of 0 closes it at once.
                    if (totalPage!! <= page) {
                        mcContentRV.setNoMore(true)
                    } else {
                        mcContentRV.setNoMore(false)
                    }

                }

                // The guard on page keeps it from dropping below 1 when the first request fails,
                // and refreshComplete(0) reports the load as done with no new rows.
                override fun onFailure(e: Exception?) {
                    super.onFailure(e)
                    // A page that failed is asked again by the next load-more.
                    if (page > 1) page--
                    mcContentRV.refreshComplete(0)
                }
            })


    }


}
