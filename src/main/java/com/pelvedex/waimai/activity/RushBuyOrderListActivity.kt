/*
 * Shows a paged list of rush-buy orders and turns each order's button flags into network actions.
 * initView wires an item adapter, wrapped in an LRecyclerViewAdapter, over one shared mutable
 * list. onStart, the load-more listener and the post-action handlers all go through
 * requestOrderListData. It clears that list on page 1 and appends on later pages, then sets the
 * no-more state from the server's total page count. Successful cancel, confirm and refund
 * requests, and a successful comment result, reset to page 1 and reload, while the top-level
 * mActivity serves as the context for dialogs and toasts.
 */
package com.pelvedex.waimai.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.OnRushBuyOrderItemAdapterItemClickListener
import com.pelvedex.waimai.adapter.RushBuyOrderItemAdapter
import com.pelvedex.waimai.dialog.TicketDialog
import com.pelvedex.waimai.dialog.TipDialog
import com.pelvedex.waimai.model.RushBuyOrder
import com.pelvedex.waimai.model.RushBuyOrderListModel
import com.pelvedex.waimai.model.RushBuyTicketModel
import com.pelvedex.waimai.utils.MultiLanguageUtils
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

import kotlinx.android.synthetic.main.activity_rush_buy_order_list.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.json.JSONObject

/**
 * Passed when opening the comment screen and matched in onActivityResult together with
 * COMMENT_SUCCESS_CODE before reloading.
 */
const val COMMENT_REQUEST_CODE = 101
/**
 * Set in initView and used as the context by the dialog and toast code in the callbacks, so it
 * refers to whichever instance last ran initView.
 */
internal lateinit var mActivity : RushBuyOrderListActivity

class RushBuyOrderListActivity : SwipeBaseActivity(), View.OnClickListener {

    /**
     * One-based page number sent in the list request body; every full reload sets it back to 1
     * first.
     */
    private var page = 1
    /**
     * Compared with page to decide both whether the load-more listener fires a request and whether
     * the footer is marked as having no more items.
     */
    private var totalPage: Int? = null
    private lateinit var mLRecyclerViewAdapter: LRecyclerViewAdapter
    private lateinit var orderAdapter: RushBuyOrderItemAdapter
    /**
     * The same list instance is given to the adapter and is mutated in place by the list response
     * handler.
     */
    private lateinit var orders: MutableList<RushBuyOrder>
    /**
     * orderTitle and orderNum are captured when the ticket button is tapped, so the ticket dialog
     * title can be built once the response arrives; they are read only on that path.
     */
    private lateinit var orderTitle: String
    private lateinit var orderNum: String

    override fun onClick(v: View?) {
        when(v){
            // Like the hardware back key in onKeyDown, the back icon goes to the main screen
            // instead of just finishing this one.
            rushBuyOrderListBackIV -> {
                MultiLanguageUtils.goToMainActivity()
            }
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_rush_buy_order_list)
        rushBuyOrderListBackIV.setOnClickListener(this)

        mActivity = this

        orders = ArrayList<RushBuyOrder>()

        orderAdapter = RushBuyOrderItemAdapter(MyApplication.context, orders)
        // The RecyclerView is given the wrapper rather than orderAdapter, while item changes are
        // still announced on orderAdapter.
        mLRecyclerViewAdapter = LRecyclerViewAdapter(orderAdapter)
        rushBuyOrderListContentRV.adapter = mLRecyclerViewAdapter
        rushBuyOrderListContentRV.layoutManager = LinearLayoutManager(MyApplication.context, LinearLayoutManager.VERTICAL, false)

        // Only loading at the bottom is enabled; the list cannot be refreshed by pulling down.
        rushBuyOrderListContentRV.setPullRefreshEnabled(false)
        rushBuyOrderListContentRV.setOnLoadMoreListener {
            // totalPage is only set by a list response; before the first page has arrived, and
            // past the last page, nothing is requested.
            if (page < (totalPage ?: 0)) {
                // Example: with totalPage 3 and page 1, page becomes 2 and page 2 is requested; at
                // page 3 the condition fails and nothing is sent.
                page++
                requestOrderListData()
            }
        }
    }

