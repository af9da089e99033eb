/*
 * Shows a full-screen bottom sheet with a shop's share card: name, delivery time and price, logo,
 * a QR code of the share URL and up to two lines of activity tags. ShopShareModel holds the
 * display values and builds the share media, and the dialog reads it first in initView and again
 * on each share click. The card view is rendered into a bitmap on first use, either when saving or
 * when sharing an image, and that bitmap is reused afterwards. onStart opens the sheet fully
 * expanded. A WeChat click sends a mini-program card when one is enabled and a web link otherwise;
 * the moments button sends the card image.
 */
package com.pelvedex.waimai.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelvedex.common.model.ShopDetail
import com.pelvedex.common.utils.NumberFormatUtils
import com.pelvedex.common.utils.ToastUtil
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.R
import com.pelvedex.waimai.model.ShareItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.dialog_shop_share_layout.*

class ShopShareDialog(val mContext: Context, val shopShareModel: ShopShareModel) :
    BottomSheetDialog(mContext, R.style.Dialog), View.OnClickListener {

    // Rendered lazily, so the capture happens on the first save or image share, after layout, and
    // later edits to the card are not reflected.
    private val shareBitmap: Bitmap by lazy {
        Utils.getBitmapFromView(cvShareCard)
    }

    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    private var shareListener: UMShareListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_shop_share_layout)
        this.window?.let {
            val layoutParams = it.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = layoutParams
        }
        initView()
        initClickEvent()
    }

    // Builds the tag texts, or returns null when activities is null. Entries whose word equals
    // R.string.减 become one tag (titles A and B give "A | B"). Every other entry becomes its own
    // tag, in order of first appearance. Self-pickup and refund tags are added last.
    private fun getActivityList(): ArrayList<String>? {
        val activities = shopShareModel.activities ?: return null
        val activityMap = activities.groupBy { it.word }
        var jianText: String? = null
        val jianList = activityMap[mContext.getString(R.string.减)]
        if (jianList != null) {
            val builder = StringBuilder()
            for (huodo in jianList) {
                builder.append(huodo.title).append(" | ")
            }
            jianText = builder.toString()
            // Removes the separator left after the last title.
            if (jianText.endsWith(" | ")) {
                jianText = jianText.substring(0, jianText.length - 3)
            }
        }
        val activityList = ArrayList<String>()
        if (!TextUtils.isEmpty(jianText)) {
            activityList.add(jianText!!)
        }
        // The R.string.减 group is skipped here because it was already merged into jianText above.
        for ((word, huodongEntities) in activityMap) {
            if (mContext.getString(R.string.减) == word) {
                continue
            }
            for (it in huodongEntities) {
                activityList.add(it.title)
            }
        }

        // The flag must be exactly "1"; null or any other value adds no tag.
        if ("1" == shopShareModel.isZiti) {
            activityList.add(mContext.getString(R.string.支持自提))
        }

        if ("1" == shopShareModel.isRefund) {
            activityList.add(mContext.getString(R.string.极速退款))
        }
        return activityList
    }

    private fun initView() {
        // Looks up the Material container of the sheet; if it is not found, behavior stays null
        // and onStart does nothing.
        findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            behavior = BottomSheetBehavior.from(it)
        }
        tvCancel.setOnClickListener { dismiss() }
        tvShopName.text = shopShareModel.shopName
        // qiSong is parsed to a double and formatted before being placed into the time string with
        // timeLabel.
        val averageTime = NumberFormatUtils.getInstance()
            .format(Utils.parseDouble(shopShareModel.qiSong))
        tvTimeLabel.text = context.getString(R.string.time_format, averageTime, shopShareModel.timeLabel)
        tvDeliveryLabel.text = context.getString(
            R.string.delivery_price_format,
            NumberFormatUtils.getInstance()
                .format(Utils.parseDouble(shopShareModel.deliveryPrice))
        )
        shopShareModel.shopLogoUrl?.let {
            Utils.LoadUrlImage(context, it, ivShopLogo)
        }
        shopShareModel.getShareUrl()?.let {
            // Encodes the share URL as a 400×400 pixel QR image with no centre logo; without a URL
            // the QR view is left empty.
            val bitmap = CodeUtils.createImage(it, 400, 400, null)
            ivQrCode.setImageBitmap(bitmap)
        }

        // Tags beyond two lines are not shown.
        tflActivityTag.setMaxLine(2)
        tflActivityTag.adapter = object : TagAdapter<String>(getActivityList() ?: ArrayList()) {
            override fun getView(parent: FlowLayout, position: Int, t: String):
                    View {
                var tvTag = layoutInflater.inflate(R.layout.item_tag_activity_layout, parent, false) as
                        TextView
                tvTag.text = t
                // Tags are matched by their text, so any tag reading the same as the pickup or
                // refund string gets the grey style.
                if (context.getString(R.string.支持自提) == t || context.getString(R.string.极速退款) == t) {
                    tvTag.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                    tvTag.setBackgroundResource(R.drawable.bg_activity_tag_dark_shape)
                } else {
                    tvTag.setTextColor(ContextCompat.getColor(context, R.color.color_FF4D5B))
                    tvTag.setBackgroundResource(R.drawable.bg_activity_tag_light_shape)
                }
                return tvTag
            }
        }
    }

    private fun initClickEvent() {
        // Writes the rendered card into the device's image store under the title and description
        // "shareImg".
        tvSave.setOnClickListener {
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                shareBitmap,
                "shareImg",
                "shareImg"
            )
            ToastUtil.show(R.string.保存成功)
        }
        tvWechat.setOnClickListener(this)
        tvCircleFriends.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // ShareAction needs an Activity; with any other context the click does nothing and the
        // dialog stays open.
        if (mContext !is Activity) return
        val shareAction = ShareAction(mContext)
        // The callback is attached only if setShareListener was called before this click.
        if (shareListener != null) {
            shareAction.setCallback(shareListener)
        }

        when (v!!.id) {
            R.id.tvWechat -> {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                val uMMin = shopShareModel.getMin(context)
                if (uMMin == null) {
                    shareAction.withMedia(shopShareModel.getWebMedia(context))
                } else {
                    shareAction.withMedia(uMMin)
                }
            }

            R.id.tvCircleFriends -> {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                shareAction.withMedia(shopShareModel.getImage(context, shareBitmap))
            }

            R.id.tvQQ -> {
                shareAction.setPlatform(SHARE_MEDIA.QQ)
                shareAction.withMedia(shopShareModel.getWebMedia(context))
            }

            R.id.tvQQZone -> {
                shareAction.setPlatform(SHARE_MEDIA.QZONE)
                shareAction.withMedia(shopShareModel.getImage(context, shareBitmap))
            }
        }
        // The share is started before the dialog closes, and the dialog closes after every click
        // that reaches this point.
        shareAction.share()
        dismiss()
    }

    fun setShareListener(umShareListener: UMShareListener) {
        this.shareListener = umShareListener
    }

    override fun onStart() {
        super.onStart()
        behavior?.setSkipCollapsed(true)
        behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    // Each delegated property reads the map entry whose key is its own name, for example
    // "shopName". Under Kotlin map delegation, reading a property whose key is absent throws
    // instead of returning null.
    class ShopShareModel internal constructor(
        private val valueMap: HashMap<String, String>,
        val activities: List<ShopDetail.HuodongEntity>?, private val shareItem: ShareItem
    ) {
        val shopName: String? by valueMap
        val shopLogoUrl: String? by valueMap
        val qiSong: String? by valueMap
        val timeLabel: String? by valueMap
        val deliveryPrice: String? by valueMap
        val isZiti: String? by valueMap
        val isRefund: String? by valueMap

        fun getWebMedia(context: Context): UMWeb {
            val web = UMWeb(shareItem.url)
            // Uses logo when present and falls back to reImageRocs for the thumbnail.
            val image = if (shareItem.logo == null) UMImage(
                context, shareItem.reImageRocs
            ) else UMImage(context, shareItem.logo)
            web.title = shareItem.title
            web.description = shareItem.description
            web.setThumb(image)
            return web
        }

        fun getShareUrl() = shareItem.url

        fun getMin(context: Context): UMMin? {
            // Any value other than exactly "1" returns null, which makes the WeChat branch send
            // the web link instead.
            if ("1" != shareItem.have_wx_app) {
                //没开通小程序
                return null
            }
            val thumb = if (shareItem.logo == null) UMImage(
                context, shareItem.reImageRocs
            ) else UMImage(context, shareItem.logo)
            val min = UMMin(shareItem.url)
            min.setThumb(thumb) // 小程序消息封面图片
            min.title = shareItem.title // 小程序消息title
            min.description = shareItem.description // 小程序消息描述
            min.path = shareItem.wx_app_url //小程序页面路径
            min.userName = shareItem.wx_app_id // 小程序原始id
            return min
        }

        /**
         * Wraps the rendered card bitmap for the moments and QZone shares.
         */
        fun getImage(context: Context, bitmap: Bitmap): UMImage {
            return UMImage(context, bitmap)
        }
    }
}
