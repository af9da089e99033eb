/*
 * Lets the user type a promotion code and submit it, either by pressing Enter in the field or by
 * tapping the button; both paths go through validateCode. Empty or whitespace-only input is
 * refused with a toast, and anything else is posted as JSON to the validate endpoint. On success a
 * confirmation toast shows, and any redirect URL in the response is handed to JHRoute; on failure
 * the exception message is toasted. Views are looked up by id at each use rather than held in
 * fields.
 */
package com.pelvedex.waimai.activity

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelvedex.common.model.Response_Promotion_Validation
import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.JHRoute
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.common.utils.ToastUtil
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.R
import com.pelvedex.waimai.utils.StatusBarTool
import org.json.JSONObject

class PromotionCodeValidateActivity : AppCompatActivity(), View.OnClickListener, View.OnKeyListener {

    /**
     * Only the key-down of Enter submits, so one press sends the code once rather than on both
     * down and up; every other key returns false and keeps its normal editing behaviour.
     */
    override fun onKey(v: View?, keyCode: Int, keyevent: KeyEvent?): Boolean {
        if (keyevent?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            validateCode()
            return true
        }
        return false
    }

    private fun validateCode(){
        val promotionValidateEt = findViewById<EditText>(R.id.promotionValidateEt)
        // Text made only of spaces, such as "   ", also counts as empty here and is never sent.
        if (promotionValidateEt.text.isNullOrEmpty() || promotionValidateEt.text.isNullOrBlank()){
            ToastUtil.show(getString(R.string.code_not_allow_empty))
        }else{
            validatePromotionCode(promotionValidateEt.text.toString())
        }
    }

    /**
     * 请求提交优惠码
     */
    private fun validatePromotionCode(code: String) {
        // The request body is a single JSON object, for example {"code":"ABC123"}.
        val json = JSONObject()
        json.put("code", code)
        HttpUtils.postUrlWithBaseResponse(
                this,
                "client/member/promotion/validate_code",
                json.toString(),
                true,
                object :
                        OnRequestSuccess<BaseResponse<Response_Promotion_Validation>>() {
                    override fun onSuccess(
                            url: String?,
                            data: BaseResponse<Response_Promotion_Validation>?
                    ) {
                        super.onSuccess(url, data)
                        ToastUtil.show(getString(R.string.promotion_code_validate_success))
                        // The success toast always shows, but routing happens only when the
                        // response, its data and redirectUrl are all non-null.
                        data?.let {
                            it.data?.redirectUrl?.let {
                                JHRoute.route(it)
                            }
                        }
                    }

                    override fun onFailure(e: Exception?) {
                        super.onFailure(e)
                        ToastUtil.show(e?.message)
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarTool.setDrawerLayout(this, Color.parseColor("#FFFFFF"))
        Utils.setStatusBarTextColor(window)
        setContentView(R.layout.activity_promotion_code_validate)
        // The title text and back arrow sit inside the included titleBar view, so they are found
        // through it.
        findViewById<View>(R.id.titleBar).findViewById<TextView>(R.id.title_tv).text = getString(R.string.优惠码兑换)
        findViewById<View>(R.id.titleBar).findViewById<ImageView>(R.id.back_iv).setOnClickListener(this)

        findViewById<EditText>(R.id.promotionValidateEt).setOnKeyListener(this)
        findViewById<Button>(R.id.promotionCodeValidateBtn).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view) {
            // Each branch compares the clicked view with the same view instance that received this
            // listener in onCreate.
            findViewById<View>(R.id.titleBar).findViewById<ImageView>(R.id.back_iv) -> {
                finish()
            }
            findViewById<Button>(R.id.promotionCodeValidateBtn) ->{
                validateCode()
            }
        }
    }


}
