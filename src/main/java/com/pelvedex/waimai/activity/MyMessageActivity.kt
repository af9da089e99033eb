/*
 * Shows two message summaries, one for order messages and one for other notices, each with an
 * unread dot and its first entry. initData posts to client/member/msg/index with an empty body,
 * and a non-null response is handed to fillData, which fills both rows the same way. Each row's
 * click opens MessageActivity built with the number for that row, 19 or 20.
 */
package com.pelvedex.waimai.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.MyMessageBean
import com.pelvedex.waimai.utils.StatusBarTool
import kotlinx.android.synthetic.main.activity_my_message.*

class MyMessageActivity: SwipeBaseActivity() {
    override fun initView() {
        StatusBarTool.setDrawerLayout(this, Color.parseColor("#FFFFFF"))
        Utils.setStatusBarTextColor(window)
        setContentView(R.layout.activity_my_message)

        title_tv.setText(R.string.str_我的消息)
        back_iv.setOnClickListener { finish() }

        clOrder.setOnClickListener {
            startActivity(MessageActivity.buildIntent(this, 19))
        }

        clTip.setOnClickListener {
            startActivity(MessageActivity.buildIntent(this, 20))
        }
    }

    override fun initData() {
        requestData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun requestData() {
        HttpUtils.postUrlWithBaseResponse(
            this, "client/member/msg/index", "", true,
            object : OnRequestSuccess<BaseResponse<MyMessageBean>>() {
                override fun onSuccess(url: String?, data: BaseResponse<MyMessageBean>?) {
                    super.onSuccess(url, data)

                    // A null response leaves the screen as laid out, and a failure only prints the
                    // stack trace.
                    data?.let {
                        fillData(it.data)
                    }
                }

                override fun onFailure(e: java.lang.Exception?) {
                    super.onFailure(e)

                    e?.printStackTrace()
                }
            })
    }

    private fun fillData(data: MyMessageBean) {
        // 订单消息
        var orderMsg = data.order_msg
        // read_count is parsed with Utils.parseInt and the dot shows only for a result above 0, so
        // 3 shows it and 0 hides it.
        vOrderPoint.visibility = if (Utils.parseInt(orderMsg.read_count) > 0) View.VISIBLE else View.GONE

        // The first message in the list fills the row; a null or empty list shows the no-message
        // text and clears the time.
        if (orderMsg.msg != null && !orderMsg.msg.isEmpty()) {
            var bean = orderMsg.msg[0]
            tvOrderMsg.text = bean.content
            // dateline is formatted by Utils.convertDate as year-month-day hour:minute.
            tvOrderMsgTime.text = Utils.convertDate(bean.dateline, "yyyy-MM-dd HH:mm")
        } else {
            tvOrderMsg.setText(R.string.暂无消息)
            tvOrderMsgTime.text = ""
        }

        // The notice row follows the same rules as the order row above.
        var otherMsg = data.other_msg
        vTipPoint.visibility = if (Utils.parseInt(otherMsg.read_count) > 0) View.VISIBLE else View.GONE

        if (otherMsg.msg != null && !otherMsg.msg.isEmpty()) {
            var bean = otherMsg.msg[0]
            tvTipMsg.text = bean.content
            tvTipMsgTime.text = Utils.convertDate(bean.dateline, "yyyy-MM-dd HH:mm")
        } else {
            tvTipMsg.setText(R.string.暂无消息)
            tvTipMsgTime.text = ""
        }
    }
}
