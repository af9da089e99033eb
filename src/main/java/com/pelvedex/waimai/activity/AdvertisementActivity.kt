/*
 * Displays a promotion page. The layout and back controls are set up first, then a POST fetches
 * the promotion whose id came in the launching intent. All list state is built inside the success
 * callback: the response's lists become the items and its detail becomes the header. Both go to
 * AdvertisementItemAdapter, which is wrapped in an LRecyclerViewAdapter and placed in contentRV.
 * Taps on entries open ShopActivity.
 */
package com.pelvedex.waimai.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvedex.common.utils.Api
import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.AdvertisementItemAdapter
import com.pelvedex.waimai.adapter.OnAdItemClickListener
import com.pelvedex.waimai.model.Detail
import com.pelvedex.waimai.model.HuoDongItems
import com.pelvedex.waimai.model.HuoDongModel
import com.pelvedex.waimai.utils.StatusBarTool
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

import kotlinx.android.synthetic.main.activity_advertisment.*
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class AdvertisementActivity : SwipeBaseActivity(), View.OnClickListener {

    /**
     * This field and the other lateinit list fields are assigned only when the request succeeds;
     * reading them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var atiAdapter: AdvertisementItemAdapter

    lateinit var mLRecyclerViewAdapter: LRecyclerViewAdapter
    private var huodongId = ""
    private lateinit var adItem: MutableList<HuoDongItems>
    private lateinit var adHeader: Detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        StatusBarTool.setDrawerLayout(this, Color.parseColor("#FFFFFF"))
        Utils.setStatusBarTextColor(window)
        setContentView(R.layout.activity_advertisment)

        // The back views are reached only after setContentView, because the synthetic accessors
        // need the inflated layout.
        adBackIV.setOnClickListener(this)
        adBackTV.setOnClickListener(this)

    }

    override fun initData() {
        initHuoDongData()
    }

    override fun onClick(v: View?) {
        // Both back controls close the page; any other view is ignored.
        when (v) {
            adBackIV -> finish()
            adBackTV -> finish()
        }
    }

    private fun initHuoDongData() {

        // If the extra is missing, toString on the null value yields the text "null", which is
        // then sent as the id.
        huodongId = intent.getStringExtra(HUODONG_ID).toString()
        val obj = JSONObject()
        obj.put("huodong_id", huodongId)
        obj.put("lat", Api.LAT)
        obj.put("lng", Api.LON)
        // The body is a JSON string with the promotion id and the coordinates held in Api.LAT and
        // Api.LON.
        HttpUtils.postUrlWithBaseResponse(
            MyApplication.context,
            "client/waimai/huodong",
            obj.toString(),
            false,
            object : OnRequestSuccess<BaseResponse<HuoDongModel>>() {
                override fun onSuccess(url: String, data: BaseResponse<HuoDongModel>) {
                    super.onSuccess(url, data)
                    // The response lists are copied into a fresh mutable list that the adapter
                    // receives.
                    adItem = ArrayList<HuoDongItems>()
                    adItem.addAll(data.data.lists)

                    adHeader = data.data.detail

                    atiAdapter = AdvertisementItemAdapter(MyApplication.context, adItem, adHeader)

                    mLRecyclerViewAdapter = LRecyclerViewAdapter(atiAdapter)
                    contentRV.adapter = mLRecyclerViewAdapter
                    // A header type of "2" switches to a two-column grid on a coloured background;
                    // any other type uses a single vertical column.
                    if (adHeader.type == "2") {
                        contentRV.setBackgroundColor(getColor(R.color.color_FFB82309))
                        val manager = GridLayoutManager(MyApplication.context, 2)
                        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                            // Positions given here belong to the wrapper, so the type is read from
                            // mLRecyclerViewAdapter. That adapter was assigned before this lookup
                            // was installed, so it is ready when the lookup runs.
                            override fun getSpanSize(position: Int): Int {
                                // 头部占满两列，其余条目各占一列; the wrapper's refresh header and
                                // load-more footer take the whole row too
                                when (mLRecyclerViewAdapter.getItemViewType(position)) {
                                    0 -> return 2
                                    1 -> return 1
                                    2 -> return 1
                                    else -> return 2
                                }
                            }
                        })
                        contentRV.layoutManager = manager
                    } else {
                        contentRV.layoutManager = LinearLayoutManager(MyApplication.context, LinearLayoutManager.VERTICAL, false)
                    }

                    // Pull-to-refresh and load-more are both turned off, so the list shows only
                    // this one response.
                    contentRV.setPullRefreshEnabled(false)
                    contentRV.setLoadMoreEnabled(false)

                    // A tap on the header image does nothing. A tap on an entry and a tap on its
                    // plate add control both open ShopActivity with the shop id under the key
                    // "TYPE".
                    atiAdapter.onAdItemClickListener = object : OnAdItemClickListener {
                        override fun onAdImageClicked(item: Detail) {

                        }

                        override fun onAdClicked(item: HuoDongItems) {
                            this@AdvertisementActivity.startActivity<ShopActivity>("TYPE" to item.shopId)
                        }

                        override fun onAdPlateAddClicked(item: HuoDongItems) {
                            this@AdvertisementActivity.startActivity<ShopActivity>("TYPE" to item.shopId)
                        }
                    }
                }

            }
        )
    }

    companion object {
        /**
         * Intent extra key under which callers pass the promotion id read in initHuoDongData.
         */
        const val HUODONG_ID = "huodong_id"
    }
}
