/*
 * Shows a member's saved shops and saved news as two paged lists under a tab bar, and only the
 * selected tab's list is visible. initView must run before any request, because it creates the
 * backing lists and adapters that the response callbacks fill. initData then asks for page 1 of
 * both lists. Each request sends its own page counter; on success it replaces or appends items and
 * sets the no-more footer from the returned page total, and on failure it steps the counter back.
 * Cancelling an item posts status 0 with a type and an id, and then reloads the matching list from
 * page 1.
 */
package com.pelvedex.waimai.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvedex.common.utils.BaseResponse
import com.pelvedex.common.utils.HttpUtils
import com.pelvedex.common.utils.JHRoute
import com.pelvedex.common.utils.OnRequestSuccess
import com.pelvedex.common.utils.Utils
import com.pelvedex.waimai.MyApplication
import com.pelvedex.waimai.R
import com.pelvedex.waimai.adapter.CollectionNewsItemAdapter
import com.pelvedex.waimai.adapter.CollectionShopItemAdapter
import com.pelvedex.waimai.adapter.OnCollectionNewsItemClickListener
import com.pelvedex.waimai.adapter.OnCollectionShopItemClickListener
import com.pelvedex.waimai.model.CollectionNews
import com.pelvedex.waimai.model.CollectionNewsModel
import com.pelvedex.waimai.model.CollectionShop
import com.pelvedex.waimai.model.CollectionShopModel
import com.pelvedex.waimai.utils.StatusBarTool
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.android.material.tabs.TabLayout

import kotlinx.android.synthetic.main.activity_my_favorites.*
import org.jetbrains.anko.startActivity
import org.json.JSONObject

/**
 * Implements View.OnClickListener, so both back controls share one handler.
 */
class MyCollectionActivity : SwipeBaseActivity(), View.OnClickListener {

    /**
     * The shop list's page (the news list has its own): a page-1 response replaces its list, and any
     * later page is appended to it.
     */
    private var page = 1
    /**
     * Null until the first list response arrives; load-more waits for it.
     */
    private var totalPage: Int? = null
    /**
     * The news list's page counter, which follows the same replace-or-append rule as page.
     */
    private var newsPage = 1
    /**
     * Null until the first news response; the load-more check reads null as 0, so no further news
     * page is asked before then.
     */
    private var newsTotalPage: Int? = null
    /**
     * Holds the type of the last cancel ("waimai" or "head") and is set just before each cancel
     * request.
     */
    private var type = ""

    /**
     * After initView these lists are only cleared and filled in place, followed by
     * notifyDataSetChanged; they are never reassigned.
     */
    private lateinit var collectionShopItem: MutableList<CollectionShop>
    private lateinit var collectionShopAdapter: CollectionShopItemAdapter
    private lateinit var mShopLRecyclerViewAdapter: LRecyclerViewAdapter

    private lateinit var collectionNewsItem: MutableList<CollectionNews>
    private lateinit var collectionNewsAdapter: CollectionNewsItemAdapter
    private lateinit var mNewsLRecyclerViewAdapter: LRecyclerViewAdapter


    /**
     * Both the back icon and the back text close the screen.
     */
    override fun onClick(v: View?) {
        when (v) {
            faBackIV -> {
                finish()
            }
            faBackTV -> {
                finish()
            }
        }
    }

