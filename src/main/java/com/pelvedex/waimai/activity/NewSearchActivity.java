/*
 * Runs a shop search screen. On open it fetches hot keywords from the server and reads stored
 * history from the LitePal database, zips both into a SearchData and fills two tag flows. Tag
 * taps, the right-hand button, the keyboard search action, pull-to-refresh and load-more all end
 * in searchData, which posts the keyword, Api.LON/Api.LAT and currentPage; onSearchDataReceive
 * then replaces or extends the result list and swaps the tag panel for it. currentPage is shared
 * by every trigger, and all network and database subscriptions are collected in
 * compositeDisposable.
 */
package com.pelvedex.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.adapter.SearchAdapter;
import com.pelvedex.waimai.litepal.SearchHistory;
import com.pelvedex.waimai.model.HotSearchData;
import com.pelvedex.waimai.model.SearchDataBean;
import com.pelvedex.waimai.utils.GsonConvertForRx;
import com.pelvedex.waimai.utils.StatusBarTool;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class NewSearchActivity extends AppCompatActivity {

    public static final String TAG = NewSearchActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.rv_shop)
    RecyclerView rvShop;
    @BindView(R.id.srl_referesh)
    SmartRefreshLayout srlReferesh;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.tfl_history_search)
    TagFlowLayout tflHistorySearch;
    @BindView(R.id.rl_history_search)
    RelativeLayout rlHistorySearch;
    @BindView(R.id.tfl_hot_search)
    TagFlowLayout tflHotSearch;
    @BindView(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @BindView(R.id.nsv_list)
    NestedScrollView nsvList;
    /**
     * start snapshots the title bar as laid out in the activity layout, end comes from the
     * search_title_animator layout, and animate applies one or the other to clTitle.
     */
    private ConstraintSet start;//约束集
    private ConstraintSet end;//约束集
    private SearchAdapter searchAdapter;
    /**
     * New searches and refresh reset this to 1 and load-more increments it. When a later page
     * fails or comes back empty it is decremented again, so the next load-more asks for that same
     * page.
     */
    private int currentPage = 1;//搜索结果当前页码
    private CompositeDisposable compositeDisposable;
    @BindView(R.id.iv_close_btn)
    ImageView searchCleanBtn;
    /**
     * Backing list handed to historyTagAdapter; it is filled and cleared in place rather than
     * replaced, so the adapter keeps the same list and only needs notifyDataChanged.
     */
    private List<SearchHistory> mSearchHistories;
    private TagAdapter<SearchHistory> historyTagAdapter;
    private TagAdapter<String> hotTagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarTool.setDrawerLayout(this, Color.parseColor("#FFFFFF"));
        Utils.setStatusBarTextColor(getWindow());
        setContentView(R.layout.activity_nes_search);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; initAnimator, initView and initData all depend on the bound fields.
        ButterKnife.bind(this);
        initAnimator();
        initView();
        initData();
        // A keyword in the launching intent starts a search at once. This must follow initData
        // because searchData adds to compositeDisposable, which is created there; currentPage is
        // still its initial 1.
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            etSearch.setText(keyword);
            searchData();
        }
    }

    /**
     * 请求热门搜索和历史搜索的数据
     */
    private void initData() {
        compositeDisposable = new CompositeDisposable();

        mSearchHistories = new ArrayList<>();

        // Posts with no body. The anonymous GsonConvertForRx subclass carries the full generic
        // type BaseResponse<HotSearchData> for parsing, and the next map unwraps the payload.
        Flowable<HotSearchData> rxJavaHot = HttpUtils.postWithObserver("client/waimai/shop/hotsearch", null)
                .map(new GsonConvertForRx<BaseResponse<HotSearchData>>() {
                })
                .map(BaseResponse::getData);//热门
        Flowable<List<SearchHistory>> historyFlowable = getHistorySearchFlowable();//历史
        // zip pairs one item from each source, so the tags are set up only once both the hot
        // request and the history query have delivered. If either one errors, the error is only
        // printed and neither tag flow gets an adapter. subscribeOn keeps both the request and the
        // database read off the main thread.
        Disposable disposable = Flowable.zip(rxJavaHot, historyFlowable, SearchData::new)//合并数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearchTagDataReceive, Throwable::printStackTrace);
        compositeDisposable.add(disposable);

    }

    private Flowable<List<SearchHistory>> getHistorySearchFlowable() {
        // Emits the whole SearchHistory table as one list and completes; both callers subscribe on
        // the io scheduler.
        return Flowable.create(e -> {
            List<SearchHistory> all = DataSupport.findAll(SearchHistory.class);
            e.onNext(all);
            e.onComplete();
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Runs on the main thread for the single zipped result and installs both tag adapters and
     * their click handlers. History rows are appended to the shared mSearchHistories so later
     * reloads can refresh it in place.
     */
    private void onSearchTagDataReceive(SearchData searchData) {

        List<SearchHistory> historyList = searchData.historyList;

        if (historyList == null || historyList.size() == 0) {
            //历史记录为空隐藏视图
            rlHistorySearch.setVisibility(View.GONE);
        } else {
            rlHistorySearch.setVisibility(View.VISIBLE);
            mSearchHistories.addAll(historyList);
        }

        LayoutInflater mInflater = LayoutInflater.from(this);

        historyTagAdapter = new TagAdapter<SearchHistory>(mSearchHistories) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistory searchHistory) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_search_tag_layout,
                        parent, false);
                tv.setText(searchHistory.getSearchContent());
                return tv;
            }
        };
        tflHistorySearch.setAdapter(historyTagAdapter);
        tflHistorySearch.setOnTagClickListener((view, position, parent) -> {
            // The click arrives on the TagView wrapper, whose first child is the TextView inflated
            // in getView; its text is the keyword.
            if (view instanceof TagView) {
                View childAt = ((TagView) view).getChildAt(0);
                String text = ((TextView) childAt).getText().toString();
                etSearch.setText(text);
                //获取焦点影响搜索
                etSearch.clearFocus();
                currentPage = 1;
                searchData();
            }
            return true;
        });

        // Unlike the history block, the hot section stays visible whatever the size of this list.
        List<String> hotList = searchData.hotList;
        hotTagAdapter = new TagAdapter<String>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_search_tag_layout,
                        parent, false);
                tv.setText(s);
                return tv;
            }
        };
        tflHotSearch.setAdapter(hotTagAdapter);
        tflHotSearch.setOnTagClickListener((view, position, parent) -> {
            if (view instanceof TagView) {
                View childAt = ((TagView) view).getChildAt(0);
                String text = ((TextView) childAt).getText().toString();
                etSearch.setText(text);
                //获取焦点影响搜索
                etSearch.clearFocus();
                // A tapped hot keyword is saved to history before searching; a tapped history tag
                // is already stored.
                addHistorySearch(etSearch.getText().toString());
                currentPage = 1;
                searchData();
            }
            return true;
        });
    }

    /**
     * 保存搜索历史
     *
     * @param keyword
     */
    private void addHistorySearch(String keyword) {
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setSearchContent(keyword);
        // Returns before saving when a row with the same content exists, so history holds no
        // duplicates and no reload happens.
        List<SearchHistory> searchContent = DataSupport.where("searchContent=?", keyword).find(SearchHistory.class);
        if (searchContent != null && searchContent.size() > 0) {
            return;
        }
        // The history tags are reloaded from the table rather than appended to, which keeps
        // mSearchHistories equal to the stored rows.
        searchHistory.save();
        updateHistorySearchData();
    }

    private void initAnimator() {
        start = new ConstraintSet();
        end = new ConstraintSet();
        start.clone(clTitle);
        end.clone(NewSearchActivity.this, R.layout.search_title_animator);

    }

    private void initView() {
        // Whether the input has text drives the right-hand button. With text it shows the 搜索
        // string and tag true; when empty it shows 取消 and tag false. The clear icon is shown only
        // while there is text.
        RxTextView.textChanges(etSearch)
                .map((CharSequence input) -> input != null && input.length() > 0)
                .subscribe((Boolean hasInput) -> {
                    tvBtn.setText(hasInput ? R.string.搜索 : R.string.取消);
                    tvBtn.setTag(hasInput);
                    searchCleanBtn.setVisibility(hasInput ? View.VISIBLE : View.GONE);
                });
        RxView.clicks(tvBtn)
                .map((Object input) -> tvBtn.getTag() == null ? false : (boolean) tvBtn.getTag())
                .subscribe(this::onRightBtnClick);

        // Focus gained animates to end, and focus lost animates back to start.
        RxView.focusChanges(etSearch).subscribe(this::animate);

        rvShop.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(this);
        searchAdapter.setOnItemClickListener((position, item) -> {
            String shopId = item.getShop_id();
            Intent intent = new Intent(NewSearchActivity.this, ShopActivity.class);
            intent.putExtra(ShopActivity.SHOP_ID, shopId);
            startActivity(intent);
        });
        // Tapping a sub item opens the shop with the product id as well; a whole-item tap passes
        // only the shop id.
        searchAdapter.setSubListener((position, sub) -> {
            Intent intent = new Intent(NewSearchActivity.this, ShopActivity.class);
            String shop_id = sub.getShop_id();
            String product_id = sub.getProduct_id();
            intent.putExtra(ShopActivity.SHOP_ID, shop_id);
            intent.putExtra(ShopActivity.PRODUCT_ID, product_id);
            startActivity(intent);
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard search action starts again from page 1 and hides the keyboard. Unlike
            // the button, it does not save the keyword to history.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                currentPage = 1;
                searchData();
                InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return true;
            }
            return false;
        });
        rvShop.setAdapter(searchAdapter);

        srlReferesh.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            searchData();
        });
        srlReferesh.setOnLoadMoreListener(refreshLayout -> {
            currentPage++;
            searchData();
        });
    }

    /**
     * Gaining focus shows the tag panel again after results have hidden it; losing focus leaves
     * visibility alone. beginDelayedTransition records the current layout so that applying the set
     * animates to it.
     */
    private void animate(boolean hasFocus) {
        if (hasFocus) {
            nsvList.setVisibility(View.VISIBLE);
        }
        ConstraintSet set = hasFocus ? end : start;
        //添加动画变化
        TransitionManager.beginDelayedTransition(clTitle);
        //执行约束集
        set.applyTo(clTitle);
    }

    /**
     * Reloads the table on io, then on the main thread refills the shared list and hides the
     * history block when it is empty. notifyDataChanged runs only once onSearchTagDataReceive has
     * created the adapter.
     */
    private void updateHistorySearchData() {
        Disposable subscribe = getHistorySearchFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((list) -> {
                    boolean isEmpty = list == null || list.size() == 0;
                    rlHistorySearch.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    mSearchHistories.clear();
                    if (!isEmpty) {
                        mSearchHistories.addAll(list);
                    }
                    if (historyTagAdapter != null) {
                        historyTagAdapter.notifyDataChanged();
                    }
                });
        compositeDisposable.add(subscribe);
    }


    /**
     * 右侧按钮点击：有输入时搜索并保存历史，否则只取消焦点
     *
     * @param hadInput
     */
    private void onRightBtnClick(boolean hadInput) {
        // The search is issued before the history save. clearFocus runs in both branches, so a tap
        // on 取消 just collapses the title bar through animate(false).
        if (hadInput) {
            currentPage = 1;
            searchData();
            addHistorySearch(etSearch.getText().toString());
        }
        etSearch.clearFocus();
    }

    /**
     * An empty keyword sends nothing. Otherwise the JSON body is built, the request runs on io,
     * and parsing happens before observeOn while the data is unwrapped on the main thread.
     */
    private void searchData() {
        String keyword = etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        JSONObject paramsJsonObject = new JSONObject();
        try {
            paramsJsonObject.put("title", keyword);
            paramsJsonObject.put("lng", Api.LON);
            paramsJsonObject.put("lat", Api.LAT);
            paramsJsonObject.put("page", currentPage);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        Disposable disposable = HttpUtils.postWithObserver("client/waimai/shop/search", paramsJsonObject.toString())
                .map(new GsonConvertForRx<BaseResponse<SearchDataBean>>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(BaseResponse::getData)
                .subscribe(this::onSearchDataReceive, throwable -> {
                    throwable.printStackTrace();
                    // The spinner ends, and a load-more that failed asks for the same page again.
                    if (currentPage == 1) {
                        srlReferesh.finishRefresh();
                    } else {
                        srlReferesh.finishLoadMore();
                        currentPage -= 1;
                    }
                });
        compositeDisposable.add(disposable);
    }

    private void onSearchDataReceive(SearchDataBean response) {

        // Colour and the current keyword are given to the adapter on every page, not only the
        // first.
        searchAdapter.setColor(response.getColor());
        searchAdapter.setKeyWodrds(etSearch.getText().toString());

        // Page 1 clears the old results before adding; later pages append. The matching spinner is
        // stopped in each case.
        if (currentPage == 1) {
            //第一页，刷新
            searchAdapter.clearData();
            srlReferesh.finishRefresh();
        } else {
            srlReferesh.finishLoadMore();
        }

        //获取列表数据
        List<SearchDataBean.ItemsBean> items = response.getItems();
        // An empty later page steps back. For example, if load-more moves to page 4 and it returns
        // nothing, currentPage goes back to 3, so the next load-more requests 4 again.
        if (items == null || items.size() == 0) {
            if (currentPage > 1) {
                currentPage -= 1;
            }
        }
        searchAdapter.addData(items);
        searchAdapter.notifyDataSetChanged();

        // Results replace the tag panel; animate brings the panel back when the input regains
        // focus.
        nsvList.setVisibility(View.GONE);
        rvShop.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.iv_clean, R.id.iv_close_btn})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clean:
                // History is deleted only after the tag data has loaded; the reload then finds an
                // empty table and hides the history block.
                if (historyTagAdapter != null) {
                    DataSupport.deleteAll(SearchHistory.class);
                    updateHistorySearchData();
                }
                break;
            case R.id.iv_close_btn:
                // Clearing the text triggers the text watcher, which sets the button back to 取消
                // and hides this clear icon.
                etSearch.setText("");
                break;
        }
    }

    /**
     * Pair that the zip in initData produces: the hot keyword list taken from HotSearchData and
     * the stored history rows.
     */
    public static class SearchData {
        public List<String> hotList;
        public List<SearchHistory> historyList;

        public SearchData(HotSearchData hotSearchData, List<SearchHistory> historyList) {
            this.hotList = hotSearchData.getHots();
            this.historyList = historyList;
        }
    }
}
