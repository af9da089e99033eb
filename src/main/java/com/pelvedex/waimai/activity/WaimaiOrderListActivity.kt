/*
 * Shows a paged list of takeout orders by posting a JSON page number to the order endpoint and
 * taking the reply through the OnRequestSuccessCallback methods. onCreate builds the list and
 * wires pull-to-refresh (back to page 1) and load-more (next page) to requestData. onSuccess
 * parses the reply with Gson and either merges its items in bindViewByData or rolls back in
 * onErrorAnimate. The state they share is page, myOrderList and isFresh. Buttons on each row open
 * payment or reorder screens for the order at that position in myOrderList.
 */
package com.pelvedex.waimai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.OnRequestSuccessCallback
import com.pelvedex.common.utils.SaveCommodityUtils
import com.pelvedex.common.utils.ToastUtil
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.WaimaiOrderListAdapter
import com.pelvedex.waimai.model.WaimaiOrderListBean
import com.pelvedex.waimai.utils.LogUtils
import com.classic.common.MultipleStatusView
import com.github.jdsjlzx.ItemDecoration.DividerDecoration
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.gson.Gson

import org.json.JSONObject

class WaimaiOrderListActivity : AppCompatActivity(), OnRequestSuccessCallback {
    val TAG: String = javaClass.simpleName
    /**
     * Set true when a request goes out or a refresh starts, and cleared on every path through
     * bindViewByData and onErrorAnimate.
     */
    var isFresh: Boolean = false
    val gson = Gson()
    /**
     * Raised before each load-more and lowered again on failure, so if a request for page 3 fails,
     * page drops back to 2 and the next load-more asks for page 3 again.
     */
    var page: Int = 1

    var waimaiOrderListAdapter: WaimaiOrderListAdapter = WaimaiOrderListAdapter(this)
    /**
     * Wraps the order adapter and is the adapter the recycler view holds, so change notices go
     * through this wrapper.
     */
    var mLRecyclerViewAdapter: LRecyclerViewAdapter = LRecyclerViewAdapter(waimaiOrderListAdapter)
    /**
     * The one backing list handed to the adapter; click positions index into it.
     */
    var myOrderList = mutableListOf<WaimaiOrderListBean.DataBean.ItemsBean>()

    override fun onBeforeAnimate() {

    }

    /**
     * Any error value other than "0" shows the server message and runs the same rollback as a
     * failed request; url is not used.
     */
    override fun onSuccess(url: String?, s: String?) {
        s?.let {
            Log.i(TAG, s)
        }
        val bean = gson.fromJson(s, WaimaiOrderListBean::class.java)
        if (bean.error.equals("0")) {
            bindViewByData(bean.data)
        } else {
            ToastUtil.show(bean.message)
            onErrorAnimate()
        }
    }

    /**
     * Page 1 replaces the whole list and later pages append to it. For example, page 2 with zero
     * items leaves the list as it was, marks the footer as no more, and still passes the current
     * size to refreshComplete.
     */
    private fun bindViewByData(data: WaimaiOrderListBean.DataBean?) {
        if (data == null || data.items == null) {
            // Nothing to add, but the header or footer spinner still ends.
            findViewById<LRecyclerView>(R.id.mRecyclertview).refreshComplete(myOrderList.size)
            isFresh = false
            return
        }
        findViewById<MultipleStatusView>(R.id.multiplestatusview).showContent()
        if (page == 1) {
            if (myOrderList.isNotEmpty()) {
                myOrderList.clear()
            }
            myOrderList.addAll(data.items)
        }else if (page > 1) {
            if (data.items.size > 0) {
                myOrderList.addAll(data.items)
            } else {
                findViewById<LRecyclerView>(R.id.mRecyclertview).setNoMore(true)
            }
        }
        // The adapter gets the whole accumulated list each time, not just the new page.
        waimaiOrderListAdapter.setData(myOrderList)
        mLRecyclerViewAdapter.notifyDataSetChanged()
        findViewById<LRecyclerView>(R.id.mRecyclertview).refreshComplete(myOrderList.size)
        isFresh = false
    }

    override fun onErrorAnimate() {
        // Passing 0 stops the spinner without adding rows; a page that failed is asked again by
        // the next load-more.
        if (page > 1) page--
        findViewById<LRecyclerView>(R.id.mRecyclertview).refreshComplete(0)
        findViewById<MultipleStatusView>(R.id.multiplestatusview).showError()
        isFresh = false
    }

