/*
 * Shows one flash-sale offer: the offer id arrives in the launching intent, is posted to the
 * detail endpoint, and the response fills every view on the screen. initView sets the layout and
 * the fixed click listeners, and initData sends the request. The success callback attaches the
 * listeners that need response data (dial, map, copy, buy), starts a countdown to the sale time,
 * and renders the HTML description with images filled in later by Glide. The response's notes
 * labels are kept for the condition dialog, and the countdown is kept so onDestroy can cancel it.
 */
package com.pelvedex.waimai.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LevelListDrawable
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.text.Html
import android.util.DisplayMetrics
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.common.utils.ToastUtil
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.R
import com.pelvedex.waimai.dialog.ShowConditionDialog
import com.pelvedex.waimai.model.NotesLabel
import com.pelvedex.waimai.model.RushBuyDetailModel
import com.pelvedex.waimai.utils.TimeUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import kotlinx.android.synthetic.main.activity_rush_buy_detail.*
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.textColor
import org.jetbrains.anko.windowManager
import org.json.JSONObject

/**
 * Handles clicks only for the back, question and copy-address views; every other listener is
 * attached inside the response callback.
 */
class RushBuyDetailActivity : SwipeBaseActivity(), View.OnClickListener {
    companion object {
        /**
         * Used as the intent extra key, as the JSON field name in the request body, and as the
         * extra key handed on to the pre-order screen.
         */
        const val QIANG_ID = "qiang_id"
    }

