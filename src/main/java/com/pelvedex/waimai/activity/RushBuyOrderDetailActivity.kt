package com.pelvedex.waimai.activity

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.OnRushBuyCommentPhotoItemClickListener
import com.pelvedex.waimai.adapter.RushBuyCommentPhotoItemAdapter
import com.pelvedex.waimai.dialog.TicketDialog
import com.pelvedex.waimai.model.RushBuyOrderComment
import com.pelvedex.waimai.model.RushBuyOrderDetailModel
import com.pelvedex.waimai.model.RushBuyTicketModel
import com.pelvedex.waimai.utils.TimeUtil
import com.bumptech.glide.Glide

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.startActivity
import org.json.JSONObject

/**
 * Holds the most recently created instance. It is assigned in initView and used as the context for
 * the ticket dialog and the toasts.
 */
private lateinit var mActivity: RushBuyOrderDetailActivity

//抢购订单详情
class RushBuyOrderDetailActivity : SwipeBaseActivity(), View.OnClickListener {

    private lateinit var qiangId: String
    private lateinit var orderId: String
    private lateinit var orderTitle: String
    private lateinit var orderNum: String
    private lateinit var rcpAdapter: RushBuyCommentPhotoItemAdapter
    private var rbcItem: RushBuyOrderComment? = null
    private var endLat: String? = null
    private var endLng: String? = null

    override fun onClick(view: View?) {
        // Views are matched by identity against findViewById. The right and left buttons are
        // registered in initView but not matched here, because their listeners are replaced once
        // the data arrives.
        when (view) {
            findViewById<ImageView>(R.id.rushBuyOrderDetailBackIV) -> {//返回
                backOrderList()
            }
            findViewById<View>(R.id.rushBuyOrderDetailBg1V) -> {//查看抢购详情
                startActivity<RushBuyDetailActivity>("qiang_id" to qiangId)
            }
            findViewById<ConstraintLayout>(R.id.rushBuyOrderDetailTicketCL) -> {//查看券码
                requestTicketData(orderId)
            }
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_rush_buy_order_detail)

        mActivity = this

        findViewById<ImageView>(R.id.rushBuyOrderDetailBackIV).setOnClickListener(this)//返回
        findViewById<View>(R.id.rushBuyOrderDetailBg1V).setOnClickListener(this)//查看抢购详情
        findViewById<TextView>(R.id.rushBuyOrderDetailRightTV).setOnClickListener(this)//右边操作按钮
        findViewById<TextView>(R.id.rushBuyOrderDetailLeftTV).setOnClickListener(this)//左边操作按钮
        findViewById<ConstraintLayout>(R.id.rushBuyOrderDetailTicketCL).setOnClickListener(this) //查看券码
    }

    override fun initData() {
        requestRushBuyOrderUseInShopData()
    }

    override fun onStart() {
        super.onStart()
        // This reloads every time the screen becomes visible, so returning from the comment,
        // payment or map screen shows the current order state. initData issues the same request
        // too.
        requestRushBuyOrderUseInShopData()
    }

