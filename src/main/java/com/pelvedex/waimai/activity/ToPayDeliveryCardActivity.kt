/*
 * Pays for a delivery card: the card id and price arrive as extras, initData shows the price and
 * asks for member info, and that reply decides whether the balance row is offered. A row tap sets
 * `code` and marks one selector icon. The confirm button, throttled and gated by checkValide,
 * calls payOrder. Both server replies come back through onSuccess, which routes them by URL.
 * Balance and card payments finish from the server reply alone; other methods go through
 * DealWithPayOrder or a WeChat success event. The EventBus registration and the click subscription
 * made in initView are released in onDestroy.
 */
package com.pelvedex.waimai.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvedex.common.model.Data_WaiMai_PayOrder
import com.pelvedex.common.model.RefreshEvent
import com.pelvedex.common.model.Response_Mine
import com.pelvedex.common.model.Response_WaiMai_PayOrder
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.NumberFormatUtils
import com.pelvedex.common.utils.OnRequestSuccessCallback
import com.pelvedex.common.utils.ToastUtil
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.R
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity
import org.json.JSONException
import org.json.JSONObject

class ToPayDeliveryCardActivity : PayActivity(), OnRequestSuccessCallback, View.OnClickListener {

    /**
     * Request code for the card picker, matched in onActivityResult.
     */
    private val SELETE_CREDIT = 0x0123

    /**
     * Extra keys are instance fields, so startActivity below is a member and needs an instance to
     * be called.
     */
    var CARD_ID = "CARD_ID"
    var MONEY = "MONEY"

    /**
     * The price travels as text; for example 15.5 becomes "15.5" and initData parses it back.
     */
    fun startActivity(context: Context, card_id: String, money: Double) {
        val it = Intent(context, ToPayDeliveryCardActivity::class.java)
        it.putExtra(CARD_ID, card_id)
        // initData reads the amount as a string extra
        it.putExtra(MONEY, money.toString())
        context.startActivity(it)

    }

    /**
     * Payment method sent as "code". Row taps set it, and the member-info reply sets it to "money"
     * when it preselects the balance row.
     */
    private var code = "yabandwxpay"
    private val use_money = 1
    /**
     * Stays null until the card picker returns; payOrder leaves paycard_id out while it is null.
     */
    private var mCurrentCardId: String? = null
    private lateinit var cardId: String
    private var money: Double = 0.0
    /**
     * True while the balance covers the price. It decides whether the balance icon counts in
     * checkValide and whether tips are drawn.
     */
    private var singleSelectMode = true

    override fun onBeforeAnimate() {

    }

    override fun onErrorAnimate() {

    }

    private var clickDisposable: Disposable? = null

