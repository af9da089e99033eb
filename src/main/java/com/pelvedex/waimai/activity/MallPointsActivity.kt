/*
 * Shows a two-column grid of fixed items, with a back button, cart and search shortcuts, and a
 * scroll-to-top image that appears or hides with scroll direction. initView inflates the layout
 * and wires the four header images to onClick. initData then builds the item list, wraps
 * MallPointsItemAdapter in an LRecyclerViewAdapter, and sets a grid layout whose span lookup reads
 * view types from the wrapper. Clicks inside items reach the OnMallPointsItemClickListener set on
 * the adapter, and each handler starts a separate activity. initView must run first, because
 * initData looks up pmContentRV in its layout.
 */
package com.pelvedex.waimai.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.MallPointsItemAdapter
import com.pelvedex.waimai.adapter.OnMallPointsItemClickListener
import com.pelvedex.waimai.model.AdvertisementItemModel
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import org.jetbrains.anko.startActivity

class MallPointsActivity : SwipeBaseActivity(), View.OnClickListener {

    private lateinit var mpiAdapter: MallPointsItemAdapter
    private lateinit var mallPointsItems: MutableList<AdvertisementItemModel>
    private lateinit var mLRecyclerViewAdapter: LRecyclerViewAdapter

    override fun onClick(v: View?) {
        // Each header image is matched by identity. Only the back image closes this activity; the
        // cart and search images start new activities on top of it.
        if (v == findViewById<ImageView>(R.id.pmBackIV)) {
            finish()
        }else if(v == findViewById<ImageView>(R.id.pmShopCarIV)){
            startActivity<MallPointsShopCarActivity>()
        }else if(v == findViewById<ImageView>(R.id.pmSearchIV)){
            startActivity<NewSearchActivity>()
        }else if(v == findViewById<ImageView>(R.id.pmToTopIV)){
            findViewById<LRecyclerView>(R.id.pmContentRV).smoothScrollToPosition(0)
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_mall_points)
        findViewById<ImageView>(R.id.pmBackIV).setOnClickListener(this)
        findViewById<ImageView>(R.id.pmShopCarIV).setOnClickListener(this)
        findViewById<ImageView>(R.id.pmSearchIV).setOnClickListener(this)
        findViewById<ImageView>(R.id.pmToTopIV).setOnClickListener(this)
    }

    override fun initData() {
        initDeliveryCardData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun initDeliveryCardData(){
        // Seven items are built here from fixed strings and no request is made, so the grid shows
        // the same content on every launch.
        mallPointsItems = ArrayList()
        mallPointsItems.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png",
            "222","222","222","222",
            "222","222","222"))
        mallPointsItems.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png",
            "333","333","333","333",
            "333","222","222"))
        mallPointsItems.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png",
            "444","444","444","444",
            "444","222","222"))
        mallPointsItems.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png",
            "555","555","555","555",
            "555","222","222"))
        mallPointsItems.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png",
            "666","666","666","666",
            "666","222","222"))
        mallPointsItems.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png",
            "777","777","777","777",
            "777","222","222"))
        mallPointsItems.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png",
            "888","888","888","888",
            "888","222","222"))

        mpiAdapter = MallPointsItemAdapter(this, mallPointsItems)
        // The list is given the wrapper, so every position the layout manager passes later is
        // counted in the wrapper's terms, including its own extra views.
        mLRecyclerViewAdapter = LRecyclerViewAdapter(mpiAdapter)
        findViewById<LRecyclerView>(R.id.pmContentRV).adapter = mLRecyclerViewAdapter
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The type comes from the wrapper rather than mpiAdapter, because position is a
                // wrapper position.
                val viewType = mLRecyclerViewAdapter.getItemViewType(position)
                return when (viewType) {
                    // Type 0 fills the whole row, type 1 takes half, and other types (the wrapper's
                    // header and footer) fill the row. For example, two type-1 items share a row,
                    // while a type-0 item sits alone.
                    0 -> 2
                    1 -> 1
                    else -> 2
                }
            }
        }
        findViewById<LRecyclerView>(R.id.pmContentRV).layoutManager = layoutManager
        // Pull-to-refresh is turned off and no load-more listener is set, so after initData the
        // list is never reloaded.
        findViewById<LRecyclerView>(R.id.pmContentRV).setPullRefreshEnabled(false)
        findViewById<LRecyclerView>(R.id.pmContentRV).setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int){
                super.onScrolled(recyclerView, dx, dy)
                // Any upward scroll shows the to-top image, and a dy of 0 also falls into the else
                // branch and shows it. For example, dy 12 hides the image and dy -5 shows it.
                if (dy > 0) {
                    //向下滑动

                    findViewById<ImageView>(R.id.pmToTopIV).visibility = View.INVISIBLE
                }else
                {
                    //向上滑动
                    findViewById<ImageView>(R.id.pmToTopIV).visibility = View.VISIBLE
                }
            }
        })
        // None of the four handlers reads item, and each starts its activity with no extras, so
        // the target screen is not told which item was clicked. The two handlers that take
        // AdvertisementItemModel? also accept null.
        mpiAdapter.onMallPointsItemClickListener = object : OnMallPointsItemClickListener {
            override fun mallPointsItemShopCarClicked(item:AdvertisementItemModel) {
                startActivity<MallPointsShopCarActivity>()
            }

            override fun mallPointsItemAdapterItemClicked(item:AdvertisementItemModel) {
                startActivity<MallPointsProductActivity>()
            }

            override fun mallPointsItemCatalogClicked(item:AdvertisementItemModel?) {
                startActivity<MallPointsCatalogActivity>()
            }

            override fun mallPointsItemOrdersClicked(item:AdvertisementItemModel?) {
                startActivity<MallPointsOrderListActivity>()
            }
        }
    }
}
