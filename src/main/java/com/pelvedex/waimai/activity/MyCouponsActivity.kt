/*
 * Shows the member's unused coupons in a list that grows page by page. initView builds one list
 * that is shared by reference with the adapter, and it wires a load-more listener. initData asks
 * for page 1, and each successful response stores totalPage, replaces or extends the list and
 * redraws it. page and totalPage are the paging state shared by the listener and the request
 * callbacks. initView must run before initData, since the callback writes into the lateinit list
 * and adapter that initView creates.
 */
package com.pelvedex.waimai.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.common.utils.Api
import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.JHRoute
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.MyCouponsItemAdapter
import com.pelvedex.waimai.adapter.OnMyCouponsItemListener
import com.pelvedex.waimai.model.MyCouponsItem
import com.pelvedex.waimai.model.MyCouponsModel
import com.pelvedex.waimai.utils.StatusBarTool
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_my_coupones.*
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class MyCouponsActivity : SwipeBaseActivity(), View.OnClickListener {
    private lateinit var coupons: MutableList<MyCouponsItem>
    private lateinit var couponsAdapter: MyCouponsItemAdapter
    private var page = 1
    private var totalPage: Int? = null
    private lateinit var mLRecyclerViewAdapter: LRecyclerViewAdapter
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
        titleBar.findViewById<ImageView>(R.id.back_iv).setOnClickListener(this@MyCouponsActivity)
        titleBar.findViewById<TextView>(R.id.title_tv).text = getString(R.string.优惠券)
        mcGetCouponTV.visibility = View.GONE
        coupons = mutableListOf()
        couponsAdapter = MyCouponsItemAdapter(this@MyCouponsActivity, coupons)
        mLRecyclerViewAdapter = LRecyclerViewAdapter(couponsAdapter)


        mcContentRV.adapter = mLRecyclerViewAdapter
        mcContentRV.layoutManager = LinearLayoutManager(this@MyCouponsActivity, RecyclerView.VERTICAL, false)
        // With pull-to-refresh off, page moves forward only through load-more and moves back only
        // through a failed request.
        mcContentRV.setPullRefreshEnabled(false)
        // Rows report two actions here: opening the history screen and routing to
        // Api.COUPON_PROTOCOL.
        couponsAdapter.onMyCouponsItemListener = (object : OnMyCouponsItemListener {
            override fun onHistoryClicked() {

                startActivity<MyCouponsHistoryActivity>()
            }

            override fun onDiscriptionClicked() {
                JHRoute.route(Api.COUPON_PROTOCOL)
            }
        })
        // totalPage is only set by a response; before the first page answers nothing is asked.
        // Requests stop once page reaches totalPage.
        mcContentRV.setOnLoadMoreListener {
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

    private fun requestMyCouponsData() {
//        status: 0表示历史优惠券
//        status: 1表示未使用优惠券
        val jsonObject = JSONObject()
        // page is read when the body is built, so the load-more listener has to bump it before
        // calling.
        jsonObject.put("page", page)
        jsonObject.put("status", 1)

        HttpUtils.postUrlWithBaseResponse(
            MyApplication.context,
            "client/member/coupon",
            jsonObject.toString(),
            false,
            object : OnRequestSuccess<BaseResponse<MyCouponsModel>>() {
                override fun onSuccess(url: String, data: BaseResponse<MyCouponsModel>) {
                    super.onSuccess(url, data)
                    totalPage = data.data.pager.totalPage.toInt()
                    // Page 1 replaces the list and later pages are appended, so with totalPage 3
                    // the list holds all three pages after two load-mores.
                    if (page == 1) coupons.clear()
                    coupons.addAll(data.data.items)
                    couponsAdapter.notifyDataSetChanged()
                    // Example: with totalPage 3, page 2 keeps load-more open and page 3 turns it
                    // off; a totalPage of 0 at page 1 also ends loading.
                    if (totalPage!! <= page) {
                        mcContentRV.setNoMore(true)
                    } else {
                        mcContentRV.setNoMore(false)
                    }
                    // The whole list, not just this page's items, decides whether the empty view
                    // shows.
                    findViewById<View>(R.id.empty_view).visibility = if (coupons.isEmpty()) View.VISIBLE else View.GONE

                }

                // The page > 1 guard keeps page from dropping below 1 when the first request
                // fails, and refreshComplete(0) reports the load as done with no new rows.
                override fun onFailure(e: Exception?) {
                    super.onFailure(e)
                    // A page that failed is asked again by the next load-more.
                    if (page > 1) page--
                    mcContentRV.refreshComplete(0)
                }
            })





    }


}