    /**
     * Each payment row sets `code` first and then updates the icons, so the sent code always
     * matches the last row tapped.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> finish()

            findViewById<ConstraintLayout>(R.id.cl_money) -> {
                code = "money"
                v?.let { changeSelectStatusForSingleMode(it) }
            }
            findViewById<ConstraintLayout>(R.id.cl_wechat) -> {
                code = "yabandwxpay"
                v?.let { changeSelectStatusForSingleMode(it) }
            }
            findViewById<ConstraintLayout>(R.id.clCreditCard) -> {
                code = "stripe"
                v?.let { changeSelectStatusForSingleMode(it) }
            }
            findViewById<ConstraintLayout>(R.id.cl_stripeali) -> {
                code = "fusionalipay"
                v?.let { changeSelectStatusForSingleMode(it) }
            }
        }
    }


    override fun initData() {
        cardId = intent.getStringExtra(CARD_ID).toString()
        intent.getStringExtra(MONEY)?.let { money = it.toDouble() }
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.支付页面)
        // Uses Double's default text, so 15.5 shows as "€ 15.5".
        findViewById<TextView>(R.id.tv_payment_amount).text = "\u20ac ${money}"
        getUserInfo()
    }

    private var balance: String? = null
    private var isBalance = false

    private fun getUserInfo() {
        try {
            // The reply comes back to onSuccess under the URL "client/member/info".
            HttpUtils.postUrl(this, "client/member/info", null, true, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_pay_order_layout)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_money).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_wechat).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clCreditCard).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_stripeali).setOnClickListener(this)
        // Needed for onMessageEvent to receive the WeChat success event.
        EventBus.getDefault().register(this)
        // throttleFirst passes the first tap and drops others within one second. The filter then
        // blocks taps until checkValide is true.
        clickDisposable = RxView.clicks(findViewById<Button>(R.id.bt_confirm)).throttleFirst(1, TimeUnit.SECONDS).filter { checkValide() }
            .subscribe {
                payOrder("client/payment/peicard")
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        clickDisposable?.let { if (!it.isDisposed) it.dispose() }
    }

    private fun payOrder(api: String) {
        val obj = JSONObject()
        try {
            obj.put("card_id", cardId)
            obj.put("code", code)
            // paycard_id goes when the credit row is marked and the card picker has returned an
            // id.
            if (findViewById<ImageView>(R.id.ivCredit).isSelected) {
                mCurrentCardId?.let {
                    obj.put("paycard_id", mCurrentCardId)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // onSuccess handles only "client/payment/peicard" among payment URLs, so a reply to any
        // other api value is ignored.
        HttpUtils.postUrl(this, api, obj.toString(), true, this)
    }

    override fun onSuccess(url: String, s: String) {
        val gson = Gson()
        if (url == "client/payment/peicard") {
            val response: Response_WaiMai_PayOrder = gson.fromJson(s, Response_WaiMai_PayOrder::class.java)
            if (response.error == "0") {
                // For balance and card payments, the server reply completes the payment. Other
                // codes hand the returned data to PayOrder.
                if (code == "money") {
                    ToastUtil.show(response.message)
                    startActivity<DeliveryMyCardsActivity>()
                    finish()
                } else if (code == "stripe") {
                    ToastUtil.show(response.message)
                    startActivity<DeliveryMyCardsActivity>()
                    finish()
                } else {
                    val data = response.data
                    PayOrder(code, data)
                }
            } else {
                ToastUtil.show(response.message)
            }
        } else if (url == "client/member/info") {
            val response: Response_Mine = gson.fromJson(s, Response_Mine::class.java)
            if (response.error == "0") {
                balance = response.data.money
                // The balance row is offered only when it covers the price. For example, a balance
                // of 20.0 against money 15.5 gives true and preselects it, unless the user has
                // already picked a method.
                singleSelectMode = Utils.parseDouble(balance) >= money

                // checkValide is false when no icon is selected yet, so only then is the balance
                // row chosen for the user.
                if (singleSelectMode) {
                    if (!checkValide()) {
                        code = "money"
                        findViewById<ImageView>(R.id.iv_money).isSelected = true
                    }
                    findViewById<ConstraintLayout>(R.id.cl_money).visibility = View.VISIBLE
                } else {
                    findViewById<ConstraintLayout>(R.id.cl_money).visibility = View.GONE
                }
                findViewById<ImageView>(R.id.iv_money).setBackgroundResource(if (singleSelectMode) R.drawable.btn_dx_selector else R.drawable.btn_fx_selector)

                // Refreshes the tips, and reopens the card picker if the credit row is selected.
                changeTextStatus()
            } else {
                ToastUtil.show(response.message)
            }
        }
    }

    /**
     * The callback acts only on true. On false the screen stays open and shows nothing.
     */
    private fun PayOrder(code: String, data: Data_WaiMai_PayOrder) {
        DealWithPayOrder(code, data) {
            if (it) {
                ToastUtil.show(getString(if (it) R.string.支付成功 else R.string.支付失败))
                finish()
                startActivity<DeliveryMyCardsActivity>()
            }
        }
    }

