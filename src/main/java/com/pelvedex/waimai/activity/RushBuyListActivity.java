/*
 * Shows a paged, two-column list of rush-buy items for one category, loaded from
 * "client/qiang/qiang/index". mPage and totalPage are shared across requests. Each request sends
 * the current page, and each reply updates totalPage and either replaces the list (page 1) or
 * appends to it. After every reply or error, the pull-to-refresh and load-more listeners are
 * reinstalled, capturing the category id of that request. Those listeners adjust mPage and call
 * requestNearbyBiz again. Choosing a category in the dialog resets to page 1, requests that
 * category and updates the title.
 */
package com.pelvedex.waimai.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.dialog.OnCatalogItemClickListener;
import com.pelvedex.waimai.dialog.ShowRushBuyCatalogDialog;
import com.pelvedex.waimai.home.adapter.RvNearbyRushBuyActivityAdapter;
import com.pelvedex.waimai.model.RushBuyListModel;
import com.pelvedex.waimai.utils.GsonConvertForRx;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class RushBuyListActivity extends AppCompatActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * mPage is 1-based; totalPage starts at 1, so load-more cannot advance until a reply reports
     * more pages.
     */
    private int mPage = 1;
    private int totalPage = 1;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_nearby)
    RecyclerView rvNearby;
    @BindView(R.id.conditionArrowIV)
    ImageView conditionArrowIV;

    public static final String CATE_ID = "cate_id";
    /**
     * Holds only the category from the start intent; later picks in the dialog pass their id
     * straight to requestNearbyBiz without updating this field.
     */
    private String mCateId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rush_buy_list);
        ButterKnife.bind(this);

        mCateId = getIntent().getStringExtra(CATE_ID);

        conditionArrowIV.setVisibility(View.VISIBLE);

        // The title text comes from the value stored in Hawk under "cateName", which is expected
        // to be a CharSequence.
        tvTitle.setText((CharSequence) Hawk.get("cateName"));

        tvTitle.setOnClickListener(v -> showConditionDialog());

        conditionArrowIV.setOnClickListener(v -> showConditionDialog());

        ivBack.setOnClickListener(v -> finish());

        // The adapter is attached before the first request so that initNearbyBiz can clear it or
        // append to it.
        mNearbyAdapter = new RvNearbyRushBuyActivityAdapter(this, "1");
        rvNearby.setAdapter(mNearbyAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvNearby.setLayoutManager(layoutManager);
        requestNearbyBiz(mCateId);
    }

    RvNearbyRushBuyActivityAdapter mNearbyAdapter;

    /**
     * Sends a body such as {"cate":"5","page":2}. The network call runs on an IO thread, and
     * results are delivered on the main thread, so the adapter and refresh layout are only touched
     * from the UI thread.
     */
    public void requestNearbyBiz(String catId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cate", catId);
            jsonObject.put("page", mPage);
            String json = jsonObject.toString();

            HttpUtils.postWithObserver("client/qiang/qiang/index", json)
                    .map(new GsonConvertForRx<BaseResponse<RushBuyListModel>>() {

                    }).subscribeOn(Schedulers.io())         //请求网络 运行在IO线程
                    .observeOn(AndroidSchedulers.mainThread())         //观察事件分发运行在主线程
                    .subscribe(new Subscriber<BaseResponse<RushBuyListModel>>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            //这里设置最大数量是因为被观察者可能会不受控制的生产出事件导致背压
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(BaseResponse<RushBuyListModel> response) {
                            // Each reply's data is applied to the list through initNearbyBiz,
                            // which also refreshes totalPage.
                            initNearbyBiz(response.getData());
                        }
                        @Override
                        public void onError(Throwable t) {
                            t.printStackTrace();
                            Log.e("initNearby", "onError");
                            // A load-more that failed asks for the same page again, and the
                            // listeners go in as after a reply, so a pull can try again.
                            if (mPage > 1) {
                                mPage--;
                            }
                            onComplete();
                        }
                        @Override
                        public void onComplete() {
                            // Listeners are replaced after every reply, so they always re-request
                            // the category of the latest request. For example, with mPage 2 and
                            // totalPage 3, a pull moves to page 3 and requests it, while at page 3
                            // nothing is sent. finishLoadMore runs immediately rather than waiting
                            // for the reply.
                            mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
                                if (mPage < totalPage) {
                                    mPage++;
                                    requestNearbyBiz(catId);
                                }
                                mRefreshLayout.finishLoadMore();
                            });
                            // Resetting to page 1 makes the next reply clear the list instead of
                            // appending to it.
                            mRefreshLayout.setOnRefreshListener(refreshlayout -> {
                                mPage = 1;
                                requestNearbyBiz(catId);
                                mRefreshLayout.finishRefresh();
                            });
                            Log.e("initNearby", "successful");
                        }
                    });
        } catch (JSONException e) {
            // If building the body fails, no request is sent and the refresh listeners are not
            // reinstalled by this call.
            Log.e("initNearbyBiz", "" + e.getMessage());
        }
    }

    private void initNearbyBiz(RushBuyListModel rushBuyListModel) {
        Log.e("size", "" + rushBuyListModel.getItems().size());
        // The pager reports the total as a string; "4" becomes 4, while a non-numeric value throws
        // NumberFormatException here.
        totalPage = Integer.parseInt(rushBuyListModel.getPager().getTotalPage());
        // Page 1 replaces the current contents, such as after a refresh or a category change;
        // later pages append.
        if (mPage == 1) {
            mNearbyAdapter.clear();
        }
        mNearbyAdapter.addItemDataList(rushBuyListModel.getItems());
        // Once the current page reaches the last one, the footer switches to its no-more-data
        // state; an earlier page, as of another category, leaves it.
        mRefreshLayout.setNoMoreData(totalPage <= mPage);
    }

    private void showConditionDialog() {
        final ShowRushBuyCatalogDialog showRushBuyCatalogDialog = new ShowRushBuyCatalogDialog(this);
        showRushBuyCatalogDialog.setCancelable(true);
        showRushBuyCatalogDialog.setOnCatalogItemClickListener(new OnCatalogItemClickListener() {
            @Override
            public void onCatalogItemClicked(String catalogName, String catalogId) {
                // mPage is reset before the request so the reply clears the previous category's
                // items.
                tvTitle.setText(catalogName);
                mPage = 1;
                requestNearbyBiz(catalogId);
                showRushBuyCatalogDialog.dismiss();
            }
        });
        showRushBuyCatalogDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRushBuyCatalogDialog.dismiss();
            }
        });
        showRushBuyCatalogDialog.show();
    }
}