    override fun initView() {

        // The status bar is styled before setContentView inflates the layout.
        StatusBarTool.setDrawerLayout(this, Color.parseColor("#FFFFFF"))
        Utils.setStatusBarTextColor(getWindow())
        setContentView(R.layout.activity_my_favorites)

        faBackIV.setOnClickListener(this)
        faBackTV.setOnClickListener(this)

        toolbar_tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Position 0 shows the shop list and position 1 the news list; a null tab or any other
            // position changes nothing.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                                when (tab?.position) {
                                    0 -> {
                                        collectionShopContentRV.visibility = View.VISIBLE
                                        collectionNewsContentRV.visibility = View.GONE
                                    }
                                    1 -> {
                                        collectionNewsContentRV.visibility = View.VISIBLE
                                        collectionShopContentRV.visibility = View.GONE
                                    }
                                }
            }
        })





        // The lists start empty so the adapters can be built before any response arrives.
        collectionShopItem = arrayListOf()
        collectionNewsItem=  arrayListOf()

        collectionShopAdapter = CollectionShopItemAdapter(this, collectionShopItem)
        collectionNewsAdapter = CollectionNewsItemAdapter(this, collectionNewsItem)

        mShopLRecyclerViewAdapter = LRecyclerViewAdapter(collectionShopAdapter)
        mNewsLRecyclerViewAdapter = LRecyclerViewAdapter(collectionNewsAdapter)

        collectionShopContentRV.adapter = mShopLRecyclerViewAdapter
        collectionNewsContentRV.adapter = mNewsLRecyclerViewAdapter

        collectionShopContentRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        collectionNewsContentRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Pull-to-refresh is off, so the lists change only through load-more and the reload after
        // a cancel.
        collectionShopContentRV.setPullRefreshEnabled(false)
        collectionNewsContentRV.setPullRefreshEnabled(false)

        collectionShopAdapter.onCollectionShopItemClickListener = (object : OnCollectionShopItemClickListener {
            override fun collectionShopItemClicked(item: CollectionShop) {
                // Opens ShopActivity and passes the shop id under the "TYPE" extra.
                startActivity<ShopActivity>("TYPE" to item.shopId)
            }

            override fun cancelCollectionClicked(item: CollectionShop) {
                type ="waimai"
                requestCollectionCancelData(type, item.shopId)
                // The toast is shown as soon as the cancel request is sent, before its response
                // arrives.
                Toast.makeText(this@MyCollectionActivity, getString(R.string.取消收藏成功), Toast.LENGTH_SHORT).show()
            }
        })

        collectionNewsAdapter.onCollectionNewsItemClickListener = (object : OnCollectionNewsItemClickListener{
            override fun collectionNewsItemClicked(item: CollectionNews) {
                // Hands the news item's link to JHRoute.
                JHRoute.route(item.link)
            }

            override fun collectionNewsItemCancelClicked(item: CollectionNews) {
                type = "head"
                requestCollectionCancelData(type, item.articleId)
                Toast.makeText(this@MyCollectionActivity, getString(R.string.取消收藏成功), Toast.LENGTH_SHORT).show()
            }
        })

        // Example: with page 2 and totalPage 3, page becomes 3 and that page is requested; with
        // page 3 and totalPage 3, nothing is sent.
        collectionShopContentRV.setOnLoadMoreListener {
            if (page < (totalPage ?: 0)) {
                page++
                requestCollectionShopData()
            }
        }

        collectionNewsContentRV.setOnLoadMoreListener {
            if (newsPage < (newsTotalPage ?: 0)) {
                newsPage++
                requestCollectionNewsData()
            }
        }
    }

    /**
     * Both counters start at 1, so this loads the first page of each list.
     */
    override fun initData() {
        requestCollectionShopData()
        requestCollectionNewsData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Posts the current page; the response fills the shop list and updates totalPage.
     */
    private fun requestCollectionShopData() {
        val json = JSONObject()
        json.put("page", page)
        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/member/collect/shop", json.toString(), false, object : OnRequestSuccess<BaseResponse<CollectionShopModel>>() {
            override fun onSuccess(url: String, data: BaseResponse<CollectionShopModel>) {
                super.onSuccess(url, data)
                totalPage = data.data.pager.totalPage.toInt()
                // Only page 1 clears the list, so a reload after a cancel replaces the items while
                // a later page is appended after them.
                if (page == 1) {
                    collectionShopItem.clear()
                }
                collectionShopItem.addAll(data.data.collection)
                collectionShopAdapter.notifyDataSetChanged()
                // Example: page 2 and totalPage 2 sets no-more, which stops load-more; page 1 and
                // totalPage 3 keeps it open.
                if (totalPage!! <= page) {
                    collectionShopContentRV.setNoMore(true)
                } else {
                    collectionShopContentRV.setNoMore(false)
                }
            }

            // Example: if page 3 fails, page drops to 2, so the next load-more asks for page 3
            // again; a failed page 1 leaves page at 1.
            override fun onFailure(e: Exception?) {
                super.onFailure(e)
                // A page that failed is asked again by the next load-more.
                if (page > 1) page--
                collectionShopContentRV.refreshComplete(0)
            }
        })
    }

    /**
     * Works like requestCollectionShopData for the news list, but uses the headline endpoint and
     * reads the collections field.
     */
    private fun requestCollectionNewsData() {
        val json = JSONObject()
        json.put("page", newsPage)
        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/member/collect/headline", json.toString(), false, object : OnRequestSuccess<BaseResponse<CollectionNewsModel>>() {
            override fun onSuccess(url: String, data: BaseResponse<CollectionNewsModel>) {
                super.onSuccess(url, data)
                newsTotalPage = data.data.pager.totalPage.toInt()
                if (newsPage == 1) {
                    collectionNewsItem.clear()
                }
                collectionNewsItem.addAll(data.data.collections)
                collectionNewsAdapter.notifyDataSetChanged()
                // Example: newsPage 1 with newsTotalPage 0 or 1 sets no-more at once.
                if (newsTotalPage!! <= newsPage) {
                    collectionNewsContentRV.setNoMore(true)
                } else {
                    collectionNewsContentRV.setNoMore(false)
                }
            }

            override fun onFailure(e: Exception?) {
                super.onFailure(e)
                if (newsPage > 1) newsPage--
                collectionNewsContentRV.refreshComplete(0)
            }
        })
    }


    /**
     * The type parameter shadows the field, so the success callback tests the value passed at call
     * time, even if another cancel changes the field meanwhile.
     */
    private fun requestCollectionCancelData(type: String, canId : String) {
        val json = JSONObject()
        // Status 0 asks for the item with this type and id to be un-saved; canId is a shopId for
        // shops and an articleId for news.
        json.put("status", 0)
        json.put("type", type)
        json.put("can_id", canId)
        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/member/collect/collect", json.toString(), false, object : OnRequestSuccess<BaseResponse<String>>() {
            override fun onSuccess(url: String, data: BaseResponse<String>) {
                super.onSuccess(url, data)
                // "waimai" reloads the shop list from page 1; any other type, such as "head", reloads
                // the news list from page 1.
                if (type == "waimai") {
                    // The page is reset before the request, so the response clears the list
                    // instead of appending it after pages already loaded.
                    page = 1
                    requestCollectionShopData()
                    collectionShopContentRV.refresh()
                } else {
                    newsPage = 1
                    requestCollectionNewsData()
                    collectionNewsContentRV.refresh()
                }
            }
        })
    }
}