    override fun initData() {
        requestOrderListData()
    }

    override fun onStart() {
        super.onStart()
        // Reloads from the first page each time the screen becomes visible again, for example after
        // coming back from a detail or pay screen. The click listener is attached again on each
        // start.
        page = 1
        requestOrderListData()
        orderAdapter.onRushBuyOrderItemAdapterItemClickListener = (object :OnRushBuyOrderItemAdapterItemClickListener{
            override fun rushBuyOrderItemClicked(item: RushBuyOrder) {
                // peiType "0" opens the delivery detail screen; any other value opens the plain
                // detail screen, both keyed by order_id.
                if (item.peiType == "0") {
                    startActivity<RushBuyOrderDetailDeliveryActivity>("order_id" to item.orderId)
                } else {
                    startActivity<RushBuyOrderDetailActivity>("order_id" to item.orderId)
                }
            }

            override fun rushBuyOrderRightClicked(item: RushBuyOrder) {
                // Only the first set flag in this chain is acted on: ticket, cancel, comment,
                // confirm, then refund or delivery. For example, an order with both canel and
                // comment set to "1" gets only the cancel dialog.
                if (item.showBtn.ticket == "1") {
                    orderTitle = item.qiangTitle
                    orderNum = item.qiangNumber
                    requestTicketData(item.orderId)
                } else if (item.showBtn.canel == "1") {
                    // The cancel request is sent only from the dialog's positive button; the
                    // negative button does nothing.
                    var dialog = TipDialog(mActivity, object : TipDialog.setTipDialogCilck{
                        override fun setPositiveListener() {
                            requestCancelData(item.orderId)
                        }

                        override fun setNegativeListener() {
                        }

                    })
                    dialog.setMessage(getString(R.string.确认取消订单吗))
                    dialog.show()
                } else if (item.showBtn.comment == "1") {
                    // Started for a result so that onActivityResult can reload the list after a
                    // successful comment.
                    startActivityForResult<RushBuyCommentActivity>(COMMENT_REQUEST_CODE,"order_id" to item.orderId,"image" to item.photo,"title" to item.qiangTitle )
                } else if (item.showBtn.confirm == "1") {
                    confirmOrderData(item.orderId)
                } else if (item.showBtn.payback == "1"||item.showBtn.delivery == "1") {
                    var dialog = TipDialog(mActivity, object : TipDialog.setTipDialogCilck{
                        override fun setPositiveListener() {
                            requestPayBackData(item.orderId)
                        }

                        override fun setNegativeListener() {
                        }

                    })
                    dialog.setMessage(getString(R.string.确定要申请退款吗))
                    dialog.show()
                }
            }

            override fun rushBuyOrderLeftClicked(item: RushBuyOrder) {
                // The left button checks payback before canel; here the canel flag opens the
                // payment screen with the order amount instead of cancelling.
                if (item.showBtn.payback == "1") {
                    var dialog = TipDialog(mActivity, object : TipDialog.setTipDialogCilck{
                        override fun setPositiveListener() {
                            requestPayBackData(item.orderId)
                        }

                        override fun setNegativeListener() {
                        }

                    })
                    dialog.setMessage(getString(R.string.确定要申请退款吗))
                    dialog.show()
                } else if (item.showBtn.canel == "1") {
                    startActivity<ToPayNewActivity>("ORDER_ID" to item.orderId, "MONEY" to item.amount.toDouble()
                        ,"FROM" to ToPayNewActivity.TO_RUSH_BUY_LIST, "BACK_URL" to "")
                }
            }

        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // For the back key the main screen is opened and false is returned without calling super;
        // other keys get the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            MultiLanguageUtils.goToMainActivity()
            false
        }else
            super.onKeyDown(keyCode, event)
    }

    /*
     * 获取快购订单列表
     */
    private fun requestOrderListData(){
        var jsonObject = JSONObject()
        // The request body carries only the page number; the response holds both the orders and
        // the pager with the total page count.
        jsonObject.put("page", page)

        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/qiang/order", jsonObject.toString(),
            false, object : OnRequestSuccess<BaseResponse<RushBuyOrderListModel>>() {
            override fun onSuccess(url: String, data: BaseResponse<RushBuyOrderListModel>) {
                super.onSuccess(url, data)
                totalPage = data.data.pager.totalPage.toInt()
                // Page 1 replaces the whole list and later pages append. For example, a reload
                // after a cancel drops the rows of every page loaded before it.
                if (page == 1) {
                    orders.clear()
                }
                orders.addAll(data.data.orderList)
                // Reassigns the same list object, so the adapter and this activity keep sharing
                // one list.
                orderAdapter.mItemData = orders
                orderAdapter.notifyDataSetChanged()
                // Example: totalPage 2 at page 2 marks no more; a totalPage of 0 at page 1 also
                // marks no more, so an empty result does not keep asking for pages.
                if (totalPage!! <= page) {
                    rushBuyOrderListContentRV.setNoMore(true)
                } else {
                    rushBuyOrderListContentRV.setNoMore(false)
                }
            }
        })
    }

