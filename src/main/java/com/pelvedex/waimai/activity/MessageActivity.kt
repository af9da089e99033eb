/*
 * Shows a paged message list for one of three categories picked through an intent extra, loads
 * pages from the server and marks messages as read. initView reads the category, sets the title
 * and bottom bar, and wires pull-to-refresh and load-more to requestData, while initData starts
 * the first load. currentPage is state shared by the listeners and the response handler: page 1
 * replaces the list and later pages append to it. readMessage marks one message or all of them as
 * read, then triggers a refresh so the list reloads from page 1.
 */
package com.pelvedex.waimai.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.MessageAdapter
import com.pelvedex.waimai.model.MessageBean
import com.pelvedex.waimai.model.MessageListBean
import com.pelvedex.waimai.utils.StatusBarTool
import com.classic.common.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.Objects
import org.json.JSONObject

/**
 * @名称： 获取消息列表
 * @描述： 获取消息列表，包括订单消息、温馨提示和历史消息三种类型
 */
class MessageActivity : SwipeBaseActivity() {

    /**
     * Holds one of the three MESSAGE_TYPE constants and decides the title, the request parameters
     * and whether history controls show.
     */
    var messageType = 0
    lateinit var adapter: MessageAdapter
    /**
     * One-based page number, reset to 1 by refresh and increased by load-more before each request.
     */
    var currentPage = 1

    companion object {
        //消息类型
        const val MESSAGE_TYPE_ORDER = 19       //订单消息
        const val MESSAGE_TYPE_TIP = 20         //温馨提示
        const val MESSAGE_TYPE_HISTORY = 18     //历史消息

        /**
         * Key written by buildIntent and read back in initView.
         */
        private const val INTENT_PARAM_MESSAGE_TYPE = "messageType"

        fun buildIntent(context: Context, messageType: Int): Intent {
            return Intent(context, MessageActivity::class.java).apply {
                putExtra(INTENT_PARAM_MESSAGE_TYPE, messageType)
            }
        }
    }

    override fun initView() {
        StatusBarTool.setDrawerLayout(this, Color.parseColor("#FFFFFF"))
        Utils.setStatusBarTextColor(window)
        setContentView(R.layout.activity_message)

        // A missing extra falls back to order messages.
        messageType = intent.getIntExtra(INTENT_PARAM_MESSAGE_TYPE, MESSAGE_TYPE_ORDER)
        // The history view hides the gBottom group; the order and tip views show it.
        findViewById<Group>(R.id.gBottom).visibility = if (messageType == MESSAGE_TYPE_HISTORY) View.GONE else View.VISIBLE
        // The when has no else branch, so any other value leaves the layout's default title in
        // place.
        when (messageType) {
            MESSAGE_TYPE_HISTORY -> findViewById<TextView>(R.id.title_tv).setText(R.string.历史消息)
            MESSAGE_TYPE_ORDER -> findViewById<TextView>(R.id.title_tv).setText(R.string.订单消息)
            MESSAGE_TYPE_TIP -> findViewById<TextView>(R.id.title_tv).setText(R.string.温馨提示)
        }
        // Loading stays on screen until the first successful response switches to content.
        findViewById<MultipleStatusView>(R.id.msvMultiple).showLoading()

        findViewById<RecyclerView>(R.id.rvMessage).layoutManager = LinearLayoutManager(this)
        adapter = MessageAdapter(this)
        findViewById<RecyclerView>(R.id.rvMessage).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshListener {
            // Resetting before the request makes onSuccess clear the old items instead of
            // appending to them.
            currentPage = 1
            requestData()
        }
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnLoadMoreListener {
            currentPage++
            requestData()
        }
        adapter.setOnItemClickListener { _, messageBean ->
            readMessage(messageBean)
        }
        findViewById<TextView>(R.id.tvReadAll).setOnClickListener {
            // Passing null means mark every message read.
            readMessage(null)
        }
        findViewById<TextView>(R.id.tvHistoryMessage).setOnClickListener {
            startActivity(buildIntent(this, MessageActivity.MESSAGE_TYPE_HISTORY))
        }
        findViewById<ImageView>(R.id.back_iv).setOnClickListener { finish() }
    }

    override fun initData() {
        requestData()
    }

    /**
     * 获取消息列表
     */
    private fun requestData() {
        val requestData = JSONObject()
        // Order messages send type 1, while tips and history both send type 2 and differ only by
        // is_read. For example, history sends type 2 with is_read 1, and a tip sends type 2 with
        // is_read 0.
        requestData.put("type", if (messageType == MESSAGE_TYPE_ORDER) 1 else 2)
        requestData.put("is_read", if (messageType == MESSAGE_TYPE_HISTORY) 1 else 0)
        requestData.put("page", currentPage)

        HttpUtils.postUrlWithBaseResponse(
            this, "client/member/msg/msg", requestData.toString(), true,
            object : OnRequestSuccess<BaseResponse<MessageListBean>>() {
                override fun onSuccess(url: String?, data: BaseResponse<MessageListBean>?) {
                    super.onSuccess(url, data)
                    findViewById<MultipleStatusView>(R.id.msvMultiple).showContent()
                    // The list is cleared before the emptiness check so that an empty first page
                    // does not leave stale items behind.
                    if (currentPage == 1) {
                        adapter.clearData()
                    }
                    // An empty later page keeps the loaded items and shows no empty state.
                    if (data?.data?.items.isNullOrEmpty()) {
                        //暂无数据
                        if (currentPage == 1) {
                            findViewById<MultipleStatusView>(R.id.msvMultiple).showEmpty()
                            // The empty layout has its own history link, found inside the status
                            // view, and it is hidden when already viewing history.
                            findViewById<MultipleStatusView>(R.id.msvMultiple).findViewById<TextView>(R.id.tvHistoryMessage).let {
                                it.visibility = if (messageType == MESSAGE_TYPE_HISTORY) View.GONE else View.VISIBLE
                                it.setOnClickListener { startActivity(buildIntent(this@MessageActivity, MessageActivity.MESSAGE_TYPE_HISTORY)) }
                            }
                        }
                    } else {
                        // This is non-null here because the branch runs only when items is not
                        // null or empty.
                        adapter.addData(data?.data?.items!!)
                    }
                    adapter.notifyDataSetChanged()
                }

                override fun onAfter() {
                    super.onAfter()
                    // Both indicators are finished because this one method serves refresh and
                    // load-more, so either may be running.
                    findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishRefresh()
                }
            })
    }

    /**
     * 已读消息接口
     */
    private fun readMessage(messageBean: MessageBean?) {
        val requestData = JSONObject()
        // A single message sends its message_id with is_all 0, and null sends only is_all 1.
        messageBean?.let { requestData.put("message_id", it.message_id) }
        requestData.put("is_all", if (messageBean == null) 1 else 0)

        HttpUtils.postUrlWithBaseResponse(
            this, "client/member/msg/readmsg", requestData.toString(), true,
            object : OnRequestSuccess<BaseResponse<Any>>() {
                override fun onSuccess(url: String?, data: BaseResponse<Any>?) {
                    super.onSuccess(url, data)
                    // autoRefresh fires the refresh listener, which resets to page 1 and reloads,
                    // so read changes appear in the list.
                    findViewById<SmartRefreshLayout>(R.id.srlRefresh).autoRefresh()
                }

                override fun onFailure(e: Exception?) {
                    super.onFailure(e)
                    // On failure the error is only logged, and the list is not refreshed.
                    e?.printStackTrace()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
