/*
 * Shows the member's points records as a paged list in the reused coupon layout. initView builds
 * the list and a load-more listener, and initData requests page 1. Each response from the points
 * endpoint records totalPage, replaces the list on page 1 or appends to it on later pages, and
 * tells the list whether more pages remain. The listener and the callback share page and
 * totalPage, so until the first response sets totalPage, load-more requests nothing.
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
import com.pelvedex.waimai.adapter.PointItemAdapter
import com.pelvedex.waimai.model.PointItem
import com.pelvedex.waimai.model.PointModel
import com.pelvedex.waimai.utils.StatusBarTool
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_my_coupones.*

import org.json.JSONObject

class PointsActivity : SwipeBaseActivity(),View.OnClickListener {

    override fun onClick(v: View) {
        when (v) {
            //返回键
            titleBar.findViewById<ImageView>(R.id.back_iv) -> {
                finish()
            }
            mcGetCouponTV ->{

            }

        }

    }
    /**
     * Current page number, starting at 1 and advanced only by the load-more listener.
     */
    private var page = 1
    /**
     * Total page count from the latest response, null until the first one arrives.
     */
    private var totalPage : Int ?= null

    private lateinit var pointAdapter : PointItemAdapter
    private lateinit var pointItems : MutableList<PointItem>
    private lateinit var mLRecyclerViewAdapter : LRecyclerViewAdapter
    override fun initView() {
        StatusBarTool.setDrawerLayout(this, Color.parseColor("#FFFFFF"))
        Utils.setStatusBarTextColor(window)
        setContentView(R.layout.activity_my_coupones)
        titleBar.findViewById<ImageView>(R.id.back_iv).setOnClickListener(this)
        titleBar.findViewById<TextView>(R.id.title_tv).text = getString(R.string.我的积分)
        // The get-coupon button is shown only when the launching intent carries the extra
        // tagShopGoodsFragment with that same text as its value.
        if (intent.getStringExtra("tagShopGoodsFragment") == "tagShopGoodsFragment"){
            //分类商品进来
            mcGetCouponTV.visibility = View.VISIBLE
        }else{
            mcGetCouponTV.visibility = View.GONE
        }
        pointItems = mutableListOf()
        pointAdapter = PointItemAdapter(this,pointItems)
        mLRecyclerViewAdapter = LRecyclerViewAdapter(pointAdapter)
        mcContentRV.adapter = mLRecyclerViewAdapter
        mcContentRV.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        mcContentRV.setPullRefreshEnabled(false)
        mcContentRV.setOnLoadMoreListener {
            // A null totalPage counts as 0, so nothing loads before the first response. With
            // totalPage 3, page goes from 1 to 2 and then to 3, after which this check fails.
            if (page < (totalPage ?: 0)){
                page += 1
                requestPointData()
            }
        }
    }

    override fun initData() {
        requestPointData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun requestPointData(){
        var obj = JSONObject()
        obj.put("page",page)
        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/member/jifen", obj.toString(), false, object :
            OnRequestSuccess<BaseResponse<PointModel>>() {

            override fun onSuccess(url: String, data: BaseResponse<PointModel>) {
                super.onSuccess(url, data)
                totalPage = data.data.pager.totalPage.toInt()
                if (page == 1){
                    pointItems.clear()
                }
                pointItems.addAll(data.data.items)
                pointAdapter.notifyDataSetChanged()
                // Example: with totalPage 3 and page 3 the list gets setNoMore(true), while page 2
                // keeps load-more enabled.
                if (totalPage!! <= page){
                    mcContentRV.setNoMore(true)
                }else{
                    mcContentRV.setNoMore(false)
                }
            }
        })
    }
}
