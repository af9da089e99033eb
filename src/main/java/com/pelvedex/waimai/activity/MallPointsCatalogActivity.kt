/*
 * Shows a two-column grid of catalog entries built from a fixed in-memory list. Toolbar views go
 * back, open the shop car, open search, or scroll to the top. initDeliveryCardData wraps
 * catalogAdapter in an LRecyclerViewAdapter and gives the grid a span lookup that reads view types
 * from that wrapper. The category and filter pop-ups report choices through listeners set in
 * initView. Each choice clears the other kind's fields, resets mPage to 1 and empties adItem.
 */
package com.pelvedex.waimai.activity

import android.os.Bundle
import android.view.View
import android.widget.PopupWindow

import androidx.recyclerview.widget.GridLayoutManager

import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.MallPointsCatalogAllItemAdapter
import com.pelvedex.waimai.adapter.OnMallPointsCatalogsItemClickListener
import com.pelvedex.waimai.home.widget.AllCategoryPopWin
import com.pelvedex.waimai.home.widget.FilterPopWin
import com.pelvedex.waimai.model.AdvertisementItemModel
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

import kotlinx.android.synthetic.main.activity_mall_points_catalog.*
import org.jetbrains.anko.startActivity

class MallPointsCatalogActivity : SwipeBaseActivity(), View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Set in initDeliveryCardData; being lateinit, any read before that throws.
     */
    private lateinit var mLRecyclerViewAdapter: LRecyclerViewAdapter
    private lateinit var catalogAdapter: MallPointsCatalogAllItemAdapter
    /**
     * Backs catalogAdapter; both choice handlers clear it, so it must be assigned before either
     * pop-up reports a choice.
     */
    private lateinit var adItem: MutableList<AdvertisementItemModel>

    /**
     * Set back to 1 on every new category or filter choice; nothing here advances it.
     */
    private var mPage = 1
    /**
     * An empty string means no category; clearAllCategory restores that state.
     */
    private var mCateId: String = ""
    /**
     * The three filter fields are set together by onFilterChosen and emptied together by
     * clearFilter.
     */
    private var mDelivery: String = ""
    private var mCoupons: String = ""
    private var mFeatures: String = ""

    /**
     * Both pop-ups are built on first access, which happens in initView when their listeners are
     * set.
     */
    private val mAllCategoryPopWin by lazy { AllCategoryPopWin(this) }
    private val mFilterPopWin by lazy { FilterPopWin(this) }

    /**
     * Views are matched by reference against the six views registered in initView; other views
     * fall through.
     */
    override fun onClick(v: View?) {
        if (v == pmCatalogBackIV) {
            finish()
        }else if (v == pmCatalogShopCarIV) {
            startActivity<MallPointsShopCarActivity>()
        }else if (v == pmCatalogSearchIV) {
            startActivity<NewSearchActivity>()
        }else if (v == pmCatalogToTopIV) {
            pmContentRV.smoothScrollToPosition(0)
        }else if (v == ll_all_categories) {
        }else if (v == ll_filter) {
        }
    }

    override fun initView() {
        // Must come before the synthetic view accesses below, because they look the views up in
        // this layout.
        setContentView(R.layout.activity_mall_points_catalog)

        pmCatalogBackIV.setOnClickListener(this)
        pmCatalogShopCarIV.setOnClickListener(this)
        pmCatalogSearchIV.setOnClickListener(this)
        pmCatalogToTopIV.setOnClickListener(this)
        ll_all_categories.setOnClickListener(this)
        ll_filter.setOnClickListener(this)


        ll_sort.visibility = View.GONE
        // Both pop-ups report dismissal to this activity's onDismiss.
        mAllCategoryPopWin.setOnDismissListener(this)
        mAllCategoryPopWin.setListener { cateId ->
            onCategoryChosen(cateId)
        }

        mFilterPopWin.setOnDismissListener(this)
        mFilterPopWin.setListener { delivery, coupons, features ->
            onFilterChosen(delivery, coupons, features)
        }
    }
    /**
     * clearFilter runs first so a category choice replaces an earlier filter; mDelivery, mCoupons
     * and mFeatures end empty.
     */
    private fun onCategoryChosen(cateId: String) {
        clearFilter()
        mCateId = cateId
        mPage = 1
        adItem.clear()
    }

    override fun onDismiss() {
    }

    private fun clearAllCategory() {
        mCateId = ""
    }

    private fun clearFilter() {
        mDelivery = ""
        mCoupons = ""
        mFeatures = ""
    }

    /**
     * Mirror of onCategoryChosen, e.g. with mCateId "5", choosing a filter leaves mCateId "" and
     * the three filter fields set, with mPage 1.
     */
    private fun onFilterChosen(delivery: String, coupons: String, features: String) {
        clearAllCategory()
        mDelivery = delivery
        mCoupons = coupons
        mFeatures = features
        mPage = 1
        adItem.clear()
    }

    override fun initData() {
        initDeliveryCardData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds seven fixed entries, then the adapters and grid; it must run before any choice
     * handler touches adItem.
     */
    private fun initDeliveryCardData() {
        adItem = mutableListOf()
        adItem.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png","222","0.66","222","222","222","222","222"))
        adItem.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png","333","1.13","333","333","333","333","333"))
        adItem.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png","444","4.91","444","444","444","444","444"))
        adItem.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png","555","555","555","555","555","222","222"))
        adItem.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png","666","666","666","666","666","222","222"))
        adItem.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png","777","777","777","777","777","222","222"))
        adItem.add(AdvertisementItemModel("https://cdn.example/photo/201907/sample.png","888","888","888","888","888","222","222"))

        catalogAdapter = MallPointsCatalogAllItemAdapter(this, adItem)
        // The list view is given the wrapping adapter, not catalogAdapter itself.
        mLRecyclerViewAdapter = LRecyclerViewAdapter(catalogAdapter)
        pmContentRV.adapter = mLRecyclerViewAdapter

        // With 2 spans, a span size of 2 takes a full row and 1 takes half. Positions passed to
        // the lookup index into mLRecyclerViewAdapter, not catalogAdapter.
        val gl = GridLayoutManager(this,2)
        // For example, a type-0 item gets 2 spans and fills its row, while two consecutive type-1
        // items get 1 span each and share a row.
        gl.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // view type 0 fills the whole row, type 1 takes one column, the wrapper's header and
            // footer fill the row
            override fun getSpanSize(position: Int)
                    = when(mLRecyclerViewAdapter.getItemViewType(position)) {
                0 -> 2
                1 -> 1
                else -> 2
            }

        }
        pmContentRV.layoutManager = gl

        pmContentRV.setPullRefreshEnabled(false)

        // Both handlers ignore the clicked item and start the target activity with no extras.
        catalogAdapter.onMallPointsCatalogsItemClickListener = object : OnMallPointsCatalogsItemClickListener {
            override fun mallPointsCatalogsItemAdapterItemClicked(item: AdvertisementItemModel) {
                startActivity<MallPointsProductActivity>()
            }
            override fun mallPointsCatalogsItemShopCarClicked(item: AdvertisementItemModel) {
                startActivity<MallPointsShopCarActivity>()
            }
        }
    }


}
