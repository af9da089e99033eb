/*
 * Shows a points-mall shopping cart as a vertical list of three hard-coded AdvertisementItemModel
 * entries. initData builds the list, hands it to MallPointsShopCarItemAdapter, wraps that adapter
 * in an LRecyclerViewAdapter and installs the wrapper on the LRecyclerView. Every view is reached
 * through findViewById, so the layout set in initView must already be in place when initData runs,
 * or the lookups find no view.
 */
package com.pelvedex.waimai.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.MallPointsShopCarItemAdapter
import com.pelvedex.waimai.model.AdvertisementItemModel
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

// Sample image shown for every placeholder item
private const val myPhotoUrl = "https://cdn.example/photo/sample.png"

class MallPointsShopCarActivity : SwipeBaseActivity(), View.OnClickListener {

    private lateinit var mLRecyclerViewAdapter: LRecyclerViewAdapter
    private lateinit var shopCarAdapter: MallPointsShopCarItemAdapter

    /**
     * Backing list for shopCarAdapter, assigned only in initDeliveryCardData; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var adItem: MutableList<AdvertisementItemModel>

    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.mpShopCarBackIV) -> {
                finish()
            }
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_mall_points_shop_car)

        findViewById<ImageView>(R.id.mpShopCarBackIV).setOnClickListener(this)
        findViewById<TextView>(R.id.bmpShopCarBuyTV).setOnClickListener(this)
    }

    override fun initData() {
        initDeliveryCardData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun initDeliveryCardData() {
        // A fresh ArrayList is created on each call, so calling this again replaces the list
        // rather than appending to it.
        adItem = arrayListOf<AdvertisementItemModel>()
        // The entries share myPhotoUrl and repeat one string in most fields; only the third
        // argument takes a different form (0.66, 1.13, 4.91).
        adItem.add(
            AdvertisementItemModel(
                myPhotoUrl,"222",
                "0.66","222","222","222",
                "222","222"
            )
        )
        adItem.add(
            AdvertisementItemModel(
                myPhotoUrl,"333",
                "1.13","333","333","333",
                "333","333"
            )
        )
        adItem.add(
            AdvertisementItemModel(
                myPhotoUrl,"444",
                "4.91","444","444","444",
                "444","444"
            )
        )
        shopCarAdapter = MallPointsShopCarItemAdapter(this, adItem)
        // LRecyclerView is given the LRecyclerViewAdapter wrapper, not shopCarAdapter directly.
        mLRecyclerViewAdapter = LRecyclerViewAdapter(shopCarAdapter)
        findViewById<LRecyclerView>(R.id.mpShopCarContentRV).adapter = mLRecyclerViewAdapter
        // Vertical and not reversed, so the first element of adItem is laid out at the top.
        findViewById<LRecyclerView>(R.id.mpShopCarContentRV).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Turns off the LRecyclerView pull-to-refresh gesture, since no refresh listener is set up
        // here.
        findViewById<LRecyclerView>(R.id.mpShopCarContentRV).setPullRefreshEnabled(false)
    }

}
