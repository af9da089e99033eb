/*
 * Shows the delivery membership cards fetched from the server and lets the user pick one before
 * paying. initView binds an adapter over the dcItem list and registers the row click handler.
 * initData then fetches the cards and adds them to that same list. A row click stores the card id
 * and amount, shows the price, moves the check mark and arms the pay button. The pay button opens
 * ToPayDeliveryCardActivity with those two values.
 */
package com.pelvedex.waimai.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.DeliveryBuyCardItemAdapter
import com.pelvedex.waimai.adapter.OnDeliveryCardItemClickListener
import com.pelvedex.waimai.model.DeliveryCardListItem
import com.pelvedex.waimai.model.DeliveryCardListModel
import com.pelvedex.waimai.utils.StatusBarTool
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_buy_delivery_card.*

import org.jetbrains.anko.startActivity

class DeliveryBuyCardActivity : SwipeBaseActivity(),View.OnClickListener{
    private lateinit var cardId: String
    private lateinit var money: String
    /**
     * Row whose check mark is currently visible; null until the first pick.
     */
    private var currentView: View? = null
    /**
     * This is the same list object the adapter holds, so the fetch fills it in place instead of
     * replacing it.
     */
    private lateinit var dcItem:MutableList<DeliveryCardListItem>
    private lateinit var dciAdapter: DeliveryBuyCardItemAdapter
    private lateinit var mLRecyclerViewAdapter: LRecyclerViewAdapter

    override fun initView() {
        StatusBarTool.setDrawerLayout(this, Color.parseColor("#FFFFFF"))
        // 设置状态栏的字体颜色
        Utils.setStatusBarTextColor(window)
        setContentView(R.layout.activity_buy_delivery_card)
        titleBar.findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        titleBar.findViewById<TextView>(R.id.tv_title).text = getString(R.string.配送会员卡)
        dcItem = mutableListOf()
        dciAdapter = DeliveryBuyCardItemAdapter(MyApplication.context, dcItem)
        mLRecyclerViewAdapter = LRecyclerViewAdapter(dciAdapter)
        cardContentRV.adapter = mLRecyclerViewAdapter
        cardContentRV.layoutManager = LinearLayoutManager(MyApplication.context)
        // Pull to refresh is off, so the list is filled only by the single fetch in initData.
        cardContentRV.setPullRefreshEnabled(false)
        dciAdapter. onDeliveryCardItemClickListener = object : OnDeliveryCardItemClickListener {
            override fun deliveryCardItemClicked(item: DeliveryCardListItem, view: View) {
                cardId = item.cardId
                money = item.amount
                // The amount string is shown as received, so "9.90" becomes "€ 9.90".
                cardPriceContentTV.text = "€ ${item.amount}"
                // The previous row's mark is hidden only when a different row is tapped. At most
                // one mark stays visible, and tapping the same row again just keeps it shown.
                if(currentView!=view){
                    currentView?.let { it.findViewById<ImageView>(R.id.cardItemChooseIV).visibility = View.INVISIBLE }
                }
                view.findViewById<ImageView>(R.id.cardItemChooseIV).visibility = View.VISIBLE
                // The pay button gets its listener only here, so onClick can reach cardId and
                // money only after both lateinit fields are set. A tap on pay before any pick does
                // nothing.
                cardToPayTV.setOnClickListener(this@DeliveryBuyCardActivity)
                currentView = view
            }
        }

    }

    override fun initData() {
        initDeliveryCardData()
    }

    override fun onClick(v: View?) {
        when{
            v == titleBar.findViewById<ImageView>(R.id.iv_back)->{
                finish()
            }
            v == cardToPayTV ->{
                // Passes the values from the last picked row under the keys "CARD_ID" and "MONEY".
                startActivity<ToPayDeliveryCardActivity>("CARD_ID" to cardId,"MONEY" to money)
            }
        }
    }

    private fun initDeliveryCardData() {
        val url = "client/member/peicard/peicard"
        HttpUtils.postUrlWithBaseResponse(MyApplication.context, url, "", false, object : OnRequestSuccess<BaseResponse<DeliveryCardListModel>>() {
            override fun onSuccess(url: String, data: BaseResponse<DeliveryCardListModel>) {
                super.onSuccess(url, data)
                // Appends the server's items to the empty list, and the adapter is told to redraw.
                dcItem.addAll(data.data.items)
                dciAdapter.notifyDataSetChanged()
            }
        })
    }
}
