/*
 * Builds the rush-buy home tab. A server theme is turned into a stack of module views, and a paged
 * grid of nearby deals sits under them. On creation, the tab either reverse-geocodes the current
 * location or reuses the stored address title, then calls initModule. When the theme finishes,
 * requestNearbyBiz runs and the host activity is told the first screen is ready. Scroll position
 * drives the floating header, the width of the small search bar and the cart button animation. A
 * repeating one-minute countdown fetches recent orders, and BarrageHandler shows them one at a
 * time by pulling single items from mSubscription. The tab also checks for an app update, keeping
 * apkFile across the permission and settings round trips, and reloads the list after the user
 * picks an address.
 */
package com.pelvedex.waimai.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvedex.biz.map.MapPlacesHelper;
import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.DownUtils;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.JHRoute;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.MyApplication;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.MainActivity;
import com.pelvedex.waimai.activity.PromotionCodeValidateActivity;
import com.pelvedex.waimai.activity.RushBuyOrderListActivity;
import com.pelvedex.waimai.activity.RushBuySearchActivity;
import com.pelvedex.waimai.activity.ShopActivity;
import com.pelvedex.waimai.adapter.HomeCateVpAdapter;
import com.pelvedex.waimai.holder.ModuleHolder;
import com.pelvedex.waimai.home.activity.ReceivingAddressActivity;
import com.pelvedex.waimai.home.adapter.RvCoupons2Adapter;
import com.pelvedex.waimai.home.adapter.RvCouponsAdapter;
import com.pelvedex.waimai.home.adapter.RvNearbyRushBuyAdapter;
import com.pelvedex.waimai.home.interfaces.CheckNearbyIsEmpty;
import com.pelvedex.waimai.litepal.ShopCarOperator;
import com.pelvedex.waimai.model.GoogleLocationBean;
import com.pelvedex.waimai.model.IndexBarrageBean;
import com.pelvedex.waimai.model.MessageEvent;
import com.pelvedex.waimai.model.Module0Bean;
import com.pelvedex.waimai.model.Module1Bean;
import com.pelvedex.waimai.model.Module2Bean;
import com.pelvedex.waimai.model.Module3Bean;
import com.pelvedex.waimai.model.Module4Bean;
import com.pelvedex.waimai.model.Module5Bean;
import com.pelvedex.waimai.model.Module6Bean;
import com.pelvedex.waimai.model.Module7Bean;
import com.pelvedex.waimai.model.Module8Bean;
import com.pelvedex.waimai.model.RushBuyCatalogBean;
import com.pelvedex.waimai.model.RushBuyListModel;
import com.pelvedex.waimai.utils.AddressUtilKt;
import com.pelvedex.waimai.utils.CityUtilsKt;
import com.pelvedex.waimai.utils.GsonConvertForRx;
import com.pelvedex.waimai.utils.LatLngUtils;
import com.pelvedex.waimai.utils.RawJsonParserRushBuy;
import com.pelvedex.waimai.utils.ScreenUtils;
import com.pelvedex.waimai.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * The fragment passes itself to RvNearbyRushBuyAdapter, so that adapter can reach onNearbyIsEmpty.
 * The NestedScrollView reports every scroll to onScrollChange, and a popup that registers this
 * fragment as its listener ends in onDismiss. View fields are bound by ButterKnife in onCreateView
 * and released in onDestroy, so they must not be read outside that span.
 */
public class RushBuyFragment extends Fragment implements NestedScrollView.OnScrollChangeListener, CheckNearbyIsEmpty, PopupWindow.OnDismissListener {
    private static final String TAG = "jyw";

    /**
     * Request codes. 18 is the only code onRequestPermissionsResult acts on. 19 pairs the
     * unknown-sources settings screen with onActivityResult, and 291 pairs the address picker with
     * onActivityResult.
     */
    private static final int REQUEST_PERMISSION_CODE_INSTALL = 18;
    private static final int REQUEST_UNKNOWN_SOURCE_CODE = 19;
    private static final int REQUEST_LOCATION_PERMISSION = 20;
    private static final int REQUEST_ADDRESS = 291;
    /**
     * Message codes for BarrageHandler. SHOW_BARRAGE carries an IndexBarrageBean.ItemsBean in obj.
     * HIDE_BARRAGE hides the ticker card. NEXT_BARRAGE asks mSubscription for one more item.
     */
    private static final int SHOW_BARRAGE = 1;
    private static final int HIDE_BARRAGE = 2;

    private static final int NEXT_BARRAGE = 3;