    /*
     * 核销码
     */
    fun requestTicketData(orderId : String) {
        var jsonObject = JSONObject()
        jsonObject.put("order_id", orderId)

        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/qiang/order/ticket", jsonObject.toString(),
            false, object : OnRequestSuccess<BaseResponse<RushBuyTicketModel>>() {
            override fun onSuccess(url: String, data: BaseResponse<RushBuyTicketModel>) {
                super.onSuccess(url, data)

                // Both dialog buttons do nothing; the dialog only displays the ticket code and its
                // QR image.
                var dialog = TicketDialog(mActivity, object : TicketDialog.setTipDialogCilck {
                    override fun setPositiveListener() {
                    }

                    override fun setNegativeListener() {
                    }

                })
                // Title is the order title and quantity, for example "Lunch set x 2", taken from
                // the tapped item rather than from the response.
                dialog.setTitle(orderTitle + " x " + orderNum)
                dialog.setContent(data.data.orderList.number)
                dialog.setImage(data.data.orderList.numberQr)
                dialog.show()
            }
        })
    }

    /*
     * 取消订单
     */
    fun requestCancelData(orderId : String) {
        var jsonObject = JSONObject()
        jsonObject.put("order_id", orderId)

        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/qiang/order/chargeback", jsonObject.toString(),
            false, object : OnRequestSuccess<BaseResponse<String>>() {
            override fun onSuccess(url: String, data: BaseResponse<String>) {
                super.onSuccess(url, data)
                // The toast below is shown as soon as the reload is issued, not after the reloaded
                // list arrives.
                page = 1
                requestOrderListData()
                Toast.makeText(mActivity, getString(R.string.取消成功), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /*
     * 确定订单完成
     */
    fun confirmOrderData(orderId : String) {
        var jsonObject = JSONObject()
        jsonObject.put("order_id", orderId)

        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/qiang/order/confirm", jsonObject.toString(),
            false, object : OnRequestSuccess<BaseResponse<String>>() {
            override fun onSuccess(url: String, data: BaseResponse<String>) {
                super.onSuccess(url, data)
                // Same reload-then-toast order as after a cancel, but for an order marked
                // complete.
                page = 1
                requestOrderListData()
                Toast.makeText(mActivity, getString(R.string.订单完成), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /*
     * 申请退款
     */
    fun requestPayBackData(orderId : String) {
        var jsonObject = JSONObject()
        jsonObject.put("order_id", orderId)

        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/qiang/order/payback", jsonObject.toString(),
            false, object : OnRequestSuccess<BaseResponse<String>>() {
            override fun onSuccess(url: String, data: BaseResponse<String>) {
                super.onSuccess(url, data)
                // Same reset as for cancel and confirm, so the refunded order's new state shows
                // from the first page.
                page = 1
                requestOrderListData()
                Toast.makeText(mActivity, getString(R.string.退款成功), Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and results, such as the comment screen closing without a result,
        // leave the list as it is.
        if (requestCode == COMMENT_REQUEST_CODE && resultCode == COMMENT_SUCCESS_CODE) {
            page = 1
            requestOrderListData()
        }
    }
}
