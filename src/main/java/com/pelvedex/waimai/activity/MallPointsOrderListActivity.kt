/*
 * Lists seven fixed order entries in a vertical list. initData sets the heading text and builds
 * orderItems. It then wraps mpiAdapter in an LRecyclerViewAdapter and attaches that wrapper with a
 * LinearLayoutManager. The back view finishes the activity, and a click listener object is
 * assigned to mpiAdapter.
 */
package com.pelvedex.waimai.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.MallPointsOrderListItemAdapter
import com.pelvedex.waimai.adapter.OnMallPointsOrderListItemClickListener
import com.pelvedex.waimai.model.AdvertisementItemModel
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

import kotlinx.android.synthetic.main.activity_rush_buy_order_list.*

class MallPointsOrderListActivity : SwipeBaseActivity(), View.OnClickListener {
    // Set in initDeliveryCardData; being lateinit, reading it earlier throws.
    private lateinit var mLRecyclerViewAdapter: LRecyclerViewAdapter
    private lateinit var mpiAdapter: MallPointsOrderListItemAdapter
    // The list handed to mpiAdapter, filled in initDeliveryCardData.
    private lateinit var orderItems: MutableList<AdvertisementItemModel>

    override fun onClick(v: View?) {
        if (v == rushBuyOrderListBackIV) {
            finish()
        }
    }

    override fun initView() {
        // The rushBuyOrderList views used throughout come from this layout's synthetic import.
        setContentView(R.layout.activity_rush_buy_order_list)
        rushBuyOrderListBackIV.setOnClickListener(this)
    }

    override fun initData() {
        initDeliveryCardData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun initDeliveryCardData() {
        // Overwrites the heading text of the shared layout for this screen.
        rushBuyOrderListTV.text = "积分商城订单"
        orderItems = mutableListOf()
        orderItems.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png","222","222","222","222","222","222","222"))
        orderItems.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png","333","333","333","333","333","222","222"))
        orderItems.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png","444","444","444","444","444","222","222"))
        orderItems.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png","555","555","555","555","555","222","222"))
        orderItems.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png","666","666","666","666","666","222","222"))
        orderItems.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png","777","777","777","777","777","222","222"))
        orderItems.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png","888","888","888","888","888","222","222"))
        mpiAdapter = MallPointsOrderListItemAdapter(this, orderItems)
        // The list view is given the wrapper, not mpiAdapter itself.
        mLRecyclerViewAdapter = LRecyclerViewAdapter(mpiAdapter)
        rushBuyOrderListContentRV.adapter = mLRecyclerViewAdapter
        // Vertical and not reversed, so the first item in orderItems is at the top.
        rushBuyOrderListContentRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Pull-to-refresh is turned off, so the list shows only the entries added above.
        rushBuyOrderListContentRV.setPullRefreshEnabled(false)

        // The handler receives the clicked entry from mpiAdapter.
        mpiAdapter.onMallPointsOrderListItemClickListener = object : OnMallPointsOrderListItemClickListener {
            override fun mallPointsOrderListItemClicked(item: AdvertisementItemModel) {

            }

        }
    }

}