    @BindView(R.id.iv_appbar_background)
    ImageView ivAppbarBackground;
    @BindView(R.id.tv_little_address)
    TextView tvLittleAddress;
    @BindView(R.id.iv_floating_little_arrow)
    ImageView ivFloatingArrowDown;
    @BindView(R.id.iv_floating_little_location)
    ImageView ivFloatingLocation;
    @BindView(R.id.tv_floating_little_address)
    TextView tvFloatingLittleAddress;
    @BindView(R.id.ly_item_categories)
    LinearLayout llItemCategories;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_air_quality)
    TextView tvAirQuality;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_arrow_down)
    ImageView ivArrowDown;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.nsv_main)
    NestedScrollView nsvMain;
    @BindView(R.id.iv_scale)
    ImageView ivScale;
    @BindView(R.id.rv_nearby)
    RecyclerView rvNearby;


    @BindView(R.id.rl_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.rl_small_search_bar)
    RelativeLayout rlSmallSearchBar;
    @BindView(R.id.rl_floating_search_bar)
    RelativeLayout rlFloatingSearch;
    @BindView(R.id.rl_appbar)
    RelativeLayout rlAppBar;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.rl_floating_header)
    RelativeLayout rlFloatingHeader;
    @BindView(R.id.tv_barrage)
    TextView tvBarrage;
    @BindView(R.id.ly_index_barrage)
    CardView cvIndexBarrage;
    @BindView(R.id.rl_address_little_search)
    RelativeLayout rlLittleSearch;
    @BindView(R.id.rl_floating_address_little_search)
    RelativeLayout rlFloatingLittleSearch;
    @BindView(R.id.ly_floating_categories)
    RelativeLayout rlFloatingCategories;
    @BindView(R.id.ll_all_categories)
    LinearLayout llAllCategories;
    @BindView(R.id.rl_placeholder)
    RelativeLayout rlPlaceholder;
    @BindView(R.id.tv_commodity_count)
    TextView tvCommodityCount;
    @BindView(R.id.fb_shop_car)
    RelativeLayout fbShopCar;
    @BindView(R.id.rl_weather)
    RelativeLayout rlWeather;
    @BindView(R.id.rl_address_weather)
    RelativeLayout rlAddressWeather;
    @BindView(R.id.rl_floating_small_search)
    RelativeLayout rlFloatingSmallSearch;
    @BindView(R.id.ll_module)
    LinearLayout llModule;
    @BindView(R.id.iv_promotion)
    ImageView ivPromotion;

    /**
     * Set in showBarrage's onSubscribe and used by BarrageHandler on NEXT_BARRAGE to pull the next
     * ticker item. It stays null until the first non-empty ticker list arrives, and each new list
     * replaces it, so a NEXT_BARRAGE already queued pulls from the newest list.
     */
    private Subscription mSubscription;

    private RvNearbyRushBuyAdapter mNearbyAdapter;
    /**
     * Created during field initialisation, which runs on the main thread, so its messages and
     * delayed posts run on the main looper. It holds the fragment only weakly, and onDestroyView
     * clears its queue.
     */
    private BarrageHandler mBarrageHandler = new BarrageHandler(this);
    /**
     * Runs 61000 ms with 1000 ms ticks. The first tick comes right after start with just under
     * 61000 ms left, which divides down to 60 whole seconds, so onTick requests the ticker then.
     * onFinish restarts the timer, so a fetch happens about every 61 s until onDestroyView cancels
     * it.
     */
    private RequestBarrageCountDown mRequestBarrageCountDown = new RequestBarrageCountDown(61000, 1000);
    /**
     * The item list from the last ticker reply. showBarrage is handed the same list straight from
     * the reply.
     */
    private List<IndexBarrageBean.ItemsBean> mBarrageItems;

    /**
     * 112 dp converted to pixels in onCreateView. It is the narrowest width onScrollChange gives
     * the floating small search bar.
     */
    private float minSearchWidth;

    private Unbinder mUnbinder;
    /**
     * The downloaded package kept while the user is sent to the unknown-sources settings.
     * onActivityResult and onRequestPermissionsResult install it only when it is non-null.
     */
    private File apkFile;

    /**
     * mPage is the page last requested and totalPage is the count from the last reply. Load-more
     * only advances mPage while it is below totalPage, and refresh, address change and re-show
     * reset it to 1.
     */
    private int mPage = 1;//页码
    private int totalPage = 1;//总页码
    private String mCateId = "";
    private String mSort = "";
    private String mDelivery = "";
    private String mCoupons = "";
    private String mFeatures = "";
    /**
     * Set by initTopBar: true only for top-bar style "2". onScrollChange toggles the floating
     * little search only while it is true.
     */
    private boolean isStyleTwo = false;//是否是风格二
    /**
     * True once the scroll has passed the header minus the floating header, and false again near
     * the category strip. onDismiss leaves the floating categories visible while it is true.
     */
    private boolean isScrollToFlag = false;
    /**
     * EventBus message text. Posting a MessageEvent with this text makes onMessageEvent re-read
     * the cart count and redraw the grid.
     */
    public static final String REFRESH_SHOPITEM = "REFRESH_SHOPITEM";

    /**
     * Inflates and binds the layout, then starts loading in this order: address and theme, grid
     * and listeners, EventBus registration, cart count, update check and catalog cache. The grid
     * adapter exists before any theme reply reaches requestNearbyBiz, because those replies are
     * delivered later on the main thread through observeOn.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rush_buy, container, false);
        // Converts dp to pixels for this screen's density. For example, at density 3.0 the value
        // is 336 px.
        minSearchWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 112, getResources().getDisplayMetrics());
        // Must run before any bound field is touched. Both the address views and the list setup
        // below dereference them.
        mUnbinder = ButterKnife.bind(this, view);

        Location location = LatLngUtils.getInstance(getContext()).showLocation();
        // Reverse lookup happens only when no address title is stored yet and a location fix
        // exists. Otherwise the stored title is shown, possibly null, and the theme loads at once.
        // Each path of requestHereMapData also ends in initModule, so the modules load either way.
        if (AddressUtilKt.getAddressTitle() == null && location != null) {
            String lat = Double.toString(location.getLatitude());
            String lng = Double.toString(location.getLongitude());
            requestHereMapData(lat, lng);
        } else {
            tvAddress.setText(AddressUtilKt.getAddressTitle());
            initModule();
        }

        // The string "1" passed here matches the value stored under "nearby_type" just below, so
        // both carry the same type.
        mNearbyAdapter = new RvNearbyRushBuyAdapter(this, "1");
        Hawk.put("nearby_type","1");
        //设置布局
        rvNearby.setAdapter(mNearbyAdapter);
        // Two-column grid, so nearby deals are laid out in pairs per row.
        rvNearby.setLayoutManager(new GridLayoutManager(getContext(), 2));

        //加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPage < totalPage) {
                mPage += 1;
                requestNearbyBiz();
            }
            mRefreshLayout.finishLoadMore();
        });

        // Pull-to-refresh restarts from page 1. Old items stay on screen until the page-1 reply
        // reaches initNearbyBiz, which clears the adapter before adding.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            requestNearbyBiz();
            mRefreshLayout.finishRefresh();
        });

        nsvMain.setOnScrollChangeListener(this);

        ivPromotion.setOnClickListener(v-> startActivity(new Intent(getActivity(), PromotionCodeValidateActivity.class)));
        // Paired with unregister in onDestroyView, so each created view registers exactly once.
        EventBus.getDefault().register(this);
        updateCommodityCount();

        // Runs the update check on every view creation. A found package goes through the
        // install-permission handling in checkAppUpdate.
        checkAppUpdate();

        initRushBuyCatalog();

        return view;
    }

    /**
     * When the tab is shown again, the list reloads only if Api.CURRENT_ADDRESS is set and differs
     * from the text in tvAddress, from the first page.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (Api.CURRENT_ADDRESS != null && !Api.CURRENT_ADDRESS.equals(tvAddress.getText().toString())) {

                // Clearing here empties the grid immediately, instead of only when the page-1
                // reply arrives.
                mNearbyAdapter.clear();
                tvAddress.setText(Api.CURRENT_ADDRESS);
                mPage = 1;
                requestNearbyBiz();
            }
        }
    }

    /**
     * Reverse-geocodes the coordinates and uses only the first result. On a hit, it writes the
     * address to the three address views, stores it with the coordinates through AddressUtilKt,
     * and sets Api.CITY_NAME and the city. On an empty or null result, it shows the pick-a-place
     * string in the same three views. Parse or lookup exceptions skip the address update, but
     * every branch, including both catch blocks, still calls initModule so the theme loads.
     */
    private void requestHereMapData(String lat, String lng) {
        try {
            Double latitude = Double.parseDouble(lat);
            Double longitude = Double.parseDouble(lng);
            // Coordinates arrive as strings and are parsed back to doubles. Text that does not
            // parse lands in the outer catch, which still loads the modules.
            new MapPlacesHelper().query(requireContext(), null, latitude, longitude, 1, (data) -> {
                try {
                    if (data != null && !data.isEmpty()) {
                        GoogleLocationBean obj = data.get(0);
                        if (obj != null) {
                            String addr = obj.getAddress();
                            String cityId = obj.getCityId();
                            String cityName = obj.getCityName();
                            tvAddress.setText(addr);
                            tvLittleAddress.setText(addr);
                            tvFloatingLittleAddress.setText(addr);
                            // The lambda holds only the string forms, so lat and lng are parsed
                            // again to store the title with numeric coordinates.
                            AddressUtilKt.setAddressTitle(Double.parseDouble(lat),Double.parseDouble(lng),addr);
                            Api.CITY_NAME = cityName;
                            CityUtilsKt.setCityWithIdIfDifferent(cityId);
                        }
                    } else {
                        tvAddress.setText(getString(R.string.请选择地点));
                        tvLittleAddress.setText(getString(R.string.请选择地点));
                        tvFloatingLittleAddress.setText(getString(R.string.请选择地点));
                    }
                    // Called after the address views are updated, so the theme request starts once
                    // the address is settled.
                    initModule();

                } catch (Exception e) {
                    initModule();
                }
            });
        } catch (Exception e) {
            initModule();
        }

    }


    /**
     * Stops everything tied to this view. Removing all handler messages also drops pending hide
     * and next-item posts. Cancelling the timer stops further ticker fetches. DownUtils.cancelOkGo
     * is handed the activity, and EventBus registration ends. Bound fields stay set until
     * onDestroy, so late callbacks can still touch them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBarrageHandler.removeCallbacksAndMessages(null);
        mRequestBarrageCountDown.cancel();
        DownUtils.cancelOkGo(getActivity());
        EventBus.getDefault().unregister(this);
    }


    /**
     * Has no thread mode set, so EventBus calls it on the posting thread. Because it updates the
     * grid, posters are expected to be on the main thread. event.message must be non-null, since
     * equals is called on it.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (event.message.equals(REFRESH_SHOPITEM)) {
            updateCommodityCount();
            mNearbyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the cart count on an io thread and shows it on the main thread. A null count and any
     * error both display "0".
     */
    private void updateCommodityCount() {
        ShopCarOperator.getInstance().getShopcarCommodityCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    if (count == null) {
                        tvCommodityCount.setText("0");
                    } else {
                        tvCommodityCount.setText(String.valueOf(count));
                    }
                }, e -> {
                    tvCommodityCount.setText(String.valueOf(0));
                    e.printStackTrace();
                });
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only top-bar style two uses the floating little search. It is hidden at the very top and
        // shown with a fixed text colour once any scroll happens.
        if (scrollY == 0 && isStyleTwo) {
            rlFloatingLittleSearch.setVisibility(View.GONE);
        } else if (scrollY > 0 && isStyleTwo) {
            rlFloatingLittleSearch.setVisibility(View.VISIBLE);
            tvFloatingLittleAddress.setTextColor(Color.parseColor("#333333"));

        }
        // The floating header appears once the scroll reaches the full search bar's height. For
        // example, with a 150 px bar, scrollY 149 hides it and 150 shows it.
        if (scrollY >= rlSearchBar.getHeight()) {
            rlFloatingHeader.setVisibility(View.VISIBLE);
        } else {
            rlFloatingHeader.setVisibility(View.GONE);
        }

        // Two thresholds with a gap between them. For example, with header 900 and floating header
        // 150, the flag is set at scrollY 750 or more. If llItemCategories ends at 400, the flag
        // is cleared and the floating categories hidden at 400 or less. A scrollY of 500 leaves
        // both unchanged.
        if (scrollY >= rlHeader.getHeight() - rlFloatingHeader.getHeight()) {
            isScrollToFlag = true;
        } else if (scrollY <= llItemCategories.getBottom()) {
            isScrollToFlag = false;
            rlFloatingCategories.setVisibility(View.GONE);
        }

        // Scroll progress over the app bar height, clamped to 0..1. For example, app bar 300 and
        // scrollY 150 give 0.5. With the little search 800 px wide, the width becomes max(400,
        // minSearchWidth).
        float scale = (float) scrollY / rlAppBar.getHeight();
        if (scale <= 0) {
            scale = 0;
        }
        if (scale >= 1) {
            scale = 1;
        }
        rlFloatingSmallSearch.getLayoutParams().width = (int) Math.max(scale * rlFloatingLittleSearch.getWidth(), minSearchWidth);
        rlFloatingSmallSearch.requestLayout();


        // Every scroll callback past 200 px calls showShopCar, which starts a new slide-in
        // animation set on the cart button.
        if (scrollY > 200) {
            showShopCar();
        }
    }

    /**
     * ButterKnife routes these ids here, and each click builds a fresh Intent. ll_floating_filter,
     * ll_little_location and ll_location reach the default branch and do nothing here.
     */
    @OnClick({R.id.fb_shop_car, R.id.tv_little_address, R.id.tv_address, R.id.iv_location,
            R.id.rl_search_bar, R.id.rl_small_search_bar, R.id.rl_floating_small_search, R.id.rl_floating_search_bar, R.id.ll_all_categories,
            R.id.ll_floating_all_categories, R.id.ll_floating_filter, R.id.ll_little_location, R.id.ll_location,
            R.id.ll_floating_sort})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_address://地址
            case R.id.iv_location://地址
            case R.id.tv_little_address://小地址
                // Address ids open the picker with REQUEST_ADDRESS. On RESULT_OK, onActivityResult
                // shows the new title and reloads the list or restarts the app data.
                intent.setClass(MyApplication.context, ReceivingAddressActivity.class);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            case R.id.fb_shop_car:
                // Request code 1 has no case in onActivityResult, so the order list's result is
                // ignored.
                startActivityForResult(new Intent(getContext(), RushBuyOrderListActivity.class), 1);
                break;

            case R.id.ll_all_categories:
                // Scrolling to the header height puts the top of the content below the header at
                // the top of the view, which also brings the floating header thresholds in
                // onScrollChange into play.
                nsvMain.scrollTo(0, rlHeader.getHeight());
                break;
            case R.id.ll_floating_all_categories:
                nsvMain.scrollTo(0, rlHeader.getHeight());
                break;
            case R.id.ll_floating_sort:
                nsvMain.scrollTo(0, rlHeader.getHeight());
                break;

            //搜索
            case R.id.rl_small_search_bar:
            case R.id.rl_search_bar:
            case R.id.rl_floating_search_bar:
            case R.id.rl_floating_small_search:
                // The application context is used only to name the target class.
                // FLAG_ACTIVITY_NEW_TASK is set on each search launch.
                intent.setClass(MyApplication.context, RushBuySearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;


            default:
                break;
        }

    }

    /**
     * Callback from the nearby adapter: the placeholder is visible only while the list is empty.
     */
    @Override
    public void onNearbyIsEmpty(boolean isEmpty) {
        if (isEmpty) {
            rlPlaceholder.setVisibility(View.VISIBLE);
        } else {
            rlPlaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * Posts {"page": mPage} to the rush-buy list endpoint and converts the reply to
     * BaseResponse<RushBuyListModel>. The network runs on a new thread and the reply is delivered
     * on the main thread. The reply goes to initNearbyBiz. Errors are only logged, so the grid and
     * paging state stay as they were.
     */
    private void requestNearbyBiz() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", mPage);
            HttpUtils.postWithObserver("client/qiang/qiang/index", jsonObject.toString())
                    .map(new GsonConvertForRx<BaseResponse<RushBuyListModel>>() {
                    }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse<RushBuyListModel>>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            // Requests without limit, since the stream is a single reply.
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(BaseResponse<RushBuyListModel> model) {
                            initNearbyBiz(model.getData());
                        }

                        @Override
                        public void onError(Throwable t) {
                            t.printStackTrace();
                            Log.e("initNearby", "onError");
                        }

                        @Override
                        public void onComplete() {
                            Log.e("initNearby", "success ful");
                        }
                    });
        } catch (JSONException e) {
            Log.e("initNearbyBiz", "" + e.getMessage());
        }

    }

    /**
     * Posts an empty body to the app info endpoint and stores getQiang_cates() in Hawk under
     * "rushBuyCatalog". Nothing in this class reads that key back.
     */
    private void initRushBuyCatalog() {
        HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/app/info", "", false, new OnRequestSuccess<BaseResponse<RushBuyCatalogBean>>() {
            @Override
            public void onSuccess(String result, BaseResponse<RushBuyCatalogBean> object) {
                super.onSuccess(result, object);
                Hawk.put("rushBuyCatalog", object.getData().getQiang_cates());
            }
        });
    }

    /**
     * Takes totalPage from the pager string, which must be numeric for parseInt. A page-1 reply
     * replaces the grid contents and later pages append. No-more-data is set once totalPage is not
     * above mPage: for example, totalPage 3 with mPage 3 disables load-more, while mPage 2 keeps
     * it on.
     */
    private void initNearbyBiz(RushBuyListModel model) {
        Log.e("size", "" + model.getItems().size());
        totalPage = Integer.parseInt(model.getPager().getTotalPage());
        if (mPage == 1) {
            mNearbyAdapter.clear();
        }
        mNearbyAdapter.addItemDataList(model.getItems());
        mRefreshLayout.setNoMoreData(totalPage <= mPage);
    }

    /**
     * Fetches the page theme and rebuilds the module area. onNext only refreshes ModuleHolder; the
     * views are built in onComplete, in ModuleHolder's iteration order. After that the nearby list
     * is requested and MainActivity is told the first screen is ready. On error the reason shows
     * and these two happen without modules.
     */
    private void initModule() {

        HttpUtils.postWithObserver("client/qiang/qiang/theme", "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String s) {
                        // Parses the raw theme text into a JSON object whose entries are named
                        // modules, such as "module0" through "module8".
                        Set<Map.Entry<String, JsonElement>> entrySet = RawJsonParserRushBuy.parser(s).entrySet();
                        // llModule becomes null after mUnbinder.unbind in onDestroy, so a reply
                        // arriving after that skips clearing the views.
                        if (llModule != null) {
                            llModule.removeAllViews();
                        }
                        // ModuleHolder is used through static calls, so it is shared state. It is
                        // emptied first so that only this reply's modules are built in onComplete.
                        ModuleHolder.entrySet().clear();
                        for (Map.Entry<String, JsonElement> e : entrySet) {
                            ModuleHolder.put(e.getKey(), e.getValue());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Without the theme there are no modules: the reason shows, and the list
                        // and the host go on as after a reply.
                        ToastUtil.show(t.getMessage());
                        requestNearbyBiz();
                        FragmentActivity activity = getActivity();
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).initialSuccessful();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // module0 and module1 restyle existing header views. The other modules
                        // append views to llModule, so their on-screen order is the holder's
                        // iteration order.
                        for (Map.Entry<String, Object> e : ModuleHolder.entrySet()) {
                            dynamicCreateModuleByName(e.getKey(), e.getValue());
                        }

                        requestNearbyBiz();

                        //通知MainActivity首屏加载完成
                        FragmentActivity activity = getActivity();
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).initialSuccessful();
                        }
                    }
                });
    }

    /**
     * Turns one theme entry into UI. value.toString() yields the JSON text of the stored element,
     * which Gson maps onto the matching ModuleNBean. Names outside module0 to module8 are ignored.
     */
    private void dynamicCreateModuleByName(String moduleName, Object value) {
        Gson gson = new Gson();
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        switch (moduleName) {
            case "module0":
                Module0Bean module0Bean = gson.fromJson(value.toString(), Module0Bean.class);
                // An empty background clears ivScale by setting resource 0. Otherwise
                // IvScaleAdapter sizes ivScale to the screen width at the image's aspect ratio
                // before showing it.
                if (TextUtils.isEmpty(module0Bean.getBackground())) {
                    ivScale.setImageResource(0);
                } else {
                    Glide.with(getActivity())
                            .asBitmap()
                            .load(module0Bean.getBackground())
                            .into(new IvScaleAdapter(ivScale));
                }


                // Colours arrive without the leading "#", which is prepended here. A value
                // Color.parseColor cannot read throws. An empty colour gives a white header.
                if (TextUtils.isEmpty(module0Bean.getBackground_color())) {
                    rlHeader.setBackgroundColor(Color.WHITE);
                } else {
                    rlHeader.setBackgroundColor(Color.parseColor("#" + module0Bean.getBackground_color()));
                }

                break;
            case "module1":
                Module1Bean module1Bean = gson.fromJson(value.toString(), Module1Bean.class);
                initTopBar(module1Bean);
                break;
            case "module2":
                Module2Bean module2Bean = gson.fromJson(value.toString(), Module2Bean.class);
                initBanner(layoutInflater, module2Bean);
                break;
            case "module3":
                Module3Bean module3Bean = gson.fromJson(value.toString(), Module3Bean.class);
                initCategories(layoutInflater, module3Bean);
                break;
            case "module4":
                Module4Bean module4Bean = gson.fromJson(value.toString(), Module4Bean.class);
                initBarrage(module4Bean);
                break;
            case "module5":
                Module5Bean module5Bean = gson.fromJson(value.toString(), Module5Bean.class);
                initCouponArea1(layoutInflater, module5Bean);
                break;
            case "module6":
                Module6Bean module6Bean = gson.fromJson(value.toString(), Module6Bean.class);
                initCouponArea2(layoutInflater, module6Bean);
                break;
            case "module7":
                Module7Bean module7Bean = gson.fromJson(value.toString(), Module7Bean.class);
                initBigSelection(layoutInflater, module7Bean);
                break;
            case "module8":
                Module8Bean module8Bean = gson.fromJson(value.toString(), Module8Bean.class);
                initSingleAd(layoutInflater, module8Bean);
                break;
            default:
                break;
        }
    }


    /**
     * checkModuleEnable returns true when the module is off, so a closed ticker module returns
     * early. An open one starts the repeating countdown that fetches orders.
     */
    private void initBarrage(Module4Bean entity) {
        String isOpen = entity.getOpen();
        if (checkModuleEnable(isOpen)) {
            return;
        }
        mRequestBarrageCountDown.start();
    }


    /**
     * Inflated with llModule as parent but not attached, so llModule's layout params apply. The
     * view is then appended. Tapping the image routes to the module link.
     */
    private void initSingleAd(LayoutInflater layoutInflater, Module8Bean entity) {
        String isOpen = entity.getOpen();
        if (checkModuleEnable(isOpen)) {
            return;
        }
        View view = layoutInflater.inflate(R.layout.item_single_ad, llModule, false);
        ImageView ivSingleAd = view.findViewById(R.id.iv_single_ad);
        ivSingleAd.setOnClickListener(v-> JHRoute.route(entity.getLink()));

        Glide.with(getContext())
                .asBitmap()
                .load(entity.getPhoto())
                .into(ivSingleAd);
        llModule.addView(view);
    }

    /**
     * Type "1" fills a three-by-two grid: content items 0 to 5 go to top left, middle, right, then
     * bottom left, middle, right. Type "2" fills a two-by-two grid through Utils.loadRect with
     * radius 5. Items past the last cell are ignored, missing items leave cells empty, and other
     * types add nothing.
     */
    private void initBigSelection(LayoutInflater layoutInflater, Module7Bean entity) {
        String isOpen = entity.getOpen();
        String type = entity.getType();
        String link = entity.getLink();
        if (checkModuleEnable(isOpen)) {
            return;
        }
        switch (type) {
            case "1":
                View view = layoutInflater.inflate(R.layout.item_big_selection1, llModule, false);
                ImageView ivTitle = view.findViewById(R.id.iv_title);
                ivTitle.setOnClickListener(v-> JHRoute.route(link));

                RelativeLayout rlTopLeft = view.findViewById(R.id.rl_top_left);
                ImageView ivTopLeft = view.findViewById(R.id.iv_top_left);
                TextView tvTopLeft = view.findViewById(R.id.tv_top_left);
                RelativeLayout rlTopMiddle = view.findViewById(R.id.rl_top_middle);
                ImageView ivTopMiddle = view.findViewById(R.id.iv_top_middle);
                TextView tvTopMiddle = view.findViewById(R.id.tv_top_middle);
                RelativeLayout rlTopRight = view.findViewById(R.id.rl_top_right);
                ImageView ivTopRight = view.findViewById(R.id.iv_top_right);
                TextView tvTopRight = view.findViewById(R.id.tv_top_right);

                RelativeLayout rlBottomLeft = view.findViewById(R.id.rl_bottom_left);
                ImageView ivBottomLeft = view.findViewById(R.id.iv_bottom_left);
                TextView tvBottomLeft = view.findViewById(R.id.tv_bottom_left);
                RelativeLayout rlBottomMiddle = view.findViewById(R.id.rl_bottom_middle);
                ImageView ivBottomMiddle = view.findViewById(R.id.iv_bottom_middle);
                TextView tvBottomMiddle = view.findViewById(R.id.tv_bottom_middle);
                RelativeLayout rlBottomRight = view.findViewById(R.id.rl_bottom_right);
                ImageView ivBottomRight = view.findViewById(R.id.iv_bottom_right);
                TextView tvBottomRight = view.findViewById(R.id.tv_bottom_right);

                Glide.with(getContext())
                        .asBitmap()
                        .load(entity.getPhoto())
                        .into(ivTitle);

                int count1 = entity.getContent().size();
                for (int i = 0; i < count1; i++) {
                    String imgUrl = entity.getContent().get(i).getPhoto();
                    // Each iteration copies its link into a new local, so every cell's click
                    // routes to its own item's link.
                    String itemLink = entity.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl)
                                    .into(ivTopLeft);
                            tvTopLeft.setText(entity.getContent().get(i).getTitle());
                            rlTopLeft.setOnClickListener(v-> JHRoute.route(itemLink));
                            break;
                        case 1:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl)
                                    .into(ivTopMiddle);
                            tvTopMiddle.setText(entity.getContent().get(i).getTitle());
                            rlTopMiddle.setOnClickListener(v-> JHRoute.route(itemLink));
                            break;
                        case 2:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl)
                                    .into(ivTopRight);
                            tvTopRight.setText(entity.getContent().get(i).getTitle());
                            rlTopRight.setOnClickListener(v-> JHRoute.route(itemLink));
                            break;
                        case 3:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl)
                                    .into(ivBottomLeft);
                            tvBottomLeft.setText(entity.getContent().get(i).getTitle());
                            rlBottomLeft.setOnClickListener(v-> JHRoute.route(itemLink));
                            break;
                        case 4:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl)
                                    .into(ivBottomMiddle);
                            tvBottomMiddle.setText(entity.getContent().get(i).getTitle());
                            rlBottomMiddle.setOnClickListener(v-> JHRoute.route(itemLink));
                            break;
                        case 5:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl)
                                    .into(ivBottomRight);
                            tvBottomRight.setText(entity.getContent().get(i).getTitle());
                            rlBottomRight.setOnClickListener(v-> JHRoute.route(itemLink));
                            break;
                    }
                }
                llModule.addView(view);
                break;
            case "2":
                View view2 = layoutInflater.inflate(R.layout.item_big_selection2, llModule, false);
                ImageView ivTitle2 = view2.findViewById(R.id.iv_title);
                ivTitle2.setOnClickListener(v-> JHRoute.route(link));

                ImageView ivTopLeftBi2 = view2.findViewById(R.id.iv_top_left);
                ImageView ivTopRightBi2 = view2.findViewById(R.id.iv_top_right);
                ImageView ivBottomLeftBi2 = view2.findViewById(R.id.iv_bottom_left);
                ImageView ivBottomRightBi2 = view2.findViewById(R.id.iv_bottom_right);

                Glide.with(getContext())
                        .asBitmap()
                        .load(entity.getPhoto())
                        .into(ivTitle2);

                int count2 = entity.getContent().size();
                for (int i = 0; i < count2; i++) {
                    String imgUrl = entity.getContent().get(i).getPhoto();
                    String itemLink = entity.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Utils.loadRect(getContext(), imgUrl, ivTopLeftBi2, 5);
                            ivTopLeftBi2.setOnClickListener(v-> JHRoute.route(itemLink));
                            break;
                        case 1:
                            Utils.loadRect(getContext(), imgUrl, ivTopRightBi2, 5);
                            ivTopRightBi2.setOnClickListener(v-> JHRoute.route(itemLink));
                            break;
                        case 2:
                            Utils.loadRect(getContext(), imgUrl, ivBottomLeftBi2, 5);
                            ivBottomLeftBi2.setOnClickListener(v-> JHRoute.route(itemLink));
                            break;
                        case 3:
                            Utils.loadRect(getContext(), imgUrl, ivBottomRightBi2, 5);
                            ivBottomRightBi2.setOnClickListener(v-> JHRoute.route(itemLink));
                            break;
                    }
                }
                llModule.addView(view2);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the second coupon area from its type. "1" is a horizontal coupon list, and "2"
     * through "7" are fixed image layouts with 1, 3, 4, 4 and 6 item slots; their titles and item
     * images load through plain Glide. The title image always routes to the module link, and each
     * item image to its own link. Unknown types add nothing.
     */
    private void initCouponArea2(LayoutInflater layoutInflater, Module6Bean entity) {
        String isOpen = entity.getOpen();
        String style = entity.getType();
        String title = entity.getPhoto();
        String link = entity.getLink();
        if (checkModuleEnable(isOpen)) {
            return;
        }
        View view;
        switch (style) {
            case "1":
                view = layoutInflater.inflate(R.layout.item_style_one, llModule, false);
                ImageView ivTitle = view.findViewById(R.id.iv_title);
                ivTitle.setOnClickListener(v-> JHRoute.route(link));
                RecyclerView rvCoupons = view.findViewById(R.id.rv_coupons);
                RvCoupons2Adapter adapter = new RvCoupons2Adapter(getContext());
                adapter.setContentBeans(entity.getContent());
                rvCoupons.setAdapter(adapter);
                // A horizontal strip whose nested scrolling is off, so vertical drags go to the
                // outer NestedScrollView.
                rvCoupons.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                rvCoupons.setNestedScrollingEnabled(false);
                Glide.with(getContext())
                        .asBitmap()
                        .load(title)
                        .into(ivTitle);
                llModule.addView(view);
                break;
            case "2":
                view = layoutInflater.inflate(R.layout.item_style_two, llModule, false);
                ImageView ivTitle1 = view.findViewById(R.id.iv_title);
                ivTitle1.setOnClickListener(v-> JHRoute.route(link));
                ImageView ivLeft = view.findViewById(R.id.iv_left);
                ImageView ivRight = view.findViewById(R.id.iv_right);

                Glide.with(getContext())
                        .asBitmap()
                        .load(title)
                        .into(ivTitle1);

                int count = entity.getContent().size();
                // Only the first two content items are used, for the left and right images. Any
                // further items fall to the default branch.
                for (int i = 0; i < count; i++) {
                    String imgUrl = entity.getContent().get(i).getPhoto();
                    String itemLink = entity.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl)
                                    .into(ivLeft);
                            ivLeft.setOnClickListener(v-> JHRoute.route(itemLink));
                            break;
                        case 1:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl)
                                    .into(ivRight);
                            ivRight.setOnClickListener(v-> JHRoute.route(itemLink));
                            break;
                        default:
                            break;
                    }
                }
                llModule.addView(view);
                break;
            case "3":
                view = layoutInflater.inflate(R.layout.item_style_three, llModule, false);
                ImageView ivTitle2 = view.findViewById(R.id.iv_title);
                ivTitle2.setOnClickListener(v-> JHRoute.route(link));
                ImageView ivBigThumb = view.findViewById(R.id.iv_big_thumb);
                // Style "3" reads content item 0 directly, so it requires a non-empty content
                // list.
                String imgUrl = entity.getContent().get(0).getPhoto();
                String itemLink = entity.getContent().get(0).getLink();
                ivBigThumb.setOnClickListener(v-> JHRoute.route(itemLink));

                Glide.with(getContext())
                        .asBitmap()
                        .load(title)
                        .into(ivTitle2);

                Glide.with(getContext())
                        .asBitmap()
                        .load(imgUrl)
                        .into(ivBigThumb);
                llModule.addView(view);
                break;
            case "4":
                view = layoutInflater.inflate(R.layout.item_style_four, llModule, false);
                ImageView ivTitle4 = view.findViewById(R.id.iv_title);
                ivTitle4.setOnClickListener(v-> JHRoute.route(link));
                Glide.with(getContext())
                        .asBitmap()
                        .load(title)
                        .into(ivTitle4);

                ImageView ivML = view.findViewById(R.id.iv_left);
                ImageView ivTopMR = view.findViewById(R.id.iv_top);
                ImageView ivBottomMR = view.findViewById(R.id.iv_bottom);

                // Slot order is the left image, then the top and bottom images on the right.
                int count4 = entity.getContent().size();
                for (int i = 0; i < count4; i++) {
                    String imgUrl4 = entity.getContent().get(i).getPhoto();
                    String itemLink4 = entity.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl4)
                                    .into(ivML);
                            ivML.setOnClickListener(v-> JHRoute.route(itemLink4));
                            break;
                        case 1:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl4)
                                    .into(ivTopMR);
                            ivTopMR.setOnClickListener(v-> JHRoute.route(itemLink4));
                            break;
                        case 2:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl4)
                                    .into(ivBottomMR);
                            ivBottomMR.setOnClickListener(v-> JHRoute.route(itemLink4));
                            break;
                        default:
                            break;
                    }
                }
                llModule.addView(view);
                break;
            case "5":
                view = layoutInflater.inflate(R.layout.item_style_five, llModule, false);
                ImageView ivTitle5 = view.findViewById(R.id.iv_title);
                ivTitle5.setOnClickListener(v-> JHRoute.route(link));
                ImageView ivLeftTop = view.findViewById(R.id.iv_left_top);
                ImageView ivRightTop = view.findViewById(R.id.iv_right_top);
                ImageView ivLeftBottom = view.findViewById(R.id.iv_left_bottom);
                ImageView ivRightBottom = view.findViewById(R.id.iv_right_bottom);

                Glide.with(getContext())
                        .asBitmap()
                        .load(title)
                        .into(ivTitle5);

                int count5 = entity.getContent().size();
                for (int i = 0; i < count5; i++) {
                    String imgUrl5 = entity.getContent().get(i).getPhoto();
                    String itemLink5 = entity.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl5)
                                    .into(ivLeftTop);
                            ivLeftTop.setOnClickListener(v-> JHRoute.route(itemLink5));
                            break;
                        case 1:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl5)
                                    .into(ivRightTop);
                            ivRightTop.setOnClickListener(v-> JHRoute.route(itemLink5));
                            break;
                        case 2:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl5)
                                    .into(ivLeftBottom);
                            ivLeftBottom.setOnClickListener(v-> JHRoute.route(itemLink5));
                            break;
                        case 3:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl5)
                                    .into(ivRightBottom);
                            ivRightBottom.setOnClickListener(v-> JHRoute.route(itemLink5));
                            break;
                        default:
                            break;
                    }
                }
                llModule.addView(view);
                break;
            case "6":
                view = layoutInflater.inflate(R.layout.item_style_six, llModule, false);
                ImageView ivTitle6 = view.findViewById(R.id.iv_title);
                ivTitle6.setOnClickListener(v-> JHRoute.route(link));
                ImageView ivBigThumb6 = view.findViewById(R.id.iv_big_thumb);
                ImageView ivBigLeft = view.findViewById(R.id.iv_big_left);
                ImageView ivSmallLeft = view.findViewById(R.id.iv_small_left);
                ImageView ivSmallRight = view.findViewById(R.id.iv_small_right);

                Glide.with(getContext())
                        .asBitmap()
                        .load(title)
                        .into(ivTitle6);

                // Slot order is the big thumb, the big left image, then the small left and small
                // right images.
                int count6 = entity.getContent().size();
                for (int i = 0; i < count6; i++) {
                    String imgUrl6 = entity.getContent().get(i).getPhoto();
                    String itemLink6 = entity.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl6)
                                    .into(ivBigThumb6);
                            ivBigThumb6.setOnClickListener(v-> JHRoute.route(itemLink6));
                            break;
                        case 1:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl6)
                                    .into(ivBigLeft);
                            ivBigLeft.setOnClickListener(v-> JHRoute.route(itemLink6));
                            break;
                        case 2:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl6)
                                    .into(ivSmallLeft);
                            ivSmallLeft.setOnClickListener(v-> JHRoute.route(itemLink6));
                            break;
                        case 3:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl6)
                                    .into(ivSmallRight);
                            ivSmallRight.setOnClickListener(v-> JHRoute.route(itemLink6));
                            break;
                        default:
                            break;
                    }
                }
                llModule.addView(view);
                break;
            case "7":
                view = layoutInflater.inflate(R.layout.item_style_seven, llModule, false);
                ImageView ivTitle7 = view.findViewById(R.id.iv_title);
                ivTitle7.setOnClickListener(v-> JHRoute.route(link));
                ImageView ivLeft7 = view.findViewById(R.id.iv_left);
                ImageView ivRight7 = view.findViewById(R.id.iv_right);
                ImageView ivLeftOne7 = view.findViewById(R.id.iv_left_one);
                ImageView ivLeftTwo7 = view.findViewById(R.id.iv_left_two);
                ImageView ivRightOne7 = view.findViewById(R.id.iv_right_one);
                ImageView ivRightTwo7 = view.findViewById(R.id.iv_right_two);

                Glide.with(getContext())
                        .asBitmap()
                        .load(title)
                        .into(ivTitle7);

                // Slot order is the left and right images, then two under the left and two under
                // the right.
                int count7 = entity.getContent().size();
                for (int i = 0; i < count7; i++) {
                    String imgUrl7 = entity.getContent().get(i).getPhoto();
                    String itemLink7 = entity.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl7)
                                    .into(ivLeft7);
                            ivLeft7.setOnClickListener(v-> JHRoute.route(itemLink7));
                            break;
                        case 1:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl7)
                                    .into(ivRight7);
                            ivRight7.setOnClickListener(v-> JHRoute.route(itemLink7));
                            break;
                        case 2:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl7)
                                    .into(ivLeftOne7);
                            ivLeftOne7.setOnClickListener(v-> JHRoute.route(itemLink7));
                            break;
                        case 3:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl7)
                                    .into(ivLeftTwo7);
                            ivLeftTwo7.setOnClickListener(v-> JHRoute.route(itemLink7));
                            break;
                        case 4:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl7)
                                    .into(ivRightOne7);
                            ivRightOne7.setOnClickListener(v-> JHRoute.route(itemLink7));
                            break;
                        case 5:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl7)
                                    .into(ivRightTwo7);
                            ivRightTwo7.setOnClickListener(v-> JHRoute.route(itemLink7));
                            break;
                        default:
                            break;
                    }
                }
                llModule.addView(view);
                break;
            default:
                break;

        }

    }

    /**
     * Mirrors initCouponArea2 with the same types and slot order. The differences are that coupons
     * use RvCouponsAdapter and item images go through Utils.loadRect with radius 5.
     */
    private void initCouponArea1(LayoutInflater layoutInflater, Module5Bean entity) {
        String isOpen = entity.getOpen();
        String style = entity.getType();
        String title = entity.getPhoto();
        String link = entity.getLink();

        if (checkModuleEnable(isOpen)) {
            return;
        }
        View view;
        switch (style) {
            case "1":
                view = layoutInflater.inflate(R.layout.item_style_one, llModule, false);
                ImageView ivTitle = view.findViewById(R.id.iv_title);
                ivTitle.setOnClickListener(v-> JHRoute.route(link));
                RecyclerView rvCoupons = view.findViewById(R.id.rv_coupons);
                RvCouponsAdapter adapter = new RvCouponsAdapter(getContext());
                adapter.setContentBeans(entity.getContent());
                rvCoupons.setAdapter(adapter);
                rvCoupons.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                rvCoupons.setNestedScrollingEnabled(false);
                Glide.with(getContext())
                        .asBitmap()
                        .load(title)
                        .into(ivTitle);
                llModule.addView(view);
                break;
            case "2":
                view = layoutInflater.inflate(R.layout.item_style_two, llModule, false);
                ImageView ivTitle1 = view.findViewById(R.id.iv_title);
                ivTitle1.setOnClickListener(v-> JHRoute.route(link));
                ImageView ivLeft = view.findViewById(R.id.iv_left);
                ImageView ivRight = view.findViewById(R.id.iv_right);

                Glide.with(getContext())
                        .asBitmap()
                        .load(title)
                        .into(ivTitle1);

                int count = entity.getContent().size();
                for (int i = 0; i < count; i++) {
                    String imgUrl = entity.getContent().get(i).getPhoto();
                    String itemLink = entity.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl)
                                    .into(ivLeft);
                            ivLeft.setOnClickListener(v-> JHRoute.route(itemLink));
                            break;
                        case 1:
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(imgUrl)
                                    .into(ivRight);
                            ivRight.setOnClickListener(v-> JHRoute.route(itemLink));
                            break;
                        default:
                            break;
                    }
                }
                llModule.addView(view);
                break;
            case "3":
                view = layoutInflater.inflate(R.layout.item_style_three, llModule, false);
                ImageView ivTitle2 = view.findViewById(R.id.iv_title);
                ivTitle2.setOnClickListener(v-> JHRoute.route(link));
                ImageView ivBigThumb = view.findViewById(R.id.iv_big_thumb);
                // Requires at least one content item, as in the second coupon area's style "3".
                String imgUrl = entity.getContent().get(0).getPhoto();
                String itemLink = entity.getContent().get(0).getLink();
                ivBigThumb.setOnClickListener(v-> JHRoute.route(itemLink));
                Glide.with(getContext())
                        .asBitmap()
                        .load(title)
                        .into(ivTitle2);
                Utils.loadRect(getContext(), imgUrl, ivBigThumb, 5);
                llModule.addView(view);
                break;
            case "4":
                view = layoutInflater.inflate(R.layout.item_style_four, llModule, false);
                ImageView ivTitle4 = view.findViewById(R.id.iv_title);
                ivTitle4.setOnClickListener(v-> JHRoute.route(link));
                Glide.with(getContext())
                        .asBitmap()
                        .load(title)
                        .into(ivTitle4);

                ImageView ivML = view.findViewById(R.id.iv_left);
                ImageView ivTopMR = view.findViewById(R.id.iv_top);
                ImageView ivBottomMR = view.findViewById(R.id.iv_bottom);

                int count4 = entity.getContent().size();
                for (int i = 0; i < count4; i++) {
                    String imgUrl4 = entity.getContent().get(i).getPhoto();
                    String itemLink4 = entity.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Utils.loadRect(getContext(), imgUrl4, ivML, 5);
                            ivML.setOnClickListener(v-> JHRoute.route(itemLink4));
                            break;
                        case 1:
                            Utils.loadRect(getContext(), imgUrl4, ivTopMR, 5);
                            ivTopMR.setOnClickListener(v-> JHRoute.route(itemLink4));
                            break;
                        case 2:
                            Utils.loadRect(getContext(), imgUrl4, ivBottomMR, 5);
                            ivBottomMR.setOnClickListener(v-> JHRoute.route(itemLink4));
                            break;
                        default:
                            break;
                    }
                }
                llModule.addView(view);
                break;
            case "5":
                view = layoutInflater.inflate(R.layout.item_style_five, llModule, false);
                ImageView ivTitle5 = view.findViewById(R.id.iv_title);
                ivTitle5.setOnClickListener(v-> JHRoute.route(link));
                ImageView ivLeftTop = view.findViewById(R.id.iv_left_top);
                ImageView ivRightTop = view.findViewById(R.id.iv_right_top);
                ImageView ivLeftBottom = view.findViewById(R.id.iv_left_bottom);
                ImageView ivRightBottom = view.findViewById(R.id.iv_right_bottom);

                Glide.with(getContext())
                        .asBitmap()
                        .load(title)
                        .into(ivTitle5);

                int count5 = entity.getContent().size();
                for (int i = 0; i < count5; i++) {
                    String imgUrl5 = entity.getContent().get(i).getPhoto();
                    String itemLink5 = entity.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Utils.loadRect(getContext(), imgUrl5, ivLeftTop, 5);
                            ivLeftTop.setOnClickListener(v-> JHRoute.route(itemLink5));
                            break;
                        case 1:
                            Utils.loadRect(getContext(), imgUrl5, ivRightTop, 5);
                            ivRightTop.setOnClickListener(v-> JHRoute.route(itemLink5));
                            break;
                        case 2:
                            Utils.loadRect(getContext(), imgUrl5, ivLeftBottom, 5);
                            ivLeftBottom.setOnClickListener(v-> JHRoute.route(itemLink5));
                            break;
                        case 3:
                            Utils.loadRect(getContext(), imgUrl5, ivRightBottom, 5);
                            ivRightBottom.setOnClickListener(v-> JHRoute.route(itemLink5));
                            break;
                        default:
                            break;
                    }
                }
                llModule.addView(view);
                break;
            case "6":
                view = layoutInflater.inflate(R.layout.item_style_six, llModule, false);
                ImageView ivTitle6 = view.findViewById(R.id.iv_title);
                ivTitle6.setOnClickListener(v-> JHRoute.route(link));
                ImageView ivBigThumb6 = view.findViewById(R.id.iv_big_thumb);
                ImageView ivBigLeft = view.findViewById(R.id.iv_big_left);
                ImageView ivSmallLeft = view.findViewById(R.id.iv_small_left);
                ImageView ivSmallRight = view.findViewById(R.id.iv_small_right);

                Glide.with(getContext())
                        .asBitmap()
                        .load(title)
                        .into(ivTitle6);

                int count6 = entity.getContent().size();
                for (int i = 0; i < count6; i++) {
                    String imgUrl6 = entity.getContent().get(i).getPhoto();
                    String itemLink6 = entity.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Utils.loadRect(getContext(), imgUrl6, ivBigThumb6, 5);
                            ivBigThumb6.setOnClickListener(v-> JHRoute.route(itemLink6));
                            break;
                        case 1:
                            Utils.loadRect(getContext(), imgUrl6, ivBigLeft, 5);
                            ivBigLeft.setOnClickListener(v-> JHRoute.route(itemLink6));
                            break;
                        case 2:
                            Utils.loadRect(getContext(), imgUrl6, ivSmallLeft, 5);
                            ivSmallLeft.setOnClickListener(v-> JHRoute.route(itemLink6));
                            break;
                        case 3:
                            Utils.loadRect(getContext(), imgUrl6, ivSmallRight, 5);
                            ivSmallRight.setOnClickListener(v-> JHRoute.route(itemLink6));
                            break;
                        default:
                            break;
                    }
                }
                llModule.addView(view);
                break;
            case "7":
                view = layoutInflater.inflate(R.layout.item_style_seven, llModule, false);
                ImageView ivTitle7 = view.findViewById(R.id.iv_title);
                ivTitle7.setOnClickListener(v-> JHRoute.route(link));
                ImageView ivLeft7 = view.findViewById(R.id.iv_left);
                ImageView ivRight7 = view.findViewById(R.id.iv_right);
                ImageView ivLeftOne7 = view.findViewById(R.id.iv_left_one);
                ImageView ivLeftTwo7 = view.findViewById(R.id.iv_left_two);
                ImageView ivRightOne7 = view.findViewById(R.id.iv_right_one);
                ImageView ivRightTwo7 = view.findViewById(R.id.iv_right_two);

                Glide.with(getContext())
                        .asBitmap()
                        .load(title)
                        .into(ivTitle7);

                int count7 = entity.getContent().size();
                for (int i = 0; i < count7; i++) {
                    String imgUrl7 = entity.getContent().get(i).getPhoto();
                    String itemLink7 = entity.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Utils.loadRect(getContext(), imgUrl7, ivLeft7, 5);
                            ivLeft7.setOnClickListener(v-> JHRoute.route(itemLink7));
                            break;
                        case 1:
                            Utils.loadRect(getContext(), imgUrl7, ivRight7, 5);
                            ivRight7.setOnClickListener(v-> JHRoute.route(itemLink7));
                            break;
                        case 2:
                            Utils.loadRect(getContext(), imgUrl7, ivLeftOne7, 5);
                            ivLeftOne7.setOnClickListener(v-> JHRoute.route(itemLink7));
                            break;
                        case 3:
                            Utils.loadRect(getContext(), imgUrl7, ivLeftTwo7, 5);
                            ivLeftTwo7.setOnClickListener(v-> JHRoute.route(itemLink7));
                            break;
                        case 4:
                            Utils.loadRect(getContext(), imgUrl7, ivRightOne7, 5);
                            ivRightOne7.setOnClickListener(v-> JHRoute.route(itemLink7));
                            break;
                        case 5:
                            Utils.loadRect(getContext(), imgUrl7, ivRightTwo7, 5);
                            ivRightTwo7.setOnClickListener(v-> JHRoute.route(itemLink7));
                            break;
                        default:
                            break;
                    }
                }
                llModule.addView(view);
                break;
            default:
                break;

        }

    }

    /**
     * Loads the pager background before the open check, so the image request is made even when the
     * module is off and the view is never added. Type "1" passes 5 and type "2" passes 4 to
     * HomeCateVpAdapter. Any other type still appends the pager, without an adapter.
     */
    private void initCategories(LayoutInflater layoutInflater, Module3Bean entity) {
        View view = layoutInflater.inflate(R.layout.item_vp_category, llModule, false);
        ViewPager viewPager = view.findViewById(R.id.vp_category);
        ImageView ivBackground = view.findViewById(R.id.iv_vp_background);

        String isOpen = entity.getOpen();
        String style = entity.getType();
        Glide.with(getContext())
                .asBitmap()
                .load(entity.getBackground())
                .into(ivBackground);
        if (checkModuleEnable(isOpen)) {
            return;
        }
        switch (style) {
            case "1":
                HomeCateVpAdapter homeCateVpAdapter = new HomeCateVpAdapter(getContext(), 5);
                homeCateVpAdapter.setData(entity);
                homeCateVpAdapter.setOnCateClickListener((v, data) -> {
                    // Category items with blank links, after trimming, do nothing when tapped.
                    if (!data.getLink().trim().isEmpty()) {
                        JHRoute.route(data.getLink());
                    }
                });
                viewPager.setAdapter(homeCateVpAdapter);
                break;
            case "2":
                HomeCateVpAdapter homeCateVpAdapter2 = new HomeCateVpAdapter(getContext(), 4);
                homeCateVpAdapter2.setData(entity);
                homeCateVpAdapter2.setOnCateClickListener((v, data) -> {
                    if (!data.getLink().trim().isEmpty()) {
                        JHRoute.route(data.getLink());
                    }
                });
                viewPager.setAdapter(homeCateVpAdapter2);
                break;
            default:
                break;

        }
        llModule.addView(view);
    }

    private void initBanner(LayoutInflater layoutInflater, Module2Bean entity) {
        String style = entity.getType();
        View view;
        String isOpen = entity.getOpen();
        if (checkModuleEnable(isOpen)) {
            return;
        }

        // Type "1" is a carousel of content photos with a circle indicator. Type "2" is a single
        // image from the module background, routed to the module link.
        switch (style) {
            case "1":
                view = layoutInflater.inflate(R.layout.item_looper_banner, llModule, false);
                Banner banner = view.findViewById(R.id.youth_banner);
                int count = entity.getContent().size();
                List<String> images = new ArrayList<>();
                // Photo URLs are collected in content order. The click handler maps the position
                // back to the same index in content, so the two lists stay aligned.
                for (int i = 0; i < count; i++) {
                    String path = entity.getContent().get(i).getPhoto();
                    images.add(path);
                }
                banner.setIndicator(new CircleIndicator(requireContext()));
                banner.setAdapter(new BannerImageAdapter<String>(images) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                        Utils.loadRect(getContext(), data, holder.imageView, 5);
                    }
                });
                banner.setOnBannerListener((data, position) -> {
                    String jumpLink = entity.getContent().get(position).getLink();
                    JHRoute.route(jumpLink);
                });
                banner.start();
                llModule.addView(view);
                break;
            case "2":
                view = layoutInflater.inflate(R.layout.item_single_banner, llModule, false);
                ImageView ivSingleBanner = view.findViewById(R.id.iv_single_banner);
                ivSingleBanner.setOnClickListener(v-> JHRoute.route(entity.getLink()));
                String path = entity.getBackground();
                Utils.loadRect(getContext(), path, ivSingleBanner, 5);

                llModule.addView(view);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the top-bar module. Text colour goes to the three address views, icons go to the
     * floating location and arrow, and the hot-search words are filled in. Then one of three
     * layouts is chosen. In every style, a background image takes precedence over the background
     * colour. The colour is applied only when no image is given, and nothing is reset when both
     * are empty. The colour must be a hex string without "#".
     */
    private void initTopBar(Module1Bean entity) {

        String topBarStyle = entity.getType();
        String textColor = entity.getColor();

        tvAddress.setTextColor(Color.parseColor("#" + textColor));
        tvLittleAddress.setTextColor(Color.parseColor("#" + textColor));
        tvFloatingLittleAddress.setTextColor(Color.parseColor("#" + textColor));

        String background = entity.getBackground();
        String backgroundColor = entity.getBackground_color();

        Glide.with(getActivity())
                .load(entity.getIcon_location())
                .into(ivFloatingLocation);
        Glide.with(getActivity())
                .load(entity.getIcon_down())
                .into(ivFloatingArrowDown);
        initHotSearchKey(entity.getSearchBox());
        switch (topBarStyle) {
            case "1":

                // Style "1" keeps the large search bar and shows the floating search.
                isStyleTwo = false;
                rlFloatingSearch.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(background)) {
                    if (!TextUtils.isEmpty(backgroundColor)) {
                        rlAppBar.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                    }
                } else {
                    Glide.with(getActivity())
                            .load(background)
                            .into(ivAppbarBackground);
                }
                break;
            case "2":
                // Style "2" hides the large search bar, weather row and floating search, and uses
                // the little search bars instead. The colour is also painted on the floating
                // header, and onScrollChange starts toggling the floating little search.
                isStyleTwo = true;
                rlSearchBar.setVisibility(View.GONE);
                rlAddressWeather.setVisibility(View.GONE);
                rlFloatingSearch.setVisibility(View.GONE);
                rlLittleSearch.setVisibility(View.VISIBLE);
                rlFloatingLittleSearch.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(background)) {
                    if (!TextUtils.isEmpty(backgroundColor)) {
                        rlAppBar.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                        rlFloatingHeader.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                    }
                } else {
                    Glide.with(getActivity())
                            .load(background)
                            .into(ivAppbarBackground);
                }
                break;
            case "3":
                // Style "3" shows the weather row and fills it from the weather block, using the
                // top-bar text colour.
                isStyleTwo = false;
                rlSearchBar.setVisibility(View.GONE);
                rlLittleSearch.setVisibility(View.GONE);
                rlFloatingSearch.setVisibility(View.VISIBLE);
                rlWeather.setVisibility(View.VISIBLE);
                rlAddressWeather.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(background)) {
                    if (!TextUtils.isEmpty(backgroundColor)) {
                        rlAppBar.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                    }
                } else {
                    Glide.with(getActivity())
                            .load(background)
                            .into(ivAppbarBackground);
                }
                Module1Bean.WeatherBean weatherBean = entity.getWeather();
                initWeather(weatherBean, textColor);
                break;
            default:
                break;
        }
    }

    /**
     * A missing weather block leaves the weather views as they are. Otherwise, icon, temperature,
     * description and indicator are shown in the given text colour.
     */
    private void initWeather(Module1Bean.WeatherBean weatherBean, String textColor) {
        if (weatherBean == null) {
            return;
        }
        String path = weatherBean.getIcon();
        Glide.with(getContext())
                .asBitmap()
                .load(path)
                .into(ivWeather);
        tvDegree.setText(weatherBean.getTemperature());
        tvWeather.setText(weatherBean.getTitle());
        tvAirQuality.setText(weatherBean.getIndicator());
        tvDegree.setTextColor(Color.parseColor("#" + textColor));
        tvWeather.setTextColor(Color.parseColor("#" + textColor));
        tvAirQuality.setTextColor(Color.parseColor("#" + textColor));
    }

    /**
     * Visibility follows the open flag, but the keywords are filled in either way, so a hidden bar
     * is still populated. Margins are 8 dp on each side, except 0 at the outer ends. For example,
     * three keys get start and end margins of 0 and 8, 8 and 8, then 8 and 0, and a single key
     * gets 0 on both. Tapping a key opens search with it in the "keyword" extra.
     */
    private void initHotSearchKey(Module1Bean.SearchBoxBean entity) {
        if (checkModuleEnable(entity.getOpen())) {
            llHotSearch.setVisibility(View.GONE);
        } else {
            llHotSearch.setVisibility(View.VISIBLE);
        }
        if (entity.getKeywords() == null) {
            return;
        }
        llHotSearch.removeAllViews();
        List<String> hotSearchKey = entity.getKeywords();
        int count = hotSearchKey.size();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams hotSearchLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            hotSearchLayoutParams.setMarginStart(dp2px(8));
            hotSearchLayoutParams.setMarginEnd(dp2px(8));
            if (i == 0) {
                hotSearchLayoutParams.setMarginStart(0);
            }

            if (i == count - 1) {
                hotSearchLayoutParams.setMarginEnd(0);
            }

            String searchKey = hotSearchKey.get(i);
            TextView tvSearchKey = new TextView(getContext());
            tvSearchKey.setText(searchKey);
            tvSearchKey.setTextSize(14);
            tvSearchKey.setTextColor(Color.parseColor("#999999"));
            tvSearchKey.setLayoutParams(hotSearchLayoutParams);
            tvSearchKey.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), RushBuySearchActivity.class);
                intent.putExtra("keyword", searchKey);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
            llHotSearch.addView(tvSearchKey);
        }
    }

    /**
     * Returns true when the module is off, meaning any value other than "1". For example, "0" or
     * "" returns true and the caller skips the module. A null flag throws, since equals is called
     * on it.
     */
    private boolean checkModuleEnable(String enable) {
        if (!enable.equals("1")) {
            return true;
        }
        return false;
    }

    /**
     * Posts an empty body to the recent-orders endpoint and converts the reply on a new thread,
     * delivering it on the main thread. An empty or null item list hides the ticker card, and a
     * non-empty one starts showBarrage. Errors are only logged, leaving the card as it was.
     */
    private void requestBarrage() {
        HttpUtils.postWithObserver("client/v4/waimai/index/getorders", "")
                .map(new GsonConvertForRx<BaseResponse<IndexBarrageBean>>() {
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Subscriber<BaseResponse<IndexBarrageBean>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(BaseResponse<IndexBarrageBean> indexBarrageBean) {
                        // A reply after onDestroyView has no ticker to show.
                        if (getView() == null) {
                            return;
                        }
                        mBarrageItems = indexBarrageBean.getData().getItems();
                        if (mBarrageItems == null || mBarrageItems.isEmpty()) {
                            cvIndexBarrage.setVisibility(View.GONE);
                        } else {
                            showBarrage(indexBarrageBean.getData().getItems());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (!TextUtils.isEmpty(t.getMessage())) {
                            Log.e("onError", t.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e("onComplete", "requestBarrage successful");
                    }
                });
    }

    /**
     * Pushes the whole list into a buffered Flowable on the calling thread, but the subscriber
     * asks for one item at a time. It takes the first at once, and each NEXT_BARRAGE asks for one
     * more. Each shown item runs a four-second show and a six-second gap, so items change every
     * ten seconds. For example, five items take about fifty seconds.
     */
    private void showBarrage(List<IndexBarrageBean.ItemsBean> items) {
        Log.e("mBarrageSize", "" + items.size());
        Flowable.<IndexBarrageBean.ItemsBean>create(emitter -> {
            int len = items.size();
            for (int i = 0; i < len; i++) {
                IndexBarrageBean.ItemsBean itemsBean = items.get(i);
                emitter.onNext(itemsBean);
                // Completion is emitted after the last item. An empty list would never complete,
                // but requestBarrage only calls this with a non-empty list.
                if (i == len - 1) {
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER)
                .subscribe(new Subscriber<IndexBarrageBean.ItemsBean>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        mSubscription = s;
                        mSubscription.request(1);
                    }

                    @Override
                    public void onNext(IndexBarrageBean.ItemsBean itemsBean) {
                        Message message = new Message();
                        message.what = SHOW_BARRAGE;
                        message.obj = itemsBean;
                        mBarrageHandler.sendMessage(message);
                    }

                    @Override
                    public void onError(Throwable t) {


                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * Static, with only a weak reference to the fragment, so queued messages do not hold the
     * fragment itself. It drives the ticker cycle: show an item, hide it after four seconds, then
     * request the next after six more.
     */
    private static class BarrageHandler extends Handler {
        private WeakReference<RushBuyFragment> mWeakReference;

        BarrageHandler(RushBuyFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RushBuyFragment fragment = mWeakReference.get();
            switch (msg.what) {
                case SHOW_BARRAGE:
                    IndexBarrageBean.ItemsBean itemsBean = (IndexBarrageBean.ItemsBean) msg.obj;
                    // Shows the card and loads the shop logo through the application context, so
                    // the load does not depend on the fragment's lifecycle.
                    fragment.cvIndexBarrage.setVisibility(View.VISIBLE);
                    Glide.with(MyApplication.context)
                            .asBitmap()
                            .load(itemsBean.getShop().getLogo())
                            .into(fragment.ivShopLogo);
                    Calendar now = TimeUtils.currentDate();
                    Calendar create = TimeUtils.stampToDate(itemsBean.getDateline());

                    // Whole minutes since the order; under a minute, the seconds.
                    int minute = (int) ((now.getTimeInMillis() - create.getTimeInMillis()) / 60000);
                    int second = (int) Math.abs((now.getTimeInMillis() - create.getTimeInMillis()) / 1000);
                    // For example, an order placed 95 s ago gives minute 1 and the minutes text
                    // with "1". One placed 42 s ago gives minute 0 and the seconds text with "42".
                    if (minute != 0) {
                        fragment.tvBarrage.setText(String.format(MyApplication.context.getString(R.string.XX分钟前下了单), itemsBean.getMember().getNickname(), String.valueOf(minute)));
                    } else {
                        fragment.tvBarrage.setText(String.format(MyApplication.context.getString(R.string.XX秒前下了单), itemsBean.getMember().getNickname(), String.valueOf(second)));
                    }

                    // Tapping the card opens that order's shop, passing its id under
                    // ShopActivity.SHOP_ID.
                    fragment.cvIndexBarrage.setOnClickListener(v -> {
                        String shopId = itemsBean.getShop_id();
                        Intent intent = new Intent(fragment.getContext(), ShopActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(ShopActivity.SHOP_ID, shopId);
                        fragment.startActivity(intent);
                    });

                    // Both steps are posted on this handler, so removeCallbacksAndMessages in
                    // onDestroyView drops them along with pending messages.
                    postDelayed(() -> {
                        sendEmptyMessage(HIDE_BARRAGE);
                        postDelayed(() -> {
                            sendEmptyMessage(NEXT_BARRAGE);
                        }, 6000);
                    }, 4000);
                    break;
                case HIDE_BARRAGE:
                    fragment.cvIndexBarrage.setVisibility(View.GONE);
                    break;
                case NEXT_BARRAGE:
                    // Asking for one item makes the buffered Flowable deliver the next order to
                    // onNext, which posts SHOW_BARRAGE again. After the last item, no further SHOW
                    // arrives until the next fetch.
                    fragment.mSubscription.request(1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Slides the cart button in from the right while fading it from half to
     * full opacity over 300 ms, and keeps the end state. center is the button's horizontal
     * centre, so difX is the distance from that centre to the screen's right edge. Example: screen
     * 1080, right 1040 and width 160 give a centre of 960 and difX of 120.
     */
    private void showShopCar() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(300);
        int center = fbShopCar.getRight() - fbShopCar.getWidth() / 2;
        int screenWidth = ScreenUtils.getScreenSize(MyApplication.context).widthPixels;
        int difX = screenWidth - center;
        TranslateAnimation animation = new TranslateAnimation(difX, 0, 0, 0);
        animation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(animation);
        fbShopCar.startAnimation(animationSet);
    }

    /**
     * Adds half a dp before scaling and then truncates. For example, 8 dp gives 17 px at density
     * 2.0 and 25 px at density 3.0.
     */
    private int dp2px(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) ((dp + 0.5) * scale);
    }


    /**
     * An inner class, so onTick can call the fragment's requestBarrage and onFinish can restart
     * the fragment's own timer.
     */
    class RequestBarrageCountDown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public RequestBarrageCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time in whole seconds equals 60 only on the first tick of each cycle,
            // so each cycle makes one request.
            long second = millisUntilFinished / 1000;
            Log.e("onTick", "" + second);
            if (second == 60) {
                requestBarrage();
            }
        }

        @Override
        public void onFinish() {
            // Restarting from onFinish makes the countdown repeat until onDestroyView cancels it.
            mRequestBarrageCountDown.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after the view is gone. The bound fields become null,
        // which the llModule check in initModule relies on.
        mUnbinder.unbind();
    }

    /**
     * When a popup using this listener closes, the floating categories are hidden unless the
     * scroll is already past the header.
     */
    @Override
    public void onDismiss() {
        if (!isScrollToFlag) {
            rlFloatingCategories.setVisibility(View.GONE);
        }
    }

    /**
     * A Glide target that fits its ImageView to the full screen width at the bitmap's aspect
     * ratio. For example, a 750 by 300 bitmap on a 1080-pixel screen has ratio 2.5, giving a
     * height of 432. The target must already have layout params.
     */
    public static class IvScaleAdapter extends SimpleTarget<Bitmap> {
        private ImageView mTarget;

        public IvScaleAdapter(ImageView target) {
            mTarget = target;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            float scale = resource.getWidth() * 1f / resource.getHeight();
            int targetWidth = mTarget.getContext().getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams params = mTarget.getLayoutParams();
            params.width = targetWidth;
            params.height = (int) (targetWidth / scale);
            mTarget.requestLayout();
            mTarget.setImageBitmap(resource);

        }
    }

    /**
     * 检查更新
     */
    public void checkAppUpdate() {
        DownUtils.getAppver(getActivity(), false, apkFile -> {
            // From Android O, installing needs the unknown-sources permission. Without it, the
            // user is sent to settings and apkFile is kept for onActivityResult. Older versions
            // install immediately.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean haveInstallPermission = MyApplication.context.getPackageManager().canRequestPackageInstalls();
                if (haveInstallPermission) {
                    DownUtils.installApk(getContext(), apkFile);
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.请设置允许安装未知来源软件), Toast.LENGTH_SHORT).show();
                    // In this task, so its result comes when the user returns, not at once.
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, REQUEST_UNKNOWN_SOURCE_CODE);
                    this.apkFile = apkFile;
                }
            } else {
                DownUtils.installApk(getContext(), apkFile);
            }
        });
    }


    /**
     * Acts only on REQUEST_PERMISSION_CODE_INSTALL. If any permission was denied, it returns
     * without installing. Otherwise it installs the kept package when there is one.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION_CODE_INSTALL) {
            return;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (apkFile != null) {
            DownUtils.installApk(getContext(), apkFile);
        }
    }

    /**
     * For the settings round trip, the kept package is installed whatever result code comes back.
     * For the address picker, RESULT_OK shows the stored title and restarts paging at page 1 with
     * an emptied grid. A changed city then calls MainActivity.initApp, which needs the host to be
     * MainActivity, and an unchanged city reloads the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_UNKNOWN_SOURCE_CODE:
                if (apkFile != null) {
                    DownUtils.installApk(getContext(), apkFile);
                }
                break;
            case REQUEST_ADDRESS:
                if (resultCode == Activity.RESULT_OK) {

                    tvAddress.setText(AddressUtilKt.getAddressTitle());
                    if (mNearbyAdapter != null) {
                        mPage = 1;
                        mNearbyAdapter.clear();
                    }
                    if(Api.CITY_CHANGED){
                        //重新切换城市，重新获取后台数据
                        ((MainActivity) requireActivity()).initApp();
                    } else {
                        requestNearbyBiz();
                    }
                }
            default:
                break;
        }
    }




    private void searchPoi(double lat,double lng,String query) {
    }

}
