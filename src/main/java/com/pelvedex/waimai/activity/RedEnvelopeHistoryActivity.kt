/*
 * Shows the user's red envelope history as a list that grows one page at a time. initView builds
 * the list, its adapters and the load-more listener, and initData requests page 1. After that, a
 * further page is posted only when load-more finds page below totalPage. reItem is shared by
 * reference with RedEnvelopeHistoryItemAdapter, so each reply changes it in place and then
 * notifies the adapter. A page-1 reply clears the list first.
 */
package com.pelvedex.waimai.activity

import android.app.Activity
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
import com.pelvedex.waimai.adapter.RedEnvelopeHistoryItemAdapter
import com.pelvedex.waimai.model.RedEnvelopeItem
import com.pelvedex.waimai.model.RedEnvelopeModel
import com.pelvedex.waimai.utils.StatusBarTool
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import org.json.JSONObject

class RedEnvelopeHistoryActivity : SwipeBaseActivity(),View.OnClickListener{
    /**
     * Stays null until the first successful reply. The load-more check treats null as 0, so no
     * further page is requested before then.
     */
    private var totalPage:Int? = null
    /**
     * The 1-based page being shown or fetched. Load-more advances it before sending the request,
     * and a failure steps it back.
     */
    private var page:Int = 1
    /**
     * Handed to the adapter by reference and never replaced, only cleared and appended to, so the
     * adapter always reads this same list.
     */
    private lateinit var reItem:MutableList<RedEnvelopeItem>
    private lateinit var reiAdapter:RedEnvelopeHistoryItemAdapter
    private lateinit var mLRecyclerViewAdapter:LRecyclerViewAdapter
    override fun onClick(v: View?) {
        if (v == findViewById<View>(R.id.titleBar).findViewById<ImageView>(R.id.back_iv)){
            finish()
        }
    }

    override fun initView() {
        // 设置状态栏颜色
        StatusBarTool.setDrawerLayout(this, Color.parseColor("#FFFFFF"))
        Utils.setStatusBarTextColor(window)
        setContentView(R.layout.activity_red_envelope)
        findViewById<View>(R.id.titleBar).findViewById<TextView>(R.id.title_tv).text = getString(R.string.历史红包)
        findViewById<View>(R.id.titleBar).findViewById<ImageView>(R.id.back_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.reGetRedEnvelopeTV).visibility = View.GONE
        reItem = mutableListOf<RedEnvelopeItem>()
        reiAdapter = RedEnvelopeHistoryItemAdapter(MyApplication.context,reItem)
        reiAdapter.notifyDataSetChanged()
        // The list gets the LRecyclerViewAdapter wrapper rather than reiAdapter itself, but item
        // changes are still announced on reiAdapter.
        mLRecyclerViewAdapter = LRecyclerViewAdapter(reiAdapter)
         findViewById<LRecyclerView>(R.id.reContentRV).adapter = mLRecyclerViewAdapter
        findViewById<LRecyclerView>(R.id.reContentRV).layoutManager = LinearLayoutManager(MyApplication.context,LinearLayoutManager.VERTICAL,false)
        findViewById<LRecyclerView>(R.id.reContentRV).setPullRefreshEnabled(false)
        findViewById<LRecyclerView>(R.id.reContentRV).setOnLoadMoreListener {
            // Example: with totalPage 3 and page 2, page becomes 3 and one request is sent. At
            // page 3 the tap does nothing.
            if (page < (totalPage ?: 0)){
                page ++
                requestRedEnvelopeData()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        requestRedEnvelopeData()
    }
    private fun requestRedEnvelopeData(){
        val map = JSONObject()
        map.put("page", page)
        HttpUtils.postUrlWithBaseResponse( MyApplication.context, "client/member/hongbao/history", map.toString(),false, object : OnRequestSuccess<BaseResponse<RedEnvelopeModel>>() {
            override fun onSuccess(url: String, data: BaseResponse<RedEnvelopeModel>) {
                super.onSuccess(url, data)
                // Read from the pager of every reply, so the limit follows the server if the page
                // count changes between pages.
                totalPage = data.data.pager.totalPage.toInt()
                if (page == 1){
                    reItem.clear()
                }
                reItem.addAll(data.data.items)
                reiAdapter.notifyDataSetChanged()
                // Turns on the end-of-list state once the last page is in. For example, totalPage
                // 1 at page 1 shows it right after the first load.
                if(totalPage!! <= page)
                    findViewById<LRecyclerView>(R.id.reContentRV).setNoMore(true)
                else
                    findViewById<LRecyclerView>(R.id.reContentRV).setNoMore(false)
            }

            override fun onFailure(e: Exception?) {
                super.onFailure(e)
                // A page that failed is asked again by the next load-more.
                if (page > 1) page--
                findViewById<LRecyclerView>(R.id.reContentRV).refreshComplete(0)
            }
        })
    }
}
