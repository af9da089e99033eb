/*
 * Shows the user's red envelopes page by page. initView builds the list: a RedEnvelopeItemAdapter
 * over the shared reItem list, wrapped in an LRecyclerViewAdapter, with pull-to-refresh off and
 * load-more advancing page while it is below totalPage. requestRedEnvelopeData posts the current
 * page. A response for page 1 replaces the list and later pages append to it; totalPage decides
 * whether more loading is offered, and an empty view shows when the list stays empty. onStart
 * resets to page 1 and reloads, so changes made in other screens appear on return.
 */
package com.pelvedex.waimai.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvedex.common.utils.Api
import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.JHRoute
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.OnFooterItemClickListener
import com.pelvedex.waimai.adapter.RedEnvelopeItemAdapter
import com.pelvedex.waimai.model.RedEnvelopeItem
import com.pelvedex.waimai.model.RedEnvelopeModel
import com.pelvedex.waimai.utils.StatusBarTool
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class RedEnvelopeActivity : SwipeBaseActivity(), View.OnClickListener {

    /**
     * This list is shared with reiAdapter and changed in place by requestRedEnvelopeData before
     * notifying the adapter, so it must not be reassigned after initView.
     */
    private lateinit var reItem: MutableList<RedEnvelopeItem>
    private lateinit var reiAdapter: RedEnvelopeItemAdapter
    /**
     * The 1-based number of the page most recently requested.
     */
    private var page = 1
    /**
     * This stays null until the first response arrives; load-more treats null as 0, so no extra
     * page is requested before then.
     */
    private var totalPage: Int? = null
    private lateinit var mLRecyclerViewAdapter: LRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        requestRedEnvelopeData()
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<View>(R.id.titleBar).findViewById<ImageView>(R.id.back_iv) -> {
                finish()
            }
            findViewById<TextView>(R.id.reGetRedEnvelopeTV) -> {
                startActivity<RedEnvelopeExchangeActivity>()
            }
        }
    }

    override fun initView() {
        StatusBarTool.setDrawerLayout(this, Color.parseColor("#FFFFFF"))
        Utils.setStatusBarTextColor(window)
        setContentView(R.layout.activity_red_envelope)

        findViewById<View>(R.id.titleBar).findViewById<TextView>(R.id.title_tv).text = getString(R.string.红包)
        findViewById<View>(R.id.titleBar).findViewById<ImageView>(R.id.back_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.reGetRedEnvelopeTV).setOnClickListener(this)

        reItem = ArrayList()
        reiAdapter = RedEnvelopeItemAdapter(MyApplication.context, reItem)
        reiAdapter.notifyDataSetChanged()
        mLRecyclerViewAdapter = LRecyclerViewAdapter(reiAdapter)
        val reContentRV = findViewById<LRecyclerView>(R.id.reContentRV)
        reContentRV.adapter = mLRecyclerViewAdapter
        reContentRV.layoutManager = LinearLayoutManager(MyApplication.context, LinearLayoutManager.VERTICAL, false)
        // Only load-more at the bottom is active; a full reload happens through onStart instead.
        reContentRV.setPullRefreshEnabled(false)

        reiAdapter.onFooterItemClickListener = object : OnFooterItemClickListener {
            override fun onHistoryClicked() {
                startActivity<RedEnvelopeHistoryActivity>()
            }

            override fun onDescriptionClicked() {
                JHRoute.route(Api.RED_ENVELOP_PROTOCOL)
            }

        }
        reContentRV.setOnLoadMoreListener {
            // Example: with totalPage 3 and page 2, page becomes 3 and is fetched; once page is 3,
            // scrolling down requests nothing.
            if (page < (totalPage ?: 0)) {
                page++
                requestRedEnvelopeData()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This requests the list again from the first page each time the screen becomes visible,
        // for example after returning from RedEnvelopeExchangeActivity.
        page = 1
        requestRedEnvelopeData()
    }

    private fun requestRedEnvelopeData() {
        val json = JSONObject()
        json.put("page", page)

        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/member/hongbao", json.toString(), false, object : OnRequestSuccess<BaseResponse<RedEnvelopeModel>>() {
            override fun onSuccess(url: String, data: BaseResponse<RedEnvelopeModel>) {
                super.onSuccess(url, data)
                // This is overwritten on every response, so the page count follows the server if
                // it changes between loads.
                totalPage = data.data.pager.totalPage.toInt()
                // Clearing only for page 1 keeps a reload from onStart from duplicating items
                // already shown.
                if (page == 1) {
                    reItem.clear()
                }

                reItem.addAll(data.data.items)
                reiAdapter.notifyDataSetChanged()

                // Example: with totalPage 3, page 3 marks the list as finished and stops the
                // load-more footer, while page 1 leaves it open.
                if (totalPage!! <= page) {
                    findViewById<LRecyclerView>(R.id.reContentRV).setNoMore(true)
                } else {
                    findViewById<LRecyclerView>(R.id.reContentRV).setNoMore(false)
                }
                // The empty view is decided after the merge, so a later page with no items does
                // not hide entries already shown.
                findViewById<View>(R.id.empty_view).visibility = if (reItem.isNotEmpty()) View.GONE else View.VISIBLE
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
