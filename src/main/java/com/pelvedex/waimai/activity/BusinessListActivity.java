/*
 * Lists the shops of one category near Api.LON/Api.LAT, a page at a time, in an LRecyclerView.
 * initView reads the category from the intent, wires pull-to-refresh and load-more, and gives each
 * of the three popup windows a callback that rewrites the shared filter fields (mCateId, mSort,
 * mDelivery, mCoupons, mFeatures) and calls reload. initData then loads the category tree, which
 * names the title, and the first page. Every shop request sends the whole current state, and
 * reload restarts it at page 1 with an empty adapter. onClick opens a window under llBuss with its
 * arrow up, and onDismiss turns the arrows down again.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.orhanobut.hawk.Hawk;
import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.home.adapter.RvNearbyAdapter;
import com.pelvedex.waimai.home.widget.AllCategoryPopWin;
import com.pelvedex.waimai.home.widget.FilterPopWin;
import com.pelvedex.waimai.home.widget.SortPopWin;
import com.pelvedex.waimai.model.HomeCategory;
import com.pelvedex.waimai.model.HomeShopItems;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shops of one category (JHRoute "waimai/cate?cate_id=…"): client/waimai/shop/shoplist with the
 * category, a page at a time, narrowed by the home tab's category, sort and filter windows; a row
 * opens the shop. The rows look as the home tab's (Hawk "nearby_type").
 */
public class BusinessListActivity extends BaseActivity implements PopupWindow.OnDismissListener {

    /** The category, a String extra as JHRoute passes the link's query. */
    public static final String CATE_ID = "cate_id";

    /**
     * Keys and titles pair by index: the key at i is sent as "order" and the string at i is shown,
     * so both lists must keep the same length and order.
     */
    private static final List<String> SORTS = Arrays.asList("default", "juli", "score", "sales", "ptime", "price");
    private static final int[] SORT_TITLES = {R.string.智能排序, R.string.距离最近, R.string.评分最高,
            R.string.销量最高, R.string.最早送达, R.string.起送最低价};

    TextView tvTitle;
    ImageView ivBack;
    TextView tvAllSort;
    ImageView ivAllSort;
    LinearLayout llAllSort;
    TextView tvSequence;
    ImageView ivSequence;
    LinearLayout llSequence;
    TextView tvFilter;
    ImageView ivFilter;
    LinearLayout llFilter;
    LinearLayout llBuss;
    LRecyclerView businessList;
    MultipleStatusView statusview;
    View line;