    @Subscribe
    fun onMessageEvent(event: RefreshEvent) {
        // WeChat success arrives here by event rather than through the DealWithPayOrder callback,
        // and ends the screen the same way.
        if (event.getmMsg() == "weixin_pay_success") {
            finish()
            startActivity<DeliveryMyCardsActivity>()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. A result without data sets mCurrentCardId to null, which
        // drops paycard_id from the next payment.
        if (requestCode == SELETE_CREDIT) {
            mCurrentCardId = data?.getStringExtra("card_id")
        }
    }

    private fun checkValide(): Boolean {
        // A chain of xors is true when an odd number of icons are selected.
        // changeSelectStatusForSingleMode leaves at most one selected, so in practice this means
        // exactly one. Only wechat selected gives true; none gives false. Outside single mode, the
        // balance icon is ignored.
        return if (singleSelectMode) findViewById<ImageView>(R.id.iv_money).isSelected xor findViewById<ImageView>(R.id.iv_ali).isSelected xor findViewById<ImageView>(
                R.id.iv_wechat
            ).isSelected xor findViewById<ImageView>(R.id.ivCredit).isSelected xor findViewById<ImageView>(R.id.iv_stripeali).isSelected
        else findViewById<ImageView>(R.id.iv_ali).isSelected xor findViewById<ImageView>(R.id.iv_wechat).isSelected xor findViewById<ImageView>(
            R.id.ivCredit
        ).isSelected xor findViewById<ImageView>(R.id.iv_stripeali).isSelected
    }

    private fun getPayCode(): String {
        if (singleSelectMode) {
            when {
                findViewById<ImageView>(R.id.iv_money).isSelected -> return "money"
                findViewById<ImageView>(R.id.iv_ali).isSelected -> return "alipay"
                findViewById<ImageView>(R.id.iv_wechat).isSelected -> return "yabandwxpay"
                findViewById<ImageView>(R.id.ivCredit).isSelected -> return "stripe"//credit
                findViewById<ImageView>(R.id.iv_stripeali).isSelected -> return "fusionalipay"//stripeali
            }
        }
        return "yabandwxpay"
    }

    private fun changeTextStatus() {
        if (singleSelectMode) {
            // The formatted price is shown only beside the selected row, and every other tip is
            // cleared.
            val tip = getString(R.string.pay_tip_format, NumberFormatUtils.getInstance().format(money))
            findViewById<TextView>(R.id.tv_money_tip).text = if (findViewById<ImageView>(R.id.iv_money).isSelected) tip else ""
            findViewById<TextView>(R.id.tv_ali_tip).text = if (findViewById<ImageView>(R.id.iv_ali).isSelected) tip else ""
            findViewById<TextView>(R.id.tv_wechat_tip).text = if (findViewById<ImageView>(R.id.iv_wechat).isSelected) tip else ""
            findViewById<TextView>(R.id.tvCreditTip).text = if (findViewById<ImageView>(R.id.ivCredit).isSelected) tip else ""
            findViewById<TextView>(R.id.tv_stripeali_tip).text = if (findViewById<ImageView>(R.id.iv_stripeali).isSelected) tip else ""
        }
        // This runs on every refresh while the credit row is selected, so tapping that row again
        // reopens the picker.
        if (findViewById<ImageView>(R.id.ivCredit).isSelected) {
            startActivityForResult(Intent(this, SeleteCreditCardActivity::class.java), SELETE_CREDIT)
        }
    }

    private fun changeSelectStatusForSingleMode(v: View) {
        // Each icon is selected only if its own row was clicked, which leaves at most one
        // selected.
        findViewById<ImageView>(R.id.iv_money).isSelected = v.id == R.id.cl_money
        findViewById<ImageView>(R.id.iv_ali).isSelected = v.id == R.id.cl_ali
        findViewById<ImageView>(R.id.iv_wechat).isSelected = v.id == R.id.cl_wechat
        findViewById<ImageView>(R.id.ivCredit).isSelected = v.id == R.id.clCreditCard
        findViewById<ImageView>(R.id.iv_stripeali).isSelected = v.id == R.id.cl_stripeali
        changeTextStatus()
    }
}
