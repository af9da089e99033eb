/*
 * Runs a keyword search over rush-buy items, with hot-search and history tags shown above a
 * two-column result grid. onCreate binds the views, prepares the two title constraint sets and
 * wires the listeners. It then loads hot tags from the server together with history rows read from
 * LitePal, and a keyword passed in the intent starts a search at once. Each search path (intent
 * keyword, keyboard search key, right button, either tag list, refresh, load-more) goes through
 * searchData, which posts the text with mPage and hands the reply to onSearchDataReceive. mPage
 * and totalPage are shared by all of these paths, and the subscriptions made in initData,
 * updateHistorySearchData and searchData are collected in compositeDisposable.
 */
package com.pelvedex.waimai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.home.adapter.RvNearbyRushBuyActivityAdapter;
import com.pelvedex.waimai.litepal.SearchHistory;
import com.pelvedex.waimai.model.HotSearchData;
import com.pelvedex.waimai.model.RushBuyListModel;
import com.pelvedex.waimai.utils.GsonConvertForRx;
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

/**
 * Search page for rush-buy items
 */
public class RushBuySearchActivity extends AppCompatActivity {
    public static final String TAG = "RushBuySearchActivity";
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
    private RvNearbyRushBuyActivityAdapter searchAdapter;
    /**
     * 1-based page index sent with every search request. Refresh and each new search reset it to 1,
     * and load-more raises it only while it stays below totalPage.
     */
    private int mPage = 1;
    /**
     * Page count from the last reply's pager. Load-more stops asking once mPage reaches it, and
     * its start value of 1 means load-more does nothing before the first reply.
     */
    private int totalPage = 1;