    /**
     * Filled through a string template, so a missing extra becomes the text "null" rather than a
     * Kotlin null.
     */
    private var qiangId = ""
    /**
     * Stays empty until a response arrives, so the condition dialog opened before then gets an
     * empty list.
     */
    private var notesLabel:List<NotesLabel> = emptyList()
    /** The sale countdown, stopped when the screen goes. */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Views are matched by identity against the synthetic view properties, so any other view
     * passed in is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            rushBuyDetailBackIV -> finish()
            rushBuyQuestionTV -> showConditionDialog()
            rushBuyDataDetailAddressPressTV -> {
                //获取剪切板管理器
                val cmb = MyApplication.context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Copies whatever the address view currently shows, which is the response's shop
                // address once loaded.
                cmb.text = rushBuyDataDetailAddressTV.text
                Toast.makeText(this, getString(R.string.复制成功), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from writing into views of a destroyed screen; it is null if no
        // response ever arrived.
        countDownTimer?.cancel()
    }

    override fun initView() {
        setContentView(R.layout.activity_rush_buy_detail)
        rushBuyDetailBackIV.setOnClickListener(this)
        rushBuyQuestionTV.setOnClickListener(this)
        rushBuyDataDetailAddressPressTV.setOnClickListener(this)
    }

    override fun initData() {
        requestRushBuyDetailData()
        //滚动到顶部
        rushBuyItemSV.post {
            rushBuyItemSV.fullScroll(ScrollView.FOCUS_UP)
        }
    }

    //请求 抢购详情
    private fun requestRushBuyDetailData() {
        qiangId = "${intent.getStringExtra(QIANG_ID)}"

        val obj = JSONObject()
        obj.put(QIANG_ID, qiangId)
        // The body is a JSON object with the single field qiang_id.
        HttpUtils.postUrlWithBaseResponse(MyApplication.context,
                "client/qiang/qiang/detail",
                obj.toString(),
                false,
                object : OnRequestSuccess<BaseResponse<RushBuyDetailModel>>() {
                    override fun onSuccess(url: String, data: BaseResponse<RushBuyDetailModel>) {
                        super.onSuccess(url, data)
                        notesLabel = data.data.detail.notesLabel
                        rushBuyShopName2TV.text = data.data.detail.shopName
                        Utils.LoadRoundPicture(MyApplication.context, "${data.data.detail.photo}", rushBuyItemPhotoIV)
                        rushBuyShopPlatoNameTV.text = data.data.detail.title
                        rushBuyDetailNewPriceTV.text = data.data.detail.discountPrice
                        rushBuyDetailOldPriceTV.text = data.data.detail.price
                        rushBuyDetailRemainTV.text = String.format(getString(R.string.剩余xx), data.data.detail.sku, data.data.detail.countSku)
                        // qiangLtime is read as epoch seconds, hence the factor 1000 before
                        // subtracting the current millisecond time; a sale time already past gives
                        // zero or less and CountDownTimer then finishes at start without ticking.
                        val millisInFuture = data.data.detail.qiangLtime.toLong() * 1000 - System.currentTimeMillis()

                        //使用倒计时
                        countDownTimer = MyCountDownTimer(
                                millisInFuture,
                                1000,
                                rushBuyDetailDayTV,
                                rushBuyDetailHourTV,
                                rushBuyDetailMinTV,
                                rushBuyDetailSecondTV)
                        // Ticks every 1000 ms and writes days, hours, minutes and seconds into the
                        // four views.
                        countDownTimer?.start()

                        // Indexes 0 to 3 are read directly, so a notes list with fewer than four
                        // entries throws inside this callback and the views after this point stay
                        // unfilled.
                        rushBuyReimbursableTV.text = String.format(getString(R.string.x规则), data.data.detail.notesLabel[0].title)
                        rushBuyConsumeTV.text = String.format(getString(R.string.x规则), data.data.detail.notesLabel[1].title)
                        rushBuyLimitedTV.text = String.format(getString(R.string.x规则), data.data.detail.notesLabel[2].title)
                        rushBuyWithoutColaTV.text = String.format(getString(R.string.x规则), data.data.detail.notesLabel[3].title)

                        rushBuyConditionDetailTV.text = data.data.detail.rules
                        rushBuyBuyDateDetailTV.text = TimeUtil.getDateToString(data.data.detail.qiangLtime.toLong() * 1000, "dd-MM-yyyy HH:mm")
                        // An empty useLtime leaves the field blank; otherwise it is converted from
                        // seconds and formatted like the sale date.
                        if ("" == data.data.detail.useLtime) rushBuyUseDateDetailTV.text = "" else {
                            rushBuyUseDateDetailTV.text = TimeUtil.getDateToString(data.data.detail.useLtime.toLong() * 1000, "dd-MM-yyyy HH:mm")
                        }
                        rushBuyDataDetailNameTV.text = data.data.detail.shopName
                        rushBuyDataDetailAddressTV.text = data.data.detail.shopAddr

                        //拨打电话
                        rushBuyContactIV.setOnClickListener {
                            // ACTION_DIAL only opens the dialer with the number filled in, so no
                            // call permission is needed.
                            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${data.data.detail.shopPhone}")))
                        }

                        //选择 地址
                        rushBuyDataDetailAddressTV.setOnClickListener {
                            val endLat = data.data.detail.shopLat
                            val endLng = data.data.detail.shopLng
                            val params = arrayOf("endLat" to endLat, "endLng" to endLng)
                            // The map screen receives the shop coordinates as the extras endLat
                            // and endLng.
                            AnkoInternals.internalStartActivity(this@RushBuyDetailActivity, MapLocationActivity::class.java, params)
                        }

                        rushBuyDataDetailAddressTV.setOnLongClickListener {
                            val cmb = MyApplication.context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                            // The clip label is the localized shop-address string; the clip text
                            // is the address shown.
                            cmb.setPrimaryClip(ClipData.newPlainText(getString(R.string.商家地址), rushBuyDataDetailAddressTV.text))
                            // Returning true consumes the long press, so releasing the finger does
                            // not also open the map.
                            true
                        }
                        //商品详情
                        if (Build.VERSION.SDK_INT >= 24) {
                            // API 24 and above need the flag overload; both branches share the
                            // same image-loading getter.
                            rushBuyDetailContentTV.text = Html.fromHtml(data.data.detail.info, Html.FROM_HTML_MODE_LEGACY, Html.ImageGetter {
                                // ImageGetter must return a drawable at once, so an empty
                                // LevelListDrawable is handed back as a placeholder and filled
                                // when Glide delivers the bitmap.
                                val levelListDrawable = LevelListDrawable()
                                Glide.with(MyApplication.context).asBitmap().load(it).into(object : SimpleTarget<Bitmap>() {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        val drawable = BitmapDrawable(resources, resource)
                                        val imageHeight = resource.height
                                        val imageWidth = resource.width
                                        val metric = DisplayMetrics()
                                        MyApplication.context.windowManager.defaultDisplay.getMetrics(metric)
                                        //防止图片过宽
                                        val rate = (metric.widthPixels.toDouble() / imageWidth)
                                        // Scales the image to screen width and keeps its aspect
                                        // ratio: a 1080-pixel screen and a 540x300 image give rate
                                        // 2.0 and bounds 1080x600.
                                        levelListDrawable.setBounds(0, 0, metric.widthPixels, (rate * imageHeight).toInt())
                                        // Before level 1 is added and selected no level matches,
                                        // so the placeholder draws nothing.
                                        levelListDrawable.addLevel(1, 1, drawable)
                                        levelListDrawable.level = 1
                                        rushBuyDetailContentTV.invalidate()
                                        // Reassigning the same text makes the TextView lay out the
                                        // spans again so the new drawable bounds take effect;
                                        // invalidate alone only redraws at the old size.
                                        rushBuyDetailContentTV.text = rushBuyDetailContentTV.text
                                    }
                                })
                                levelListDrawable
                            }, null)
                        } else {
                            // Legacy overload for devices below API 24, with the same placeholder
                            // and scaling steps.
                            rushBuyDetailContentTV.text = Html.fromHtml(data.data.detail.info, Html.ImageGetter {
                                val levelListDrawable = LevelListDrawable()
                                Glide.with(MyApplication.context).asBitmap().load(it).into(object : SimpleTarget<Bitmap>() {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        val drawable = BitmapDrawable(resources, resource)
                                        val imageHeight = resource.height
                                        val imageWidth = resource.width
                                        val metric = DisplayMetrics()
                                        MyApplication.context.windowManager.defaultDisplay.getMetrics(metric)
                                        //防止图片过宽
                                        val rate = (metric.widthPixels.toDouble() / imageWidth)
                                        levelListDrawable.setBounds(0, 0, metric.widthPixels, (rate * imageHeight).toInt())
                                        levelListDrawable.addLevel(1, 1, drawable)
                                        levelListDrawable.level = 1
                                        rushBuyDetailContentTV.invalidate()
                                        rushBuyDetailContentTV.text = rushBuyDetailContentTV.text
                                    }
                                })
                                levelListDrawable
                            }, null)
                        }

                        //引入的 下单组件
                        rushBuyPriceFinalTV.text = data.data.detail.discountPrice
                        rushBuyOldPriceTV.text = data.data.detail.price
                        //折扣 计算
                        var discountStr = Math.rint(100 - data.data.detail.discount.toDouble() * 100).toInt().toString()
                        rushBuyDiscountTV.text = "${String.format(getString(R.string.x折), discountStr)}%"
                        //判断是否 抢完
                        if (data.data.detail.sku.toInt() > 0) {
                            buyTV.text = getString(R.string.立即购买)
                            buyTV.textColor = getColor(R.color.color_blue)
                            buyTV.setOnClickListener {
                                // Opening the order screen is gated by clickGapFilter.
                                if (clickGapFilter()) {
                                    // Passes the qiangId from the response, not the one read from
                                    // the intent.
                                    AnkoInternals.internalStartActivity(this@RushBuyDetailActivity, RushBuyPreOrderActivity::class.java, arrayOf(QIANG_ID to data.data.detail.qiangId))
                                }
                            }
                        } else {
                            // The sold-out branch sets no click listener on the button.
                            buyTV.text = getString(R.string.已售罄)
                            buyTV.textColor = getColor(R.color.red)
                        }
                    }

                    override fun onFailure(e: Exception?) {
                        super.onFailure(e)
                        // Shows the exception message, or passes null when no exception was given.
                        ToastUtil.show(e?.message)
                    }
                })
    }

    //弹出筛选 请提供 一个商品配置 信息的集合
    private fun showConditionDialog() {
        // The dialog receives whatever notesLabel holds when opened.
        val conditionDialog = ShowConditionDialog(this, notesLabel)
        conditionDialog.setCancelable(true)
        conditionDialog.setOnNegativeListener {
            conditionDialog.dismiss()
        }
        conditionDialog.show()
    }

    //倒计时
    private inner class MyCountDownTimer //总时间 还有间隔时间 需要显示的控件
    /**
     * Takes the four target views as constructor arguments, so the timer writes only to the views
     * it was given.
     */
    internal constructor(
        millisInFuture: Long, //总时间
        countDownInterval: Long,//间隔时间 毫秒
        internal var rushBuyDetailDayTV: TextView,
        internal var rushBuyDetailHourTV: TextView,
        internal var rushBuyDetailMinTV: TextView,
        internal var rushBuyDetailSecondTV: TextView
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Each unit is taken off before the next is computed: 90061000 ms gives 1 day, leaving
            // 3661000, then 1 hour, leaving 61000, then 1 minute, leaving 1000, then 1 second,
            // shown as "01" four times; 100 or more days show three digits.
            val day: Long = millisUntilFinished / (1000 * 60 * 60 * 24)
            var millisUntilFinished = millisUntilFinished

            millisUntilFinished -= day * (1000 * 60 * 60 * 24)
            val hour: Long = millisUntilFinished / (1000 * 60 * 60)

            millisUntilFinished -= hour * (1000 * 60 * 60)
            val min: Long = millisUntilFinished / (1000 * 60)

            millisUntilFinished -= min * (1000 * 60)
            val second: Long = millisUntilFinished / 1000
            rushBuyDetailDayTV.text = String.format("%02d", day)
            rushBuyDetailHourTV.text = String.format("%02d", hour)
            rushBuyDetailMinTV.text = String.format("%02d", min)
            rushBuyDetailSecondTV.text = String.format("%02d", second)
        }

        // Does nothing, so the views keep the last values written by onTick and the buy button is
        // left unchanged.
        override fun onFinish() {

        }
    }
}
