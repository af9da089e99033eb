package com.pelvedex.waimai.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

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
import com.pelvedex.waimai.model.RushBuyOrderComment
import com.pelvedex.waimai.model.RushBuyOrderDetailDeliveryModel
import com.pelvedex.waimai.utils.TimeUtil
import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_rush_buy_order_detail_delivery.*

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import org.json.JSONObject

class RushBuyOrderDetailDeliveryActivity : SwipeBaseActivity(), View.OnClickListener {

    private lateinit var qiangId : String
    private lateinit var orderId : String
    private lateinit var rcpAdapter:RushBuyCommentPhotoItemAdapter
    private lateinit var rbcItem:RushBuyOrderComment

    override fun onClick(v: View?) {

        if(v == rushBuyOrderDetailBackIV){
            backToOrderList()
        }else if(v == rushBuyOrderDetailBg1V){
            startActivity<RushBuyDetailActivity>("qiang_id" to qiangId)
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_rush_buy_order_detail_delivery)

        // Must be set before any request is sent, because every success callback shows its toast
        // through mActivity.
        mActivity=this

        rushBuyOrderDetailBackIV.setOnClickListener(this)
        rushBuyOrderDetailBg1V.setOnClickListener(this)
    }

    override fun initData() {
        //请求物流、地址信息
        requestRushBuyOrderUseInShopData()
    }

    /**
     * This refetches whenever the screen becomes visible again, for example after returning from
     * the payment or comment screen, so the buttons follow the new order status.
     */
    override fun onStart() {
        super.onStart()
        //请求物流、地址信息
        requestRushBuyOrderUseInShopData()
    }