    /**
     * start holds the title layout as inflated and end holds the constraints from
     * R.layout.search_title_animator; animate switches between them on search-field focus.
     */
    private ConstraintSet start;
    private ConstraintSet end;
    @BindView(R.id.tfl_history_search)
    TagFlowLayout tflHistorySearch;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    // Search history
    @BindView(R.id.rl_history_search)
    RelativeLayout rlHistorySearch;
    // Hot search
    @BindView(R.id.tfl_hot_search)
    TagFlowLayout tflHotSearch;
    @BindView(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    // List
    @BindView(R.id.nsv_list)
    NestedScrollView nsvList;

    private TagAdapter<String> hotTagAdapter;
    private TagAdapter<SearchHistory> historyTagAdapter;
    /**
     * Collects the network and database subscriptions started by this screen.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Backing list for historyTagAdapter. updateHistorySearchData clears and refills this same
     * list in place, so the adapter built over it sees the change after notifyDataChanged.
     */
    private List<SearchHistory> mSearchHistories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarTextColor(getWindow());
        setContentView(R.layout.activity_nes_search);
        ButterKnife.bind(this);
        // Must run after bind, because it clones clTitle's current constraints.
        initAnimator();
        initView();
        initData();

        // The intent keyword is searched last because searchData adds to compositeDisposable,
        // which initData creates; mPage is still 1 here.
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            etSearch.setText(keyword);
            searchData();
        }
    }

    private void initData() {
        compositeDisposable = new CompositeDisposable();
        mSearchHistories = new ArrayList<>();
        // zip waits for both the hot-search reply and the history list and emits one SearchData
        // once both arrive. subscribeOn(io) moves the subscription, and with it the LitePal read,
        // off the main thread. If the request fails, the error is only printed and neither tag
        // list gets an adapter.
        Disposable disposable = Flowable
                .zip(HttpUtils.postWithObserver("client/qiang/qiang/hotsearch", null)
                        .map(new GsonConvertForRx<BaseResponse<HotSearchData>>() {
                        })
                        .map(BaseResponse::getData), getHistorySearchFlowable(), SearchData::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearchTagDataReceive, Throwable::printStackTrace);
        compositeDisposable.add(disposable);
    }

    /**
     * Wraps a read of all SearchHistory rows as a one-item Flowable. The read runs on whichever
     * thread subscribes, so callers add subscribeOn(io).
     */
    private Flowable<List<SearchHistory>> getHistorySearchFlowable() {
        return Flowable.create(emitter -> {
            emitter.onNext(DataSupport.findAll(SearchHistory.class));
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Builds both tag lists once the zip delivers. History rows are added into mSearchHistories
     * rather than replacing the list, so the adapter keeps sharing it with
     * updateHistorySearchData.
     */
    private void onSearchTagDataReceive(SearchData data) {
        List<SearchHistory> historyList = data.historyList;
        if (historyList == null || historyList.size() == 0) {
            rlHistorySearch.setVisibility(View.GONE);
        } else {
            rlHistorySearch.setVisibility(View.VISIBLE);
            mSearchHistories.addAll(historyList);
        }

        LayoutInflater mInflater = LayoutInflater.from(this);
        historyTagAdapter = new TagAdapter<SearchHistory>(mSearchHistories) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistory o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_search_tag_layout, parent, false);
                tv.setText(o.getSearchContent());
                return tv;
            }
        };
        tflHistorySearch.setAdapter(historyTagAdapter);
        // A history tag copies its text into the field and starts page 1. That text already came
        // from history, so nothing new is saved.
        tflHistorySearch.setOnTagClickListener((view, position, parent) -> {
            if (view instanceof TagView) {
                TextView textView = (TextView) ((TagView) view).getChildAt(0);
                etSearch.setText(textView.getText().toString());
                // Losing focus makes the focusChanges subscription call animate(false), which puts
                // the title back to its start layout.
                etSearch.clearFocus();
                mPage = 1;
                searchData();
            }
            return true;
        });

        hotTagAdapter = new TagAdapter<String>(data.hotList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_search_tag_layout, parent, false);
                tv.setText(o);
                return tv;
            }
        };
        tflHotSearch.setAdapter(hotTagAdapter);
        tflHotSearch.setOnTagClickListener((view, position, parent) -> {
            if (view instanceof TagView) {
                TextView textView = (TextView) ((TagView) view).getChildAt(0);
                etSearch.setText(textView.getText().toString());
                etSearch.clearFocus();
                // Unlike history tags, a hot tag is saved to history first; addHistorySearch skips
                // text that is already stored.
                addHistorySearch(etSearch.getText().toString());
                mPage = 1;
                searchData();
            }
            return true;
        });
    }

    /**
     * Added to local database
     *
     * @param searchString
     */
    private void addHistorySearch(String searchString) {
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setSearchContent(searchString);
        // Exact match on searchContent: if the keyword is already stored, the method returns
        // before saving. For example, searching the same keyword twice leaves one row and triggers
        // no reload.
        List<SearchHistory> searchHistories = DataSupport.where("searchContent=?", searchString).find(SearchHistory.class);
        if (searchHistories != null && searchHistories.size() > 0) {
            return;
        }
        // Only a newly saved row makes the history tags reload from the database.
        searchHistory.save();
        updateHistorySearchData();
    }

    private void initAnimator() {
        start = new ConstraintSet();
        end = new ConstraintSet();
        start.clone(clTitle);
        end.clone(this, R.layout.search_title_animator);
    }

    private void initView() {

        // The right button's label and tag follow whether the field has text. Non-empty text sets
        // one label with tag true, empty text sets the other with tag false, and onRightBtnClick
        // reads that tag.
        RxTextView.textChanges(etSearch)
                .map(charSequence -> charSequence != null && charSequence.length() > 0)
                .subscribe(showReset -> {
                    tvBtn.setText(showReset ? R.string.搜索 : R.string.取消);
                    tvBtn.setTag(showReset);
                });

        // A missing tag counts as false.
        RxView.clicks(tvBtn)
                .map(o -> tvBtn.getTag() != null && (boolean) tvBtn.getTag())
                .subscribe(this::onRightBtnClick);

        // Gaining focus expands the title to end and shows the tag panel. Losing focus only
        // restores start and leaves panel visibility to the search result.
        RxView.focusChanges(etSearch).subscribe(this::animate);

        // The keyboard's search action starts page 1; other actions return false so their default
        // handling goes on.
        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                mPage = 1;
                searchData();
                return true;
            }
            return false;
        });

        searchAdapter = new RvNearbyRushBuyActivityAdapter(this, "1");
        rvShop.setAdapter(searchAdapter);

        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvShop.setLayoutManager(layoutManager);

        // Pull-to-refresh reloads page 1. finishRefresh is called right away, not when the reply
        // arrives.
        srlReferesh.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            searchData();
            srlReferesh.finishRefresh();
        });

        // Asks for the next page only while mPage < totalPage. For example, with totalPage 3,
        // pulls at pages 1 and 2 fetch pages 2 and 3, and a pull at page 3 only closes the footer.
        srlReferesh.setOnLoadMoreListener(refreshLayout -> {
            if (mPage < totalPage) {
                mPage++;
                searchData();
            }
            srlReferesh.finishLoadMore();
        });
    }

    /**
     * Focus gained shows the tag panel before the transition; both directions animate clTitle
     * between the two constraint sets.
     */
    private void animate(boolean hasFocus) {
        if (hasFocus) nsvList.setVisibility(View.VISIBLE);
        final ConstraintSet constraint = hasFocus ? end : start;
        TransitionManager.beginDelayedTransition(clTitle);
        constraint.applyTo(clTitle);
    }

    /**
     * Rereads all history rows and replaces the contents of mSearchHistories in place. The panel
     * hides when the table is empty, as it is after iv_clean.
     */
    private void updateHistorySearchData() {
        Disposable disposable = getHistorySearchFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchHistories -> {
                    boolean nullOrEmpty = searchHistories == null || searchHistories.size() == 0;
                    rlHistorySearch.setVisibility(nullOrEmpty ? View.GONE : View.VISIBLE);
                    mSearchHistories.clear();
                    if (!nullOrEmpty) {
                        mSearchHistories.addAll(searchHistories);
                    }
                    // The tag lists have no adapter when the hot-search request failed.
                    if (historyTagAdapter != null) {
                        historyTagAdapter.notifyDataChanged();
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * isClear is the button's tag. When it is true (the field has text), the method searches page
     * 1 and stores the keyword. Either way the field loses focus, which collapses the title.
     */
    private void onRightBtnClick(boolean isClear) {
        if (isClear) {
            mPage = 1;
            searchData();
            addHistorySearch(etSearch.getText().toString());
        }
        etSearch.clearFocus();
    }

    private void searchData() {
        String keyword = etSearch.getText().toString();
        // With empty text no request is sent and mPage stays as the caller left it.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("search", keyword);
            // The caller has already set mPage: 1 for a new search or refresh, or one higher for
            // load-more.
            jsonObject.put("page", mPage);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The Gson parse happens before observeOn; unwrapping to the data happens after it, on the
        // main thread.
        Disposable disposable = HttpUtils
                .postWithObserver("client/qiang/qiang/search", jsonObject.toString())
                .map(new GsonConvertForRx<BaseResponse<RushBuyListModel>>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(BaseResponse::getData)
                .subscribe(this::onSearchDataReceive, throwable -> {
                    throwable.printStackTrace();
                    // The reason shows, and a load-more that failed asks for the same page again.
                    ToastUtil.show(throwable.getMessage());
                    if (mPage > 1) {
                        mPage--;
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Page 1 replaces the grid and later pages append to it. No-more-data turns on once totalPage
     * <= mPage, for example totalPage 2 after page 2 arrives. Each successful reply hides the tag
     * panel and shows the grid.
     */
    private void onSearchDataReceive(RushBuyListModel model) {
        searchAdapter.setKeyWodrds(etSearch.getText().toString());
        totalPage = Integer.parseInt(model.getPager().getTotalPage());
        if (mPage == 1) {
            searchAdapter.clear();
        }
        searchAdapter.addItemDataList(model.getItems());
        srlReferesh.setNoMoreData(totalPage <= mPage);
        searchAdapter.notifyDataSetChanged();
        nsvList.setVisibility(View.GONE);
        rvShop.setVisibility(View.VISIBLE);
    }

    /**
     * iv_clean deletes every stored history row and then reloads, which hides the history panel.
     */
    @OnClick({R.id.iv_back, R.id.iv_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clean:
                DataSupport.deleteAll(SearchHistory.class);
                updateHistorySearchData();
                break;
            default:
                break;
        }
    }

    /**
     * Pairs the hot words with the history rows so zip can deliver both as one item.
     */
    public static class SearchData {
        public List<String> hotList;
        public List<SearchHistory> historyList;

        public SearchData(HotSearchData data, List<SearchHistory> historyList) {
            this.hotList = data.getHots();
            this.historyList = historyList;
        }
    }


}