    // 返回监听类
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var result = false
        // The back key goes through backOrderList and skips the default handling, returning false.
        // Other keys fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backOrderList()
        } else {
            result = super.onKeyDown(keyCode, event)
        }
        return result
    }

    private fun backOrderList() {
        // When this screen was opened from payment, back opens the order list instead of returning
        // to the payment screen.
        if (intent.getStringExtra("to_pay") == "to_pay") {
            startActivity<RushBuyOrderListActivity>()
            overridePendingTransition(R.anim.exit_out_anim, R.anim.no_slide)
        } else {
            finish()
        }
    }

    //抢购商品使用门店数据
    private fun requestRushBuyOrderUseInShopData() {
        // orderId is read from the intent again on every load. A missing extra becomes the text
        // "null" through toString() rather than throwing.
        orderId = intent.getStringExtra("order_id").toString()

        val jsonObject = JSONObject()
        jsonObject.put("order_id", orderId)

        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/qiang/order/ticket_detail", jsonObject.toString(), false, object : OnRequestSuccess<BaseResponse<RushBuyOrderDetailModel>>() {
            override fun onSuccess(url: String, data: BaseResponse<RushBuyOrderDetailModel>) {
                super.onSuccess(url, data)
                // 抢购id
                qiangId = data.data.detail.qiangId
                endLat = data.data.detail.shop.lat
                endLng = data.data.detail.shop.lng

                //抢购商品内容
                Glide.with(MyApplication.context)
                        .asBitmap()
                        .load(data.data.detail.photo)
                        .into(findViewById<ImageView>(R.id.rushBuyOrderListContentIV))
                findViewById<TextView>(R.id.rushBuyOrderListContentPlateNameTV).text = data.data.detail.qiangTitle
                findViewById<TextView>(R.id.rushBuyOrderListContentNumberTV).text = getString(R.string.数量xs).format(data.data.detail.qiangNumber)//数量
                findViewById<TextView>(R.id.rushBuyOrderListContentNewPriceTV).text = "\u20AC ${data.data.detail.qiangDiscountPrice}"//新的价格
                findViewById<TextView>(R.id.rushBuyOrderListContentOldPriceTV).text = "\u20AC ${data.data.detail.qiangPrice}"//旧的价格
                // noteLabel must hold at least four entries in a fixed order: index 0
                // reimbursable, 1 consumable, 2 purchase limit, 3 exclusions.
                findViewById<TextView>(R.id.rushBuyOrderListContentReimbursableTV).text = getString(R.string.x规则).format(data.data.detail.noteLabel[0].title)//可报销规则
                findViewById<TextView>(R.id.rushBuyOrderListContentConsumeTV).text = getString(R.string.x规则).format(data.data.detail.noteLabel[1].title)//可消费规则
                findViewById<TextView>(R.id.rushBuyOrderListContentLimitedTV).text = getString(R.string.x规则).format(data.data.detail.noteLabel[2].title)//限购规则
                findViewById<TextView>(R.id.rushBuyOrderListContentWithoutColaTV).text = getString(R.string.x规则).format(data.data.detail.noteLabel[3].title)//不包规则

                //商店信息
                Glide.with(MyApplication.context)
                        .asBitmap()
                        .load(data.data.detail.shop.shopLogo)
                        .into(findViewById<ImageView>(R.id.rushBuyOrderDetailShopInfoIV))//店铺图标
                findViewById<TextView>(R.id.rushBuyOrderDetailDataDetailNameTV).text = data.data.detail.shop.shopTitle//店铺名
                findViewById<TextView>(R.id.rushBuyOrderDetailDataDetailAddressTV).text = data.data.detail.shop.shopAddr//店铺地址
                // endLat and endLng are read when the address is clicked, so they hold whatever
                // the last successful load set.
                findViewById<TextView>(R.id.rushBuyOrderDetailDataDetailAddressTV).setOnClickListener {
                    startActivity<MapLocationActivity>("endLat" to endLat, "endLng" to endLng)
                }
                findViewById<ImageView>(R.id.rushBuyOrderDetailContactIV).setOnClickListener {
                    //打电话
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${data.data.detail.shop.shopPhone}")))
                }

                //订单详情
                findViewById<TextView>(R.id.rushBuyOrderDetailContentTV).text = getString(R.string.订单详情SSSSS).format(
                        "${data.data.detail.orderId}",//订单编号
                        data.data.detail.memberMobile,
                        TimeUtil.getDateToString(data.data.detail.dateline.toLong() * 1000, "dd-MM-yyyy HH:mm:ss"),
                        "${data.data.detail.qiangNumber}",
                        "${data.data.detail.amount}",
                        "${data.data.detail.amount}"
                )
                //券码
                if (data.data.detail.ticket?.number == null) {
                    findViewById<ConstraintLayout>(R.id.rushBuyOrderDetailTicketCL).visibility = View.GONE
                } else {
                    // orderTitle and orderNum are assigned only when a ticket number exists.
                    // requestTicketData reads them for the dialog title, and the ticket section
                    // stays hidden otherwise.
                    orderTitle = data.data.detail.qiangTitle
                    orderNum = data.data.detail.qiangNumber
                    data.data.detail.ticket?.apply {
                        // 显示券码 logo
                        findViewById<ConstraintLayout>(R.id.rushBuyOrderDetailTicketCL).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.rushBuyOrderDetailTicketTimeTV).text = getString(R.string.有效期到).format(TimeUtil.getDateToString(useLtime.toLong() * 1000, "dd-MM-yyyy HH:mm:ss"))
                        // The ticket number is wrapped in a larger pink font through HTML, and
                        // count fills the second placeholder.
                        findViewById<TextView>(R.id.rushBuyOrderDetailTicketContentTV).text = Html.fromHtml(getString(R.string.券码S).format("<font color='#FF797C'><big>${number}</big></font>", count))
                        findViewById<TextView>(R.id.rushBuyOrderDetailTicketStatusTV).text = statusLabel
                    }
                    // Both ticket and payback flags "1" means view-ticket on the right and refund
                    // on the left. Ticket alone hides the left button. Otherwise the bar is hidden
                    // only when showBtn.detail is "1".
                    if (data.data.detail.showBtn.ticket == "1" && data.data.detail.showBtn.payback == "1") {
                        // 显示左边和右边按钮
                        findViewById<TextView>(R.id.rushBuyOrderDetailRightTV).text = getString(R.string.查看券码)
                        findViewById<TextView>(R.id.rushBuyOrderDetailRightTV).setTextColor(getColor(R.color.color_FF797C))
                        findViewById<TextView>(R.id.rushBuyOrderDetailRightTV).backgroundDrawable = getDrawable(R.drawable.shape_back_transparent_pink)
                        findViewById<TextView>(R.id.rushBuyOrderDetailLeftTV).text = getString(R.string.申请退款)

                        findViewById<TextView>(R.id.rushBuyOrderDetailRightTV).setOnClickListener { requestTicketData(orderId) } //查看券码弹框
                        findViewById<TextView>(R.id.rushBuyOrderDetailLeftTV).setOnClickListener { requestPayBackData(orderId) }//申请退款

                    } else if (data.data.detail.showBtn.ticket == "1" && data.data.detail.showBtn.payback != "1") {
                        // 只显示右边按钮
                        findViewById<TextView>(R.id.rushBuyOrderDetailRightTV).text = getString(R.string.查看券码)
                        findViewById<TextView>(R.id.rushBuyOrderDetailRightTV).setTextColor(getColor(R.color.color_FF797C))
                        findViewById<TextView>(R.id.rushBuyOrderDetailRightTV).backgroundDrawable = getDrawable(R.drawable.shape_back_transparent_pink)
                        findViewById<TextView>(R.id.rushBuyOrderDetailLeftTV).visibility = View.GONE
                        findViewById<TextView>(R.id.rushBuyOrderDetailRightTV).setOnClickListener { requestTicketData(orderId) }//查看代金券
                    } else {
                        // 底部操作栏显示不显示
                        if (data.data.detail.showBtn.detail == "1") findViewById<ConstraintLayout>(R.id.rushBuyOrderDetailButtonCL).visibility = View.GONE
                    }
                }

                //评论
                if (data.data.detail.qiangComment?.commentId == null) {
                    // 查看评论 logo 不显示
                    findViewById<ConstraintLayout>(R.id.rushBuyOrderDetailCommentCL).visibility = View.GONE
                    if (data.data.detail.showBtn.comment == "1") {
                        // 查看评论左边按钮不显示
                        findViewById<TextView>(R.id.rushBuyOrderDetailLeftTV).visibility = View.GONE
                        // 右边按钮显示
                        findViewById<TextView>(R.id.rushBuyOrderDetailRightTV).text = getString(R.string.去评价)
                        findViewById<TextView>(R.id.rushBuyOrderDetailRightTV).setTextColor(getColor(R.color.color_FF797C))
                        findViewById<TextView>(R.id.rushBuyOrderDetailRightTV).backgroundDrawable = getDrawable(R.drawable.shape_back_transparent_pink)
                        // 右边按钮监听
                        findViewById<TextView>(R.id.rushBuyOrderDetailRightTV).setOnClickListener {
                            startActivity<RushBuyCommentActivity>("order_id" to data.data.detail.orderId,
                                    "image" to data.data.detail.photo,
                                    "title" to data.data.detail.qiangTitle)
                        }
                    } else if (data.data.detail.showBtn.detail == "1" || data.data.detail.showBtn.expired == "1") {
                        // 底部操作栏显示不显示
                        findViewById<ConstraintLayout>(R.id.rushBuyOrderDetailButtonCL).visibility = View.GONE
                    }
                } else {
                    //评论
                    data.data.detail.qiangComment?.apply {
                        // 显示查看评论 logo
                        findViewById<ConstraintLayout>(R.id.rushBuyOrderDetailCommentCL).visibility = View.VISIBLE
                        // Progress is the score times ten, so "4.5" gives 45. How that fills the
                        // stars depends on the bar's max and step set in the layout.
                        findViewById<RatingBar>(R.id.rushBuyOrderDetailCommentRB).progress = (score.toFloat() * 10).toInt()
                        findViewById<TextView>(R.id.rushBuyOrderDetailCommentContentTV).text = content

                        if (havePhoto == "1") {
                            // 显示图片
                            findViewById<RecyclerView>(R.id.rushBuyOrderDetailCommentPhotoRV).visibility = View.VISIBLE
                            // 评论图片 集合
                            val imageList = ArrayList<String>()
                            // Only the photo URLs are copied into imageList for the full-screen
                            // preview. The adapter receives the whole comment object.
                            photos?.apply {
                                if (size > 0) imageList.addAll(this)
                            }
                            rbcItem = data.data.detail.qiangComment
                            rcpAdapter = RushBuyCommentPhotoItemAdapter(MyApplication.context, rbcItem!!)
                            findViewById<RecyclerView>(R.id.rushBuyOrderDetailCommentPhotoRV).adapter = rcpAdapter
                            // Comment photos scroll horizontally in one row.
                            findViewById<RecyclerView>(R.id.rushBuyOrderDetailCommentPhotoRV).layoutManager = LinearLayoutManager(MyApplication.context, LinearLayoutManager.HORIZONTAL, false)
                            //点击事件
                            rcpAdapter.onRushBuyCommentPhotoItemClickListener = (object : OnRushBuyCommentPhotoItemClickListener {
                                override fun rushBuyCommentPhotoItemClicked(view: View, position: Int) {
                                    val intent = Intent(this@RushBuyOrderDetailActivity, PicturePreviewActivity::class.java)
                                    intent.putExtra(PicturePreviewActivity.POSITION, position)
                                    intent.putStringArrayListExtra(PicturePreviewActivity.IMAGELIST, imageList)

                                    // The preview scales up from the centre of the tapped
                                    // thumbnail.
                                    val options = ActivityOptionsCompat.makeScaleUpAnimation(view, view.width / 2, view.height / 2, 0, 0)
                                    ActivityCompat.startActivity(this@RushBuyOrderDetailActivity, intent, options.toBundle())
                                }
                            })
                        } else {
                            // 不显示图片
                            findViewById<RecyclerView>(R.id.rushBuyOrderDetailCommentPhotoRV).visibility = View.GONE
                        }
                    }
                }

                // This block runs after the ticket and comment branches and overrides their
                // visibility choices. When both a ticket number and a comment exist, both sections
                // show and the bottom bar is hidden, whatever the showBtn flags set earlier.
                if (data.data.detail.ticket?.number != null && data.data.detail.qiangComment?.commentId != null) {
                    // 显示券码、评论，隐藏底部操作栏
                    findViewById<ConstraintLayout>(R.id.rushBuyOrderDetailTicketCL).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.rushBuyOrderDetailCommentCL).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.rushBuyOrderDetailButtonCL).visibility = View.GONE
                }

                // This is the only path that wires cancel and pay, and it runs only when there is
                // neither a ticket number nor a comment. It repaints the same two buttons that the
                // earlier branches may already have set.
                if (data.data.detail.ticket?.number == null && data.data.detail.qiangComment?.commentId == null) {
                    // 券码、评论按钮都不显示
                    findViewById<ConstraintLayout>(R.id.rushBuyOrderDetailTicketCL).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.rushBuyOrderDetailCommentCL).visibility = View.GONE
                    if (data.data.detail.showBtn.canel == "1") {
                        // 显示左右按钮
                        findViewById<TextView>(R.id.rushBuyOrderDetailRightTV).text = getString(R.string.取消订单)
                        findViewById<TextView>(R.id.rushBuyOrderDetailRightTV).setTextColor(getColor(R.color.grgray))
                        findViewById<TextView>(R.id.rushBuyOrderDetailRightTV).backgroundDrawable = getDrawable(R.drawable.shape_back_gray)
                        findViewById<TextView>(R.id.rushBuyOrderDetailLeftTV).text = getString(R.string.去支付)
                        // 取消订单
                        findViewById<TextView>(R.id.rushBuyOrderDetailRightTV).setOnClickListener { requestCancelData(orderId) }
                        // 去支付
                        findViewById<TextView>(R.id.rushBuyOrderDetailLeftTV).setOnClickListener {
                            // amount is parsed to Double here, so it must be numeric text.
                            // BACK_URL is passed empty.
                            startActivity<ToPayNewActivity>("ORDER_ID" to data.data.detail.orderId, "MONEY" to data.data.detail.amount.toDouble(), "FROM" to ToPayNewActivity.TO_RUSH_BUY, "BACK_URL" to "")

                        }
                    } else {
                        // 底部操作栏显示不显示
                        if (data.data.detail.showBtn.detail == "1") findViewById<ConstraintLayout>(R.id.rushBuyOrderDetailButtonCL).visibility = View.GONE
                    }
                }


            }
        })
    }

    //获取券码
    fun requestTicketData(orderId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("order_id", orderId)

        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/qiang/order/ticket", jsonObject.toString(), false, object : OnRequestSuccess<BaseResponse<RushBuyTicketModel>>() {
            override fun onSuccess(url: String, data: BaseResponse<RushBuyTicketModel>) {
                super.onSuccess(url, data)
                //弹框
                val ticketDialog = TicketDialog(mActivity, object : TicketDialog.setTipDialogCilck {
                    // Neither dialog button triggers any action from this screen.
                    override fun setPositiveListener() {

                    }

                    override fun setNegativeListener() {
                    }
                })
                // The title reads like "Title x 2", using the title and quantity saved when the
                // order was loaded.
                ticketDialog.setTitle("$orderTitle x $orderNum")
                ticketDialog.setContent(data.data.orderList.number)
                ticketDialog.setImage(data.data.orderList.numberQr)
                ticketDialog.show()
            }
        })
    }

    //取消订单
    fun requestCancelData(orderId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("order_id", orderId)

        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/qiang/order/chargeback", jsonObject.toString(), false, object : OnRequestSuccess<BaseResponse<String>>() {
            override fun onSuccess(url: String, data: BaseResponse<String>) {
                super.onSuccess(url, data)
                Toast.makeText(mActivity, getString(R.string.取消成功), Toast.LENGTH_SHORT).show()
                // After a successful cancel the order is reloaded, so the buttons redraw from the
                // new showBtn flags.
                requestRushBuyOrderUseInShopData()
            }
        })
    }

    //退款
    fun requestPayBackData(orderId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("order_id", orderId)

        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/qiang/order/payback", jsonObject.toString(), false, object : OnRequestSuccess<BaseResponse<String>>() {
            override fun onSuccess(url: String, data: BaseResponse<String>) {
                super.onSuccess(url, data)
                Toast.makeText(mActivity, getString(R.string.退款成功), Toast.LENGTH_SHORT).show()
                // After a successful refund the order is reloaded, so the ticket and button state
                // reflect the server.
                requestRushBuyOrderUseInShopData()
            }
        })
    }
}