    /**
     * 重写android系统返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // The back key takes the same path as the back icon, and super is not called for it.
        return if (keyCode == KeyEvent.KEYCODE_BACK ){
            backToOrderList()

            false
        }else
            super.onKeyDown(keyCode, event)
    }

    private fun backToOrderList(){
        // When the screen was opened with the "to_pay" extra set to "to_pay", the order list is
        // started instead of finishing this screen.
        if(intent.getStringExtra("to_pay")=="to_pay"){
            startActivity<RushBuyOrderListActivity>()
            overridePendingTransition(R.anim.exit_out_anim, R.anim.no_slide)
        }else{
            finish()
        }
    }

    private fun requestRushBuyOrderUseInShopData(){
        // A missing "order_id" extra becomes the text "null" through toString() rather than
        // failing here.
        orderId = intent.getStringExtra("order_id").toString()
        val json = JSONObject()
        json.put("order_id",orderId)

        HttpUtils.postUrlWithBaseResponse(MyApplication.context,"client/qiang/order/goods_detail",json.toString(),false,object : OnRequestSuccess<BaseResponse<RushBuyOrderDetailDeliveryModel>>(){
            override fun onSuccess(url: String, data: BaseResponse<RushBuyOrderDetailDeliveryModel>) {
                super.onSuccess(url, data)

                // qiangId is only set once this response arrives. Tapping rushBuyOrderDetailBg1V
                // before then throws UninitializedPropertyAccessException.
                qiangId = data.data.detail.qiangId

                //收货信息
                rushBuyOrderAddressTV.setPadding(8,10,20,10)

                rushBuyOrderAddressPeopleTV.text = String.format(getString(R.string.收货人S),data.data.detail.contact,data.data.detail.mobile)
                rushBuyOrderAddressTV.text=String.format(getString(R.string.收货地址S),data.data.detail.addr)
                //商品信息
                Glide.with(MyApplication.context)
                    .asBitmap()
                    .load(data.data.detail.photo)
                    .into(rushBuyOrderListContentIV)

                rushBuyOrderListContentPlateNameTV.text = data.data.detail.qiangTitle
                rushBuyOrderListContentNumberTV.text = String.format(getString(R.string.数量xs),data.data.detail.qiangNumber)
                rushBuyOrderListContentNewPriceTV.text = "€ "+data.data.detail.qiangDiscountPrice
                rushBuyOrderListContentOldPriceTV.text = "€ "+data.data.detail.qiangPrice


                //钱款信息
                rushBuyOrderDetailNumContentTV.text = "x"+data.data.detail.qiangNumber
                // The subtotal is the discount price times the quantity, e.g. "3.50" and "2" give
                // "7.00". Non-numeric text throws NumberFormatException, and the default locale
                // picks the decimal separator.
                rushBuyOrderDetailPriceContentTV.text = "€ "+String.format("%.2f",data.data.detail.qiangDiscountPrice.toDouble()*data.data.detail.qiangNumber.toDouble())
                rushBuyOrderDetailDeliveryContentTV.text = "€ "+data.data.detail.qiangFreight
                // The amount is shown with two decimals, e.g. "12.5" becomes "12.50".
                rushBuyOrderDetailDeliveryPriceContentTV.text = "€ "+String.format("%.2f",data.data.detail.amount.toDouble())
                //订单编号
                rushBuyOrderDetailTV.text = String.format(getString(R.string.订单编号S),data.data.detail.orderId)
                //创建时间
                rushBuyOrderDetailCreateTimeTV.text = String.format(getString(R.string.创建时间S), TimeUtil.getDateToString(data.data.detail.dateline.toLong()*1000, "yyyy-MM-dd HH:mm:ss"))

                // Without a comment, the showBtn flags are tested in this order and only the first
                // branch that matches sets up the buttons.
                if(data.data.detail.qiangComment?.commentId==null){
                    //评论信息
                    rushBuyOrderDetailCommentCL.visibility=View.GONE
                    //订单状态
                    if(data.data.detail.showBtn.canel=="1"){
                        //待支付
                        rushBuyOrderDetailRightTV.text=getString(R.string.取消订单)
                        rushBuyOrderDetailRightTV.textColor=getColor(R.color.grgray)
                        rushBuyOrderDetailRightTV.backgroundDrawable=getDrawable(R.drawable.shape_back_gray)

                        rushBuyOrderDetailLeftTV.text=getString(R.string.去支付)
                        rushBuyOrderDetailRightTV.setOnClickListener {
                            requestCancelData(orderId!!)
                        }

                        rushBuyOrderDetailLeftTV.setOnClickListener {
                            // Payment receives the order total as a Double and an empty back URL.
                            startActivity<ToPayNewActivity>(
                                "ORDER_ID" to data.data.detail.orderId,
                                "MONEY" to data.data.detail.amount.toDouble(),
                                "FROM" to ToPayNewActivity.TO_RUSH_BUY_DELIVERY,
                                "BACK_URL" to ""
                            )
                        }
                    }else if(data.data.detail.showBtn.comment=="1"){
                        //待评价
                        rushBuyOrderDetailLeftTV.visibility=View.GONE

                        rushBuyOrderDetailRightTV.text=getString(R.string.去评价)
                        rushBuyOrderDetailRightTV.textColor=getColor(R.color.color_FF797C)
                        rushBuyOrderDetailRightTV.backgroundDrawable=getDrawable(R.drawable.shape_back_transparent_pink)

                        rushBuyOrderDetailRightTV.setOnClickListener {
                            startActivity<RushBuyCommentActivity>(
                                "order_id" to data.data.detail.orderId,
                                "image" to data.data.detail.photo,
                                "title" to data.data.detail.qiangTitle
                            )
                        }
                    }else if(data.data.detail.showBtn.payback=="1" || data.data.detail.showBtn.delivery=="1"){
                        //售后中
                        rushBuyOrderDetailRightTV.text=getString(R.string.申请退款)
                        rushBuyOrderDetailLeftTV.visibility=View.GONE

                        rushBuyOrderDetailRightTV.textColor=getColor(R.color.color_FF797C)
                        rushBuyOrderDetailRightTV.backgroundDrawable=getDrawable(R.drawable.shape_back_transparent_pink)

                        rushBuyOrderDetailRightTV.setOnClickListener {
                            requestPayBackData(orderId!!)
                        }
                    }else if(data.data.detail.showBtn.confirm=="1"){
                        //待确认
                        rushBuyOrderDetailRightTV.text=getString(R.string.确认收货)
                        rushBuyOrderDetailLeftTV.visibility=View.GONE

                        rushBuyOrderDetailRightTV.textColor=getColor(R.color.color_FF797C)
                        rushBuyOrderDetailRightTV.backgroundDrawable=getDrawable(R.drawable.shape_back_transparent_pink)

                        rushBuyOrderDetailRightTV.setOnClickListener {
                            confirmOrderData(orderId!!)
                        }
                    }else if(data.data.detail.showBtn.detail=="1" || data.data.detail.showBtn.expired=="1"){
                        //已完成、已关闭
                        rushBuyOrderDetailButtonCL.visibility=View.GONE
                    }else if(data.data.detail.showBtn.payback!="1" && data.data.detail.showBtn.delivery=="1"){
                        //退款/退货中
                        rushBuyOrderDetailButtonCL.visibility=View.GONE
                    }
                }else data.data.detail.qiangComment?.let { comment ->
                    //评论信息
                    rushBuyOrderDetailCommentCL.visibility=View.VISIBLE

                    //订单状态
                    rushBuyOrderDetailButtonCL.visibility=View.GONE

                    // The score is scaled by ten for the rating bar, e.g. "4.5" becomes progress
                    // 45.
                    rushBuyOrderDetailCommentRB.progress=(comment.score.toFloat()*10).toInt()
                    rushBuyOrderDetailCommentContentTV.text=comment.content
                    if(comment.havePhoto=="1"){
                        rushBuyOrderDetailCommentPhotoRV.visibility=View.VISIBLE
                        // The preview list stays empty when photos is null or empty.
                        val list: ArrayList<String> =ArrayList<String>()
                        if(!comment.photos.isNullOrEmpty()){
                            list.addAll(comment.photos)
                        }

                        rbcItem=comment

                        // A new adapter is built on every refresh, so only the latest response's
                        // photos are listed.
                        rcpAdapter=RushBuyCommentPhotoItemAdapter(MyApplication.context,rbcItem)
                        rushBuyOrderDetailCommentPhotoRV.adapter=rcpAdapter
                        rushBuyOrderDetailCommentPhotoRV.layoutManager=LinearLayoutManager(MyApplication.context,RecyclerView.HORIZONTAL,false)

                        rcpAdapter.onRushBuyCommentPhotoItemClickListener = (object : OnRushBuyCommentPhotoItemClickListener {
                            override fun rushBuyCommentPhotoItemClicked(view: View, position: Int) {
                                // The tapped position and the full photo list let the preview open
                                // at the tapped image.
                                val intent= Intent(this@RushBuyOrderDetailDeliveryActivity, PicturePreviewActivity::class.java)
                                intent.putExtra(PicturePreviewActivity.POSITION,position)
                                intent.putStringArrayListExtra(PicturePreviewActivity.IMAGELIST, list)
                                // The preview scales up from the centre of the tapped thumbnail,
                                // starting at zero size.
                                val options= ActivityOptionsCompat.makeScaleUpAnimation(view,view.width / 2, view.height / 2, 0, 0)
                                ActivityCompat.startActivity(this@RushBuyOrderDetailDeliveryActivity,intent,options.toBundle())
                            }
                        })
                    }else{
                        rushBuyOrderDetailCommentPhotoRV.visibility=View.GONE
                    }
                }
            }
        })
    }

    //取消订单
    fun requestCancelData(orderId:String){
        val json = JSONObject()
        json.put("order_id",orderId)

        HttpUtils.postUrlWithBaseResponse(MyApplication.context,"client/qiang/order/chargeback",json.toString(),false,object : OnRequestSuccess<BaseResponse<String>>(){
            override fun onSuccess(url: String, data: BaseResponse<String>) {
                super.onSuccess(url, data)

                // After a successful cancel, the detail is fetched again so the buttons reflect
                // the new status.
                Toast.makeText(mActivity,getString(R.string.取消成功),Toast.LENGTH_SHORT).show()

                requestRushBuyOrderUseInShopData()
            }
        })
    }

    //退款
    fun requestPayBackData(orderId:String){
        val json = JSONObject()
        json.put("order_id",orderId)

        HttpUtils.postUrlWithBaseResponse(MyApplication.context,"client/qiang/order/payback",json.toString(),false,object : OnRequestSuccess<BaseResponse<String>>(){
            override fun onSuccess(url: String, data: BaseResponse<String>) {
                super.onSuccess(url, data)

                // After a successful refund request, the detail is fetched again so the after-sale
                // buttons update.
                Toast.makeText(mActivity, getString(R.string.退款成功),Toast.LENGTH_SHORT).show()

                requestRushBuyOrderUseInShopData()
            }
        })
    }

    //送货到家-确认收货
    fun confirmOrderData(orderId:String){
        val json = JSONObject()
        json.put("order_id",orderId)

        HttpUtils.postUrlWithBaseResponse(MyApplication.context,"client/qiang/order/confirm",json.toString(),false,object : OnRequestSuccess<BaseResponse<String>>(){
            override fun onSuccess(url: String, data: BaseResponse<String>) {
                super.onSuccess(url, data)
                // After confirming receipt, the detail is fetched again, which brings up the next
                // action or hides the button bar.
                Toast.makeText(mActivity, getString(R.string.订单完成),Toast.LENGTH_SHORT).show()
                requestRushBuyOrderUseInShopData()
            }
        })
    }

}

/**
 * File-level holder set in initView to the latest instance; the request callbacks use it as the
 * toast context, so reading it before initView throws UninitializedPropertyAccessException.
 */
private lateinit var mActivity: RushBuyOrderDetailDeliveryActivity