    private AllCategoryPopWin mAllCategoryPopWin;
    private SortPopWin mSortPopWin;
    private FilterPopWin mFilterPopWin;
    private RvNearbyAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Page of the next request: load-more raises it before requesting, reload sets it back to 1,
     * and a failed load-more lowers it again.
     */
    private int mPage = 1;
    private String mCateId = "";
    /**
     * Each filter starts empty and is sent unchanged with every shop request until a window's
     * callback replaces it.
     */
    private String mSort = "";
    private String mDelivery = "", mCoupons = "", mFeatures = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_business_list);
        ButterKnife.bind(this);
        String cateId = getIntent().getStringExtra(CATE_ID);
        // A missing extra becomes "", so the equals calls in showCategoryTitle and the JSON field
        // never get null.
        mCateId = cateId == null ? "" : cateId;
        ivBack.setOnClickListener(v -> finish());

        mAdapter = new RvNearbyAdapter(this, Hawk.get("nearby_type", "1"));
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        businessList.setLayoutManager(new LinearLayoutManager(this));
        businessList.setAdapter(mLRecyclerViewAdapter);
        // Refresh goes through reload so the old rows are dropped and paging starts over.
        businessList.setOnRefreshListener(() -> reload());
        businessList.setOnLoadMoreListener(() -> {
            mPage++;
            requestShops();
        });

        mAllCategoryPopWin = new AllCategoryPopWin(this);
        mAllCategoryPopWin.setOnDismissListener(this);
        // The picked category replaces mCateId and the list reloads; the title text is only set
        // from the category response, not here.
        mAllCategoryPopWin.setListener(cateId1 -> {
            mCateId = cateId1;
            reload();
        });
        mSortPopWin = new SortPopWin(this);
        mSortPopWin.setOnDismissListener(this);
        mSortPopWin.setListener(sort -> {
            mSort = sort;
            // An unknown key gives indexOf -1, which Math.max turns into 0, so the first title is
            // shown instead of an out-of-range index; for example "juli" is index 1.
            tvSequence.setText(SORT_TITLES[Math.max(0, SORTS.indexOf(sort))]);
            reload();
        });
        mFilterPopWin = new FilterPopWin(this);
        mFilterPopWin.setOnDismissListener(this);
        mFilterPopWin.setListener((delivery, coupons, features) -> {
            mDelivery = delivery;
            mCoupons = coupons;
            mFeatures = features;
            reload();
        });
        // Must run after the windows above are built, since it fills them.
        initSort();
    }

    @Override
    protected void initData() {
        // The loading view stays until the first shop page answers; the category request does not
        // change the status view.
        statusview.showLoading();
        requestCategories();
        requestShops();
    }

    /** The sort and filter choices, titles and keys at the same index, as on the home tab. */
    private void initSort() {
        mSortPopWin.setSortTitle(titles(SORT_TITLES));
        mSortPopWin.setSortDataList(SORTS);
        mFilterPopWin.setFilterDeliveryTitle(titles(R.string.不限, R.string.平台送, R.string.商家送));
        // The first delivery choice has an empty key, matching the first title, so choosing it
        // sends an empty pei_filter.
        mFilterPopWin.setFilterDelivery(Arrays.asList("", "roof_pei", "shop_pei"));
        mFilterPopWin.setFilterCouponsTitle(titles(R.string.满减优惠, R.string.满返优惠, R.string.首单优惠, R.string.进店领券));
        mFilterPopWin.setFilterCoupons(Arrays.asList("manjian", "manfan", "youhui_first", "coupon"));
        mFilterPopWin.setFilterBizFeatureTitle(titles(R.string.新店开业, R.string.在线支付, R.string.免费配送, R.string.零元起送));
        mFilterPopWin.setFilterBizFeature(Arrays.asList("is_new", "online_pay", "free_pei", "zero_amount"));
    }

    /**
     * Resolves each string id in order, so title i lines up with key i in the matching key list.
     */
    private List<String> titles(int... ids) {
        List<String> list = new ArrayList<>();
        for (int id : ids) {
            list.add(getString(id));
        }
        return list;
    }

    /** The category tree for the picker; the title names the chosen category. */
    private void requestCategories() {
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/cate/index", "", false, new OnRequestSuccess<BaseResponse<HomeCategory>>() {
            @Override
            public void onSuccess(String url, BaseResponse<HomeCategory> response) {
                List<HomeCategory.CategoryBean> items = response.getData().getItems();
                mAllCategoryPopWin.setPrimaryDataList(items);
                showCategoryTitle(items);
            }
        });
    }

    /**
     * Matches mCateId against each top-level category and then its children; a match at either
     * level sets both the title bar and the category tab, and with no match both keep their layout
     * text.
     */
    private void showCategoryTitle(List<HomeCategory.CategoryBean> items) {
        if (items == null) {
            return;
        }
        for (HomeCategory.CategoryBean bean : items) {
            // A top-level match is taken before its children are looked at.
            String title = mCateId.equals(bean.getCate_id()) ? bean.getTitle() : null;
            if (title == null && bean.getChildrens() != null) {
                for (HomeCategory.CategoryBean.ChildrensBean child : bean.getChildrens()) {
                    if (mCateId.equals(child.getCate_id())) {
                        title = child.getTitle();
                    }
                }
            }
            if (title != null) {
                tvTitle.setText(title);
                tvAllSort.setText(title);
            }
        }
    }

    /** From page 1 again, with an empty list. */
    private void reload() {
        mPage = 1;
        mAdapter.clear();
        requestShops();
    }

    private void requestShops() {
        JSONObject json = new JSONObject();
        try {
            json.put("lng", Api.LON);
            json.put("lat", Api.LAT);
            json.put("cate_id", mCateId);
            json.put("page", mPage);
            json.put("order", mSort);
            json.put("pei_filter", mDelivery);
            json.put("youhui_filter", mCoupons);
            json.put("feature_filter", mFeatures);
        } catch (JSONException e) {
            return;
        }
        // Keeps the page this request is for, since mPage can change before the answer; it decides
        // whether an empty answer means an empty list or just the end.
        final int page = mPage;
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/shop/shoplist", json.toString(), false, new OnRequestSuccess<BaseResponse<HomeShopItems>>() {
            @Override
            public void onSuccess(String url, BaseResponse<HomeShopItems> response) {
                HomeShopItems data = response.getData();
                // A null data object, a null list or an empty list all count as empty.
                boolean empty = data == null || data.getItems() == null || data.getItems().isEmpty();
                if (!empty) {
                    mAdapter.addItemDataList(data.getItems());
                }
                // An empty page is the end of the list.
                businessList.refreshComplete(empty ? 0 : data.getItems().size());
                // An empty page stops further load-more; a page with rows allows it again.
                businessList.setNoMore(empty);
                // Only an empty first page shows the empty view; an empty later page keeps the
                // rows already shown.
                if (page == 1 && empty) {
                    statusview.showEmpty();
                } else {
                    statusview.showContent();
                }
            }

            @Override
            public void onFailure(Exception e) {
                businessList.refreshComplete(0);
                // Undoes the load-more increment so the next attempt asks for the same page again;
                // mPage does not go below 1.
                if (mPage > 1) {
                    mPage--;
                }
                // A failed later page keeps the rows and only shows the toast.
                if (page == 1) {
                    statusview.showError();
                }
                ToastUtil.show(e.getMessage());
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_allSort:
                ivAllSort.setImageResource(R.mipmap.ic_nearby_arrow_up);
                mAllCategoryPopWin.show(llBuss);
                break;
            case R.id.ll_sequence:
                ivSequence.setImageResource(R.mipmap.ic_nearby_arrow_up);
                mSortPopWin.show(llBuss);
                break;
            case R.id.ll_filter:
                ivFilter.setImageResource(R.mipmap.ic_nearby_arrow_up);
                mFilterPopWin.show(llBuss);
                break;
            default:
                break;
        }
    }

    /** A closed window turns the arrows down again. */
    @Override
    public void onDismiss() {
        // All three arrows are reset because the same listener serves every window and is not told
        // which one closed.
        ivAllSort.setImageResource(R.mipmap.ic_nearby_arrow_down);
        ivSequence.setImageResource(R.mipmap.ic_nearby_arrow_down);
        ivFilter.setImageResource(R.mipmap.ic_nearby_arrow_down);
    }
}
