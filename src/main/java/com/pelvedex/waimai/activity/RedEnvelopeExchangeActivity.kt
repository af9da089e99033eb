/*
 * Lets the user enter a red-envelope exchange code. The exchange button refuses an empty field
 * with a toast; otherwise it stores the text in sn and posts it to the exchange endpoint. A
 * successful response closes the screen; when this screen was opened from RedEnvelopeActivity,
 * that screen's onStart then reloads the list. initData does nothing, and all setup is in
 * initView.
 */
package com.pelvedex.waimai.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.R
import com.pelvedex.waimai.utils.StatusBarTool
import org.json.JSONObject

class RedEnvelopeExchangeActivity : SwipeBaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Holds the last submitted code; it is empty until the button is pressed with text in the
     * field.
     */
    private var sn = ""

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<View>(R.id.titleBar).findViewById<ImageView>(R.id.back_iv) -> {
                finish()
            }
            findViewById<TextView>(R.id.reExchangeTV) -> {
                val reExInputET = findViewById<EditText>(R.id.reExInputET)
                // Only a completely empty field is refused; a code made of spaces is sent as
                // typed.
                if (reExInputET.text.isNullOrEmpty()) {
                    val toast = Toast.makeText(this, getString(R.string.兑换码不正确), Toast.LENGTH_SHORT)
                    toast.show()
                } else {
                    sn = reExInputET.text.toString()
                    exchangeRedEnvelopeData(sn)
                }
            }
        }
    }

    override fun initView() {
        StatusBarTool.setDrawerLayout(this, Color.parseColor("#FFFFFF"))
        Utils.setStatusBarTextColor(window)
        setContentView(R.layout.activity_exchange_red_envelope)

        findViewById<View>(R.id.titleBar).findViewById<ImageView>(R.id.back_iv).setOnClickListener(this)
        findViewById<View>(R.id.titleBar).findViewById<TextView>(R.id.title_tv).text = getString(R.string.兑换红包)
        findViewById<TextView>(R.id.reExchangeTV).setOnClickListener(this)
    }

    private fun exchangeRedEnvelopeData(sn: String) {
        val json = JSONObject()
        // The request body has a single field, for example {"sn":"CODE1"}.
        json.put("sn", sn)

        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/member/hongbao/exchange", json.toString(), false, object : OnRequestSuccess<BaseResponse<String>>() {
            // The String payload is not read; the screen is closed only on this success path.
            override fun onSuccess(url: String, data: BaseResponse<String>) {
                super.onSuccess(url, data)
                finish()
            }
        })
    }
}
