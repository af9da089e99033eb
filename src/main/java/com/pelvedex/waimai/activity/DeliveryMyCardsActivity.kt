/*
 * Shows the user's delivery membership cards and a paged log of card use in one list. initView
 * builds two empty lists, hands both to DeliveryMyCardItemAdapter and wraps it for LRecyclerView.
 * initData then posts two requests: one for the cards and the savings total, and one for page 1 of
 * the log. Each response appends into its list and calls notifyDataSetChanged. The log callback
 * stores totalPage and sets the no-more state, and the load-more listener increments page and
 * requests again while pages remain. initView must run before initData, because the callbacks use
 * its lateinit lists.
 */
package com.pelvedex.waimai.activity

import android.graphics.Color
import android.view.KeyEvent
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
import com.pelvedex.waimai.adapter.DeliveryMyCardItemAdapter
import com.pelvedex.waimai.model.DeliveryCardDetailItem
import com.pelvedex.waimai.model.DeliveryCardDetailItemModel
import com.pelvedex.waimai.model.DeliveryCardItem
import com.pelvedex.waimai.model.DeliveryCardModel
import com.pelvedex.waimai.utils.MultiLanguageUtils
import com.pelvedex.waimai.utils.StatusBarTool
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class DeliveryMyCardsActivity : SwipeBaseActivity(), View.OnClickListener {

    private lateinit var dciAdapter: DeliveryMyCardItemAdapter
    private lateinit var dcItem: MutableList<DeliveryCardItem>
    private lateinit var dcdItem: MutableList<DeliveryCardDetailItem>
    private lateinit var mLRecyclerViewAdapter: LRecyclerViewAdapter
    private var page = 1
    private var totalPage: Int? = null

    override fun onClick(v: View?) {
        // Views are matched by identity against fresh findViewById lookups. The back image goes to
        // the main activity through MultiLanguageUtils instead of finishing this one.
        if (v == findViewById<View>(R.id.titleBar).findViewById<ImageView>(R.id.iv_back)) {
            MultiLanguageUtils.goToMainActivity()
        }else if(v == findViewById<TextView>(R.id.cardBuyTV)){
            startActivity<DeliveryBuyCardActivity>()
        }
    }

    override fun initView() {
        StatusBarTool.setDrawerLayout(this, Color.parseColor("#FFFFFF"))
        Utils.setStatusBarTextColor(window)
        setContentView(R.layout.activity_my_delivery_card)
        findViewById<View>(R.id.titleBar).findViewById<TextView>(R.id.tv_title).text = getString(R.string.我的配送会员卡)
        findViewById<View>(R.id.titleBar).findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.cardBuyTV).setOnClickListener(this)

        dcItem = ArrayList()
        dcdItem = ArrayList()
        // Both lists start empty and are later changed in place, each change followed by
        // notifyDataSetChanged on dciAdapter.
        dciAdapter = DeliveryMyCardItemAdapter(MyApplication.context, dcItem, dcdItem)
        mLRecyclerViewAdapter = LRecyclerViewAdapter(dciAdapter)
        findViewById<LRecyclerView>(R.id.cardMyContentRV).adapter = mLRecyclerViewAdapter
        val layoutManager = LinearLayoutManager(MyApplication.context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<LRecyclerView>(R.id.cardMyContentRV).layoutManager = layoutManager
        // With pull-to-refresh off, page is only ever incremented, so the log starts again at page
        // 1 only when a new activity instance is created.
        findViewById<LRecyclerView>(R.id.cardMyContentRV).setPullRefreshEnabled(false)
        findViewById<LRecyclerView>(R.id.cardMyContentRV).setOnLoadMoreListener {
            // totalPage is set only by a cardlogs response; until one arrives, load-more asks for
            // nothing. When page has reached totalPage, no further request is sent.
            if(page < (totalPage ?: 0)){//只有没请求完全部数据时，才请求下一页，否则不重复请求
                // Example: with totalPage 3, reaching the end of the list asks for page 2 and then
                // page 3. At page 3 the check fails and nothing more is sent.
                page++
                requestDeliveryCardDetailData()
            }
        }
    }

    override fun initData() {
        initDeliveryCardData()
        requestDeliveryCardDetailData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is handled like the title-bar back image, and false is returned. super is
        // skipped for this key, so the base class's own back-key handling in onKeyDown does not
        // run.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            MultiLanguageUtils.goToMainActivity()
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    private fun initDeliveryCardData(){
        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/member/peicard/mycard",
            "",false,object : OnRequestSuccess<BaseResponse<DeliveryCardModel>>() {
                override fun onSuccess(url: String, data: BaseResponse<DeliveryCardModel>) {
                    super.onSuccess(url, data)
                    // The savings figure from the response is put into the localized
                    // R.string.已为您节省X format exactly as returned, with no rounding or conversion
                    // here.
                    findViewById<TextView>(R.id.cardMyNoteTV).text = String.format(MyApplication.context.getString(R.string.已为您节省X), data.data.moneys)
                    // Cards are appended without clearing dcItem first; initData is the only
                    // caller of this method.
                    dcItem.addAll(data.data.items)
                    dciAdapter.notifyDataSetChanged()
                }
            })
    }

    private fun requestDeliveryCardDetailData(){
        val jsonObject = JSONObject()
        // The request sends the current field value, so load-more has to increment page before
        // calling.
        jsonObject.put("page", page)
        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/member/peicard/cardlogs",
            jsonObject.toString(),false,object : OnRequestSuccess<BaseResponse<DeliveryCardDetailItemModel>>() {
                override fun onSuccess(url: String, data: BaseResponse<DeliveryCardDetailItemModel>) {
                    super.onSuccess(url, data)
                    totalPage = data.data.pager.totalPage.toInt()
                    if(page==1){//只有第一页才清空旧数据
                        dcdItem.clear()
                    }
                    // Later pages are appended after earlier ones. For example, with totalPage 2,
                    // dcdItem holds the page 1 entries followed by the page 2 entries.
                    dcdItem.addAll(data.data.items)
                    dciAdapter.notifyDataSetChanged()
                    // totalPage was assigned just above, so the !! cannot fail here. With
                    // totalPage 3, page 1 leaves loading enabled, while page 3 sets no-more.
                    if (totalPage!! > page) {
                        findViewById<LRecyclerView>(R.id.cardMyContentRV).setNoMore(false)
                    } else {
                        findViewById<LRecyclerView>(R.id.cardMyContentRV).setNoMore(true)
                    }
                }
            })
    }
}