    /**
     * The activity itself, used for view setup, resources and intents.
     */
    var mContext: Context = this
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waimai_order_list)
        // The views, adapter and listeners are set up before initData sends the first request.
        initView()
        initData()
    }

    private fun initView() {
        findViewById<Toolbar>(R.id.mToolbar).setNavigationOnClickListener {
            finish()
        }

        val mRecyclertview = findViewById<LRecyclerView>(R.id.mRecyclertview)
        mRecyclertview.adapter = mLRecyclerViewAdapter
        mRecyclertview.setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false))
        //添加分割线
        val divider = DividerDecoration.Builder(mContext)
            .setHeight(R.dimen.dp_10)
            .setColorResource(R.color.background)
            .build()
        mRecyclertview.addItemDecoration(divider)
        mRecyclertview.setHeaderViewColor(R.color.themColor, R.color.themColor, R.color.background)
        mRecyclertview.setFooterViewColor(R.color.themColor, R.color.themColor, R.color.background)
        mRecyclertview.setFooterViewHint(getResourceStringById(R.string.拼命加载中), getResourceStringById(R.string.已经全部为你呈现了), getResourceStringById(R.string.网络不给力))
        mRecyclertview.setRefreshProgressStyle(22)
        mRecyclertview.setLoadingMoreProgressStyle(22)

        // A pull-to-refresh empties the list and resets page to 1, so the reply is handled as a
        // first page and replaces the contents.
        mRecyclertview.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                LogUtils.d("外卖订单被刷新了...")
                isFresh = true
                myOrderList.clear()
                page = 1
                requestData(page)
                mLRecyclerViewAdapter.notifyDataSetChanged()
            }
        })
        // The page number is raised before the request; onErrorAnimate undoes the raise if the
        // request fails.
        mRecyclertview.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                LogUtils.d("加载更多订单信息...")
                page++
                requestData(page)
            }
        })

        waimaiOrderListAdapter.setOnClickListener(object : WaimaiOrderListAdapter.OnClickListener {
            // The adapter reports an action key with the row position: "topay" opens payment,
            // "again" reorders, and "CancleOrder2" or any other key only logs or does nothing.
            override fun onClick(goPay: String, position: Int) {
                when (goPay) {
                    "topay" -> {//去支付
                        LogUtils.d("topay--------------$position")
                        Topay(position)
                    }
                    "again" -> {//再来一单
                        LogUtils.d("again--------------$position")
                        ShopCreatOrder(position)
                    }
                    "CancleOrder2" -> {//取消订单
                        LogUtils.d("CancleOrder2--------------$position")
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Reorders from a past order by sending that order's product list to ShopActivity.
     */
    private fun ShopCreatOrder(position: Int) {
        val products = myOrderList[position].products
        // Reorder only when the order has exactly one products group. Otherwise an error toast is
        // shown and the cart is kept.
        if (products != null && products.size == 1) {
            // Clears the saved cart for this shop before ShopActivity opens with the reorder list.
            SaveCommodityUtils.clearShopCart(myOrderList[position].shop_id)
            val product = products[0].product
            val mylist = ArrayList<WaimaiOrderListBean.DataBean.ItemsBean.ProductsBean.ProductBean>()
            // Items whose huangou_id parses above 0 are left out. For example, products with
            // huangou_id "0" and "5" yield a list holding only the first.
            for (bean in product) {
                if (Utils.parseInt(bean.huangou_id) > 0) {
                    continue
                }
                mylist.add(bean)
            }
            startActivity(Intent(mContext, com.pelvedex.waimai.activity.ShopActivity::class.java).putExtra(com.pelvedex.waimai.activity.ShopActivity.SHOP_ID, myOrderList[position].shop_id).putExtra(com.pelvedex.waimai.activity.ShopActivity.ORDER_AGAIN, mylist))
        } else {//订单出错
            Toast.makeText(mContext, R.string.mall_程序出错, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens payment for the order at this position, passing its amount as a Double, its order id,
     * and TO_WAIMAI as the source.
     */
    private fun Topay(postion: Int) {
        startActivity(Intent(mContext, ToPayNewActivity::class.java).putExtra(ToPayNewActivity.MONEY, myOrderList[postion].amount.toDouble()).putExtra(ToPayNewActivity.ORDER_ID, myOrderList[postion].order_id).putExtra(ToPayNewActivity.FROM, ToPayNewActivity.TO_WAIMAI))
    }

    private fun initData() {
        findViewById<TextView>(R.id.mTvTitle).text = getString(R.string.订单)
        // The first page is requested directly with 1, and page is then set to match.
        requestData(1)
        page = 1
    }

    fun getResourceStringById(resid: Int): String {
        return mContext.resources.getString(resid)
    }

    /**
     * The body is a JSON object holding only the page number, so page 2 is sent as {"page":2}. The
     * parameter hides the page field, so this method never changes it. The reply comes back to
     * this activity's callbacks.
     */
    private fun requestData(page: Int) {
        try {
            val js = JSONObject()
            js.put("page", page)
            val requestData = js.toString()
            isFresh = true
            HttpUtils.postUrl(this@WaimaiOrderListActivity, "client/waimai/order/index", requestData, true, this)
        } catch (e: Exception) {
            e.stackTrace
            e.message?.let { Log.e(TAG, it) }
        }
    }
}
