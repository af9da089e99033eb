/*
 * A bottom-sheet payment chooser. The constructor compares the balance with the order amount to
 * decide whether the wallet is an exclusive choice or is combined with one outside method. Row
 * clicks go through onClick into the single- or multi-mode handler, which refreshes the amount
 * tips via changeTextStatus and informs the listener. The selection lives only in the isSelected
 * flags of the icon views. getPayCode, checkValide and the confirm handler read those flags back
 * to build a JSON request, which is handed to onPayment before the dialog dismisses itself.
 */
package com.pelvedex.waimai.dialog

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pelvedex.common.utils.LogUtil
import com.pelvedex.common.utils.NumberFormatUtils
import com.pelvedex.waimai.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Every listener callback is skipped while onPaymentListener is null, and it can be assigned after
 * construction.
 */
class PaymentDialog(val mContext: Context, val orderId: String,
                    private val orderAmount: Double, private val balance: Double,
                    var onPaymentListener: OnPaymentListener? = null) : BottomSheetDialog(mContext, R.style.Dialog), View.OnClickListener {

    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    private val TAG = "PaymentDialog"
    private val REQUEST_CREDIT_CARD = 1
    private var clickDisposable: Disposable? = null

    /**
     * Assigned from getPayCode on each accepted confirm click; reading it before the first one
     * throws because it is lateinit.
     */
    lateinit var code: String//支付类型

    private var singleSelectMode: Boolean = true

    private var stripeCode = "stripe"
    /**
     * Sent as card_id only while the credit row is selected; it is set through setSeletedCardId.
     */
    var stripeCard_id = ""


    init {
        // Single mode applies when the wallet covers the order or is empty. Balance 50 with amount
        // 30 gives true, and balance 0 gives true. Balance 10 with amount 30 gives false, so the
        // wallet is combined with another method.
        singleSelectMode = (balance >= orderAmount) || (balance == 0.00)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_payment_layout)
        // Keeps the sheet behavior so onStart can expand it; it stays null if no such frame is
        // found.
        findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { behavior = BottomSheetBehavior.from(it) }
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams

        // Handlers are attached before the preselection below. Setting isSelected directly does
        // not go through onClick, so switchPayType is not called for the initial choice.
        intiClickEvent()

        findViewById<TextView>(R.id.tag6)!!.text = context.getString(R.string.支付宝支付)

        val tvTitle = findViewById<TextView>(R.id.tvTitle)!!

        // The title is the fixed prompt followed by the formatted order amount, coloured like the
        // wallet balance tip.
        val builder = SpannableStringBuilder()
        builder.append(mContext.getString(R.string.应支付金额))
        val pinkSS = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FF725C))
        builder.append(NumberFormatUtils.getInstance().format(orderAmount), pinkSS, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTitle.text = builder

        // With a zero balance, the wallet row is made unclickable and greyed, and ivWechat is
        // preselected. This must follow intiClickEvent, because setOnClickListener makes a view
        // clickable again. In multi mode, wallet and ivWechat start selected together.
        if (singleSelectMode) {
            if (balance == 0.00) {
                findViewById<ConstraintLayout>(R.id.clMoney)!!.isClickable = false
                findViewById<TextView>(R.id.tag2)!!.setTextColor(context.getResources().getColor(R.color.color_88999999))
                findViewById<ImageView>(R.id.ivWechat)!!.isSelected = true
            } else {
                findViewById<ImageView>(R.id.ivMoney)!!.isSelected = true
            }
        } else {
            findViewById<ImageView>(R.id.ivMoney)!!.isSelected = true
            findViewById<ImageView>(R.id.ivWechat)!!.isSelected = true
        }


        // The wallet icon uses the single-choice selector in single mode and the multiple-choice
        // selector otherwise, matching how its row toggles.
        findViewById<ImageView>(R.id.ivMoney)!!.setBackgroundResource(if (singleSelectMode) {//单选
            R.drawable.btn_dx_selector
        } else {
            R.drawable.btn_fx_selector//复选
        })

        changeTextStatus()
    }

    private fun intiClickEvent() {
        findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener { dismiss() }
        findViewById<ConstraintLayout>(R.id.clMoney)!!.setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clAli)!!.setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clWechat)!!.setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clCreditCard)!!.setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_stripeAlipay)!!.setOnClickListener(this)

        // throttleFirst passes only the first click in any one-second window. filter drops clicks
        // while checkValide is false, so no request is built without a valid choice.
        clickDisposable = RxView.clicks(findViewById<Button>(R.id.btConfirm)!!)//防止重复点击
                .throttleFirst(1, TimeUnit.SECONDS)
                .filter { checkValide() }
                .subscribe {
                    code = getPayCode()
                    val json = JSONObject()
                    try {
                        json.put("order_id", orderId)
                        json.put("code", code)
                        // Example in multi mode with wallet and credit selected: order_id, code
                        // stripe, card_id, and use_money 1.
                        if (findViewById<ImageView>(R.id.ivCredit)!!.isSelected) {
                            json.put("card_id", stripeCard_id)
                        }
                        if (!singleSelectMode) {
                            json.put("use_money", if (findViewById<ImageView>(R.id.ivMoney)!!.isSelected) 1 else 0)
                        }
                        // Clearing the dismiss listener first keeps a listener set by the caller
                        // from running for a completed choice. onPayment runs before the dialog
                        // closes.
                        setOnDismissListener(null)
                        onPaymentListener?.onPayment(json.toString())
                        dismiss()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
    }

    /**
     * Reads the icon flags in a fixed priority. In single mode, the first selected of wallet,
     * ivAli, credit and ivStripeAlipay gives money, alipay, stripe or fusionalipay, and anything
     * else gives yabandwxpay. In multi mode the wallet never becomes the code, because it travels
     * as use_money.
     */
    private fun getPayCode(): String {
        var type = ""
        when {
            singleSelectMode -> {
                type =
                        when {
                            findViewById<ImageView>(R.id.ivMoney)!!.isSelected -> "money"
                            findViewById<ImageView>(R.id.ivAli)!!.isSelected -> "alipay"
                            findViewById<ImageView>(R.id.ivCredit)!!.isSelected -> stripeCode
                            findViewById<ImageView>(R.id.ivStripeAlipay)!!.isSelected -> "fusionalipay"
                            else -> "yabandwxpay"
                        }
            }
            findViewById<ImageView>(R.id.ivAli)!!.isSelected -> type = "alipay"
            findViewById<ImageView>(R.id.ivCredit)!!.isSelected -> type = stripeCode
            findViewById<ImageView>(R.id.ivStripeAlipay)!!.isSelected -> type = "fusionalipay"
            else -> type = "yabandwxpay"
        }
        return type
    }

    /**
     * The xor chain is true when an odd number of flags are set. The selection handlers keep
     * exactly one set: across all five in single mode, and across the four outside methods in
     * multi mode, where the wallet is excluded. With those handlers, this means one choice is
     * present.
     */
    private fun checkValide(): Boolean {
        return if (singleSelectMode) {
            (findViewById<ImageView>(R.id.ivMoney)!!.isSelected.xor(findViewById<ImageView>(R.id.ivAli)!!.isSelected).xor(findViewById<ImageView>(R.id.ivWechat)!!.isSelected)).xor(findViewById<ImageView>(R.id.ivCredit)!!.isSelected).xor(findViewById<ImageView>(R.id.ivStripeAlipay)!!.isSelected)
        } else {
            (findViewById<ImageView>(R.id.ivAli)!!.isSelected.xor(findViewById<ImageView>(R.id.ivWechat)!!.isSelected)).xor(findViewById<ImageView>(R.id.ivCredit)!!.isSelected).xor(findViewById<ImageView>(R.id.ivStripeAlipay)!!.isSelected)
        }
    }

    /**
     * Opens the sheet fully expanded each time it is shown. skipCollapsed makes a downward drag
     * hide it instead of stopping at the collapsed height.
     */
    override fun onStart() {
        super.onStart()
        behavior?.skipCollapsed = true
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }


    /**
     * The credit row first informs the listener through creditcardClicked, then changes selection
     * like the other rows. v is expected to be one of the five rows registered in intiClickEvent.
     */
    override fun onClick(v: View?) {
        if (singleSelectMode) {  //单选
            if (v != null && v.id == R.id.clCreditCard) {  //信用卡
                onPaymentListener?.creditcardClicked(v)
                changeSelectStatusForSingleMode(v)
            } else {
                changeSelectStatusForSingleMode(v!!)
            }
        } else {  //复选
            if (v != null && v.id == R.id.clCreditCard) {  //信用卡
                onPaymentListener?.creditcardClicked(v)
                changeSelectStatusForMultipleMode(v)
            } else {
                changeSelectStatusForMultipleMode(v!!)
            }
        }
    }

    /**
     * Selects only the icon of the clicked row and clears the other four, then refreshes the tips
     * and notifies the listener.
     */
    private fun changeSelectStatusForSingleMode(view: View) {
        findViewById<ImageView>(R.id.ivMoney)!!.isSelected = view.id == R.id.clMoney
        findViewById<ImageView>(R.id.ivAli)!!.isSelected = view.id == R.id.clAli
        findViewById<ImageView>(R.id.ivWechat)!!.isSelected = view.id == R.id.clWechat
        findViewById<ImageView>(R.id.ivCredit)!!.isSelected = view.id == R.id.clCreditCard
        findViewById<ImageView>(R.id.ivStripeAlipay)!!.isSelected = view.id == R.id.cl_stripeAlipay
        changeTextStatus()
        onPaymentListener?.switchPayType(view)
    }

    private fun changeSelectStatusForMultipleMode(view: View) {
        when {
            // The wallet toggles. If no outside method is selected at that moment, ivWechat is
            // turned on, so a second method stays present.
            view.id == R.id.clMoney -> {
                //限制钱包
                findViewById<ImageView>(R.id.ivMoney)!!.isSelected = !findViewById<ImageView>(R.id.ivMoney)!!.isSelected
                if (!findViewById<ImageView>(R.id.ivAli)!!.isSelected && !findViewById<ImageView>(R.id.ivStripeAlipay)!!.isSelected && !findViewById<ImageView>(R.id.ivWechat)!!.isSelected && !findViewById<ImageView>(R.id.ivCredit)!!.isSelected) {
                    findViewById<ImageView>(R.id.ivWechat)!!.isSelected = true
                }
                changeTextStatus()
            }
            // Clicking an already selected ivStripeAlipay, WeChat or credit row returns without
            // change and without switchPayType. The ivAli row is not in this list, so clicking it
            // again re-selects it and still notifies the listener.
            view.id == R.id.cl_stripeAlipay && findViewById<ImageView>(R.id.ivStripeAlipay)!!.isSelected -> return
            view.id == R.id.clWechat && findViewById<ImageView>(R.id.ivWechat)!!.isSelected -> return
            view.id == R.id.clCreditCard && findViewById<ImageView>(R.id.ivCredit)!!.isSelected -> return
            else -> {
                // Any other outside row becomes the only selected outside method, and the wallet
                // flag is left as it is.
                findViewById<ImageView>(R.id.ivAli)!!.isSelected = view.id == R.id.clAli
                findViewById<ImageView>(R.id.ivStripeAlipay)!!.isSelected = view.id == R.id.cl_stripeAlipay
                findViewById<ImageView>(R.id.ivWechat)!!.isSelected = view.id == R.id.clWechat
                findViewById<ImageView>(R.id.ivCredit)!!.isSelected = view.id == R.id.clCreditCard
                changeTextStatus()
            }
        }
        onPaymentListener?.switchPayType(view)
    }

    /**
     * In single mode, the selected row shows the full order amount. In multi mode, the wallet row
     * shows the balance and the outside method shows the remainder. With amount 30 and balance 10,
     * that is 20 with the wallet on and 30 with it off.
     */
    private fun changeTextStatus() {
        val needTopUp: String//需要支付多少钱
        if (singleSelectMode) {//单选
            needTopUp = mContext.getString(R.string.pay_tip_format, NumberFormatUtils.getInstance().format(orderAmount))
            findViewById<TextView>(R.id.tvMoneyTip)!!.text = if (findViewById<ImageView>(R.id.ivMoney)!!.isSelected) needTopUp else ""
            findViewById<TextView>(R.id.tvAliTip)!!.text = if (findViewById<ImageView>(R.id.ivAli)!!.isSelected) needTopUp else ""
            findViewById<TextView>(R.id.tvWechatTip)!!.text = if (findViewById<ImageView>(R.id.ivWechat)!!.isSelected) needTopUp else ""
            findViewById<TextView>(R.id.tvCreditTip)!!.text = if (findViewById<ImageView>(R.id.ivCredit)!!.isSelected) needTopUp else ""
            findViewById<TextView>(R.id.tvStripeAlipay)!!.text = if (findViewById<ImageView>(R.id.ivStripeAlipay)!!.isSelected) needTopUp else ""
        } else {
            val moneyTip = getMoneyTip()
            findViewById<TextView>(R.id.tvMoneyTip)!!.text = moneyTip
            val num = if (findViewById<ImageView>(R.id.ivMoney)!!.isSelected) orderAmount - balance else orderAmount
            needTopUp = mContext.getString(R.string.pay_tip_format2, NumberFormatUtils.getInstance().format(num))
            findViewById<TextView>(R.id.tvAliTip)!!.text = if (findViewById<ImageView>(R.id.ivAli)!!.isSelected) needTopUp else ""
            findViewById<TextView>(R.id.tvWechatTip)!!.text = if (findViewById<ImageView>(R.id.ivWechat)!!.isSelected) needTopUp else ""
            findViewById<TextView>(R.id.tvCreditTip)!!.text = if (findViewById<ImageView>(R.id.ivCredit)!!.isSelected) needTopUp else ""
            findViewById<TextView>(R.id.tvStripeAlipay)!!.text = if (findViewById<ImageView>(R.id.ivStripeAlipay)!!.isSelected) needTopUp else ""
        }
    }

    /**
     * Returns empty text when the wallet is off. Otherwise the balance is coloured from its first
     * position to the end of the tip. If it is absent or at the very start, so pos is not above 0,
     * the tip stays plain.
     */
    private fun getMoneyTip(): SpannableString {
        if (findViewById<ImageView>(R.id.ivMoney)!!.isSelected) {
            val balanceformat = NumberFormatUtils.getInstance().format(balance)

            val moneyTip = mContext.getString(R.string.pay_tip_format3, balanceformat)
            val spanStr = SpannableString(moneyTip)
            val pos = moneyTip.indexOf(balanceformat)
            if (pos > 0) {
                val spanColor = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FF725C))
                spanStr.setSpan(spanColor, pos, spanStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spanStr
        }
        return SpannableString("")
    }

    /**
     * Stores the card id that confirm sends when the credit row is selected, and logs it.
     */
    fun setSeletedCardId(mCurrentCardId: String) {
        this.stripeCard_id = mCurrentCardId
        LogUtil.d("card_id----$stripeCard_id")
    }


    /**
     * onPayment receives the JSON request string on confirm. switchPayType receives the clicked
     * row after a selection change that is not cut short. creditcardClicked receives the credit
     * row before its selection changes.
     */
    interface OnPaymentListener {
        fun onPayment(paymentParam: String)
        fun switchPayType(view: View)
        fun creditcardClicked(view: View)
    }

}
