/*
 * Builds a home screen whose sections come from server configuration. Once a delivery address is
 * settled from storage, saved addresses or the device location, initModule fetches named module
 * configs, keeps them in ModuleHolder and builds each one into llModule. requestNearbyBiz then
 * pages a shop list into the adapter that module9 creates. The category, sort and filter pop
 * windows share mPage and the criteria fields, and each resets the others before reloading from
 * page 1. A repeating countdown fetches recent orders, and BarrageHandler shows them one at a
 * time. Scroll position drives the floating header, the pinned filter bar and the cart animation.
 */
package com.pelvedex.waimai.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvedex.biz.map.MapPlacesHelper;
import com.pelvedex.common.model.Data_AddAddress;
import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.Auth;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.DownUtils;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.JHRoute;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.MyApplication;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.AddAddressActivity;
import com.pelvedex.waimai.activity.MainActivity;
import com.pelvedex.waimai.activity.NewSearchActivity;
import com.pelvedex.waimai.activity.PromotionCodeValidateActivity;
import com.pelvedex.waimai.activity.ShopActivity;
import com.pelvedex.waimai.activity.ShopCartActivity;
import com.pelvedex.waimai.activity.WebViewActivity;
import com.pelvedex.waimai.adapter.HomeCateVpAdapter;
import com.pelvedex.waimai.dialog.AddressDialog;
import com.pelvedex.waimai.dialog.HongBaoDialog;
import com.pelvedex.waimai.dialog.PeiCardDialog;
import com.pelvedex.waimai.dialog.PrivacyDialog;
import com.pelvedex.waimai.holder.ModuleHolder;
import com.pelvedex.waimai.home.activity.ReceivingAddressActivity;
import com.pelvedex.waimai.home.adapter.RvCoupons2Adapter;
import com.pelvedex.waimai.home.adapter.RvCouponsAdapter;
import com.pelvedex.waimai.home.adapter.RvNearbyAdapter;
import com.pelvedex.waimai.home.interfaces.CheckNearbyIsEmpty;
import com.pelvedex.waimai.home.widget.AllCategoryPopWin;
import com.pelvedex.waimai.home.widget.FilterPopWin;
import com.pelvedex.waimai.home.widget.SortPopWin;
import com.pelvedex.waimai.litepal.ShopCarOperator;
import com.pelvedex.waimai.mine.activity.ReceiveAddressActivity;
import com.pelvedex.waimai.model.GoogleLocationBean;
import com.pelvedex.waimai.model.HomeCategory;
import com.pelvedex.waimai.model.HomeShopItems;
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
import com.pelvedex.waimai.model.Module9Bean;
import com.pelvedex.waimai.utils.AddressUtilKt;
import com.pelvedex.waimai.utils.CityUtilsKt;
import com.pelvedex.waimai.utils.GsonConvertForRx;
import com.pelvedex.waimai.utils.INotificationAlertAction;
import com.pelvedex.waimai.utils.LatLngUtils;
import com.pelvedex.waimai.utils.NotificationPermissionUtilKt;
import com.pelvedex.waimai.utils.RawJsonParser;
import com.pelvedex.waimai.utils.ScreenUtils;
import com.pelvedex.waimai.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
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

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends Fragment implements NestedScrollView.OnScrollChangeListener, CheckNearbyIsEmpty, PopupWindow.OnDismissListener {
    /**
     * Message codes read by BarrageHandler. SHOW_BARRAGE displays one order and schedules the
     * other two. HIDE_BARRAGE hides the ticker card. NEXT_BARRAGE asks mSubscription for the next
     * buffered order.
     */
    private static final int SHOW_BARRAGE = 1;
    private static final int HIDE_BARRAGE = 2;
    private static final int NEXT_BARRAGE = 3;
    /**
     * A MessageEvent whose message equals this string makes onMessageEvent recount the cart and
     * redraw the nearby shop list.
     */
    public static final String REFRESH_SHOPITEM = "REFRESH_SHOPITEM";
    private static final String TAG = "jyw";
    /**
     * Request code for the unknown-sources settings screen opened by checkAppUpdate.
     * onActivityResult retries the install with apkFile when this code returns.
     */
    private static final int REQUEST_UNKNOWN_SOURCE_CODE = 19;
    private static final int REQUEST_LOCATION_PERMISSION = 20;
    /**
     * Request code used by every address picker started here. onActivityResult reacts to it only
     * with RESULT_OK, then reloads for the new address.
     */
    private static final int REQUEST_ADDRESS = 291;
    /**
     * Checked in onRequestPermissionsResult, where a full grant retries installing the kept
     * apkFile.
     */
    private static final int REQUEST_PERMISSION_CODE_INSTALL = 18;

    /**
     * Comes from ButterKnife.bind in onCreateView and is released last in onDestroyView. After
     * unbinding, the bound view fields are null, which the null checks on llModule and
     * cvIndexBarrage in late network callbacks rely on.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    //启动模块
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_scale)
    ImageView ivScale;
    @BindView(R.id.rl_placeholder)
    RelativeLayout rlPlaceholder;

    //APPBar模块
    @BindView(R.id.rl_appbar)
    RelativeLayout rlAppBar;
    @BindView(R.id.iv_appbar_background)
    ImageView ivAppbarBackground;
    @BindView(R.id.rl_search_bar)
    RelativeLayout rlSearchBar;

    //大模式
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_arrow_down)
    ImageView ivArrowDown;
    @BindView(R.id.ll_hot_search)
    LinearLayout llHotSearch;

    //小模式
    @BindView(R.id.rl_small_search_bar)
    RelativeLayout rlSmallSearchBar;
    @BindView(R.id.rl_address_little_search)
    RelativeLayout rlLittleSearch;
    @BindView(R.id.tv_little_address)
    TextView tvLittleAddress;

    @BindView(R.id.rl_address_weather)
    RelativeLayout rlAddressWeather;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.tv_barrage)
    TextView tvBarrage;
    @BindView(R.id.ly_index_barrage)
    CardView cvIndexBarrage;
    @BindView(R.id.rl_weather)
    RelativeLayout rlWeather;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_air_quality)
    TextView tvAirQuality;
    @BindView(R.id.iv_promotion)
    ImageView ivPromotion;

    @BindView(R.id.rl_floating_search_bar)
    RelativeLayout rlFloatingSearch;
    @BindView(R.id.rl_floating_small_search)
    RelativeLayout rlFloatingSmallSearch;
    @BindView(R.id.rl_floating_address_little_search)
    RelativeLayout rlFloatingLittleSearch;
    @BindView(R.id.tv_floating_little_address)
    TextView tvFloatingLittleAddress;
    @BindView(R.id.iv_floating_little_location)
    ImageView ivFloatingLocation;
    @BindView(R.id.iv_floating_little_arrow)
    ImageView ivFloatingArrowDown;


    //主要内容
    @BindView(R.id.nsv_main)
    NestedScrollView nsvMain;
    @BindView(R.id.ll_module)
    LinearLayout llModule;
    @BindView(R.id.ly_item_categories)
    LinearLayout llItemCategories;
    @BindView(R.id.ly_floating_categories)
    RelativeLayout rlFloatingCategories;
    @BindView(R.id.rl_floating_header)
    RelativeLayout rlFloatingHeader;
    @BindView(R.id.ll_all_categories)
    LinearLayout llAllCategories;
    @BindView(R.id.rv_nearby)
    RecyclerView rvNearby;

    @BindView(R.id.tv_commodity_count)
    TextView tvCommodityCount;
    @BindView(R.id.fb_shop_car)
    RelativeLayout fbShopCar;

    /**
     * 112 dp converted to pixels once in onCreateView. onScrollChange uses it as the smallest
     * width for the floating small search bar; at density 3.0 it is 336 px.
     */
    private float minSearchWidth;
    private AllCategoryPopWin mAllCategoryPopWin;
    private SortPopWin mSortPopWin;
    private FilterPopWin mFilterPopWin;
    private RvNearbyAdapter mNearbyAdapter;
    /**
     * Subscription to the ticker Flowable built in showBarrage. It is asked for one item at a
     * time, so each NEXT_BARRAGE advances the ticker by exactly one order. A later showBarrage
     * call replaces it.
     */
    private Subscription mSubscription;
    /**
     * Created with this fragment, which it holds only weakly. onDestroyView removes every message
     * and delayed runnable still queued on it.
     */
    private BarrageHandler mBarrageHandler = new BarrageHandler(this);
    /**
     * A 61 000 ms timer that ticks every 1 000 ms. RequestBarrageCountDown turns one tick per run
     * into a fetch and restarts itself when it finishes.
     */
    private RequestBarrageCountDown mRequestBarrageCountDown = new RequestBarrageCountDown(61000, 1000);
    /**
     * Latest order list from requestBarrage. A null or empty list hides the ticker card instead of
     * starting a sequence.
     */
    private List<IndexBarrageBean.ItemsBean> mBarrageItems;
    private PrivacyDialog privacyDialog;
    /**
     * Shown by getAddressAfterLogin when no default address exists. It is kept here so a
     * successful REQUEST_ADDRESS result can dismiss it.
     */
    private AddressDialog addressDialog;

    //是否滚动到停留在顶部
    private boolean isScrollToFlag = false;

    //所有分类
    private int mPage = 1;
    /**
     * Category sent as cate_id, beside mPage (the page sent with each shop request). The three pop
     * window listeners clear each other's fields, so after any choice only one kind of criterion
     * is non-empty: category, sort, or the three filter values.
     */
    private String mCateId = "";
    //排序
    private String mSort = "";
    //筛选
    private String mDelivery = "", mCoupons = "", mFeatures = "";
    /**
     * Downloaded package kept while the user is sent to grant install rights. onActivityResult and
     * onRequestPermissionsResult install it only when it is non-null.
     */
    private File apkFile;
    /**
     * True only for top bar type "2" in initTopBar. In that style onScrollChange shows the
     * floating little search whenever the page is scrolled away from the top.
     */
    private boolean isStyleTwo = false;

    /**
     * Views are bound first because every later step touches bound fields. Then come the privacy
     * dialog for logged-out users, address resolution (each branch ends in initModule), refresh
     * and pop window wiring, and finally EventBus registration, the cart count, sort and filter
     * setup, the update check and the notification check.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        minSearchWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 112, getResources().getDisplayMetrics());
        mUnbinder = ButterKnife.bind(this, view);
        // Logged-out users get a privacy dialog that outside touches cannot close. Declining
        // finishes the host activity, agreeing dismisses it, and the detail button opens the
        // policy page in WebViewActivity.
        if (!Auth.hasLogin()) {
            privacyDialog = new PrivacyDialog(getContext()).setTipTitle(MyApplication.context.getString(R.string.服务协议和隐私政策))
                    .setMessage(MyApplication.context.getString(R.string.服务协议和隐私政策msg))
                    .setNegativeButton(MyApplication.context.getString(R.string.退出app), dialog -> requireActivity().finish())
                    .setPositiveButton(MyApplication.context.getString(R.string.同意app), dialog -> privacyDialog.dismiss())
                    .setDetailButton(MyApplication.context.getString(R.string.查看隐私政策), dialog -> {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra(WebViewActivity.URL, Api.URL + "page/privacypolicy.html");
                        startActivity(intent);
                    });
            privacyDialog.show();
            privacyDialog.setCanceledOnTouchOutside(false);
        }


        // A stored address title is used directly. Otherwise logged-in users go through their
        // saved addresses and others through the device location. Every branch reaches initModule,
        // some only after a network or geocoding reply.
        if (AddressUtilKt.getAddressTitle() != null) {
            tvAddress.setText(AddressUtilKt.getAddressTitle());
            initModule();
        } else {
            if (Auth.hasLogin()) {
                getAddressAfterLogin();
            } else {
                getCurrentLocation();
            }
        }


        // The page advances before the request is sent. If the request fails, requestNearbyBiz
        // steps mPage back, so the next load-more asks for the same page again.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage += 1;
            requestNearbyBiz(Api.LON, Api.LAT);
        });
        // Refresh restarts at page 1. It requests only when the adapter exists, because results
        // are appended into that adapter and it is created only when module9 is built.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            if (mNearbyAdapter != null) {
                mNearbyAdapter.clear();
                requestNearbyBiz(Api.LON, Api.LAT);
            }
        });

        nsvMain.setOnScrollChangeListener(this);
        ivPromotion.setOnClickListener(v -> startActivity(new Intent(getActivity(), PromotionCodeValidateActivity.class)));

        mAllCategoryPopWin = new AllCategoryPopWin(getContext());
        mAllCategoryPopWin.setOnDismissListener(this);
        // A category choice drops sort and filters, empties the current rows and reloads page 1.
        // Each request therefore carries a single kind of criterion.
        mAllCategoryPopWin.setListener(cateId -> {
            clearSort();
            clearFilter();
            mCateId = cateId;
            mPage = 1;
            mNearbyAdapter.clear();
            requestNearbyBiz(Api.LON, Api.LAT);
        });

        mSortPopWin = new SortPopWin(getContext());
        mSortPopWin.setOnDismissListener(this);
        // Same pattern as the category listener: a sort choice replaces the category and all three
        // filter values.
        mSortPopWin.setListener(sort -> {
            clearAllCategory();
            clearFilter();
            mSort = sort;
            mPage = 1;
            mNearbyAdapter.clear();
            requestNearbyBiz(Api.LON, Api.LAT);
        });

        mFilterPopWin = new FilterPopWin(getContext());
        mFilterPopWin.setOnDismissListener(this);
        // The three filter values arrive together from one selection and replace the category and
        // sort.
        mFilterPopWin.setListener((delivery, coupons, features) -> {
            clearAllCategory();
            clearSort();
            mDelivery = delivery;
            mCoupons = coupons;
            mFeatures = features;
            mPage = 1;
            mNearbyAdapter.clear();
            requestNearbyBiz(Api.LON, Api.LAT);
        });
        // rvNearby sits inside nsvMain. Turning off its nested scrolling lets the outer
        // NestedScrollView scroll the whole page, list included.
        rvNearby.setHasFixedSize(true);
        rvNearby.setNestedScrollingEnabled(false);
        rvNearby.setLayoutManager(new LinearLayoutManager(getContext()));

        // Runs after the three pop windows exist, because it fills them with titles and request
        // values.
        initSort();
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its views are bound.
        EventBus.getDefault().register(this);
        updateCommodityCount();
        checkAppUpdate();
        checkNotificationPermission();
        return view;
    }

    /**
     * Acts only when a context exists and notifications are inactive. The alert helper calls
     * confirm when the user accepts, which opens this app's details page in system settings in a
     * new task. The action string has the same value as
     * Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
     */
    private void checkNotificationPermission(){
        if (getContext() != null && !NotificationPermissionUtilKt.isNotificationActive(getContext())) {
            NotificationPermissionUtilKt.getNotificationAlertConfig(getContext(), new INotificationAlertAction() {
                @Override
                public void confirm() {
                    Intent intent = new Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS",
                                    Uri.parse("package:" + getContext().getPackageName()));
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * With a default address, it is loaded into storage if no title exists yet, shown, and modules
     * are built. Otherwise page 1 of saved addresses is fetched to choose which dialog to show.
     * initModule runs right away without waiting for that reply, so modules load with whatever
     * location Api holds while the dialog is up.
     */
    private void getAddressAfterLogin() {
        if (AddressUtilKt.hasDefaultAddress()) {
            if (AddressUtilKt.getAddressTitle() == null) {
                AddressUtilKt.loadDefaultAddress();
            }
            tvAddress.setText(AddressUtilKt.getAddressTitle());
            initModule();
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("page", "1");
                HttpUtils.postUrlWithBaseResponse(MyApplication.context, "client/member/addr/index", jsonObject.toString(), true, new OnRequestSuccess<BaseResponse<Data_AddAddress>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<Data_AddAddress> response) {
                        super.onSuccess(url, response);
                        // A reply with error 0 and at least one saved address offers the
                        // saved-address list. Any other reply, including an error code, offers
                        // creating a new address. Both dialogs fall back to getCurrentLocation.
                        if (response.getError() == 0 && response.getData().getItems().size() > 0) {
                            addressDialog = new AddressDialog(getContext()).setTipTitle(null)
                                    .setMessage(MyApplication.context.getString(R.string.choose_address))
                                    .setNegativeButton(MyApplication.context.getString(R.string.use_current_location),
                                            dialog -> getCurrentLocation())
                                    .setPositiveButton(MyApplication.context.getString(R.string.好的), dialog -> {
                                        Intent intent = new Intent(getContext(), ReceiveAddressActivity.class);
                                        intent.putExtra("from", "Home");
                                        startActivityForResult(intent, REQUEST_ADDRESS);
                                    });
                        } else {
                            addressDialog = new AddressDialog(getContext()).setTipTitle(null)
                                    .setMessage(MyApplication.context.getString(R.string.create_address))
                                    .setNegativeButton(MyApplication.context.getString(R.string.use_current_location), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View dialog) {
                                            getCurrentLocation();
                                        }
                                    }).setPositiveButton(MyApplication.context.getString(R.string.好的), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View dialog) {
                                            Intent intent = new Intent(getContext(), AddAddressActivity.class);
                                            intent.putExtra("type", AddAddressActivity.ADD);
                                            intent.putExtra("from", "Home");
                                            startActivityForResult(intent, REQUEST_ADDRESS);
                                        }
                                    });
                        }
                        // Outside touches cannot close the dialog. It goes away through its
                        // buttons, or in onActivityResult once an address comes back with
                        // RESULT_OK.
                        addressDialog.show();
                        addressDialog.setCanceledOnTouchOutside(false);
                    }
                });
            } catch (Exception e) {
                // Only logged. No dialog appears on this path, but initModule below still builds
                // the page.
                Log.e("exception", e.getMessage());
            }
            initModule();
        }
    }

    /**
     * Writes a found location into Api.LAT and Api.LON, the globals that every later shop request
     * reads, and then reverse-geocodes it. With no location, all three address labels show the
     * choose-a-place prompt, modules are built anyway, and the address picker opens for a
     * REQUEST_ADDRESS result.
     */
    private void getCurrentLocation() {
        Location location = LatLngUtils.getInstance(getContext()).showLocation();
        if (location != null) {
            Api.LAT = location.getLatitude();
            Api.LON = location.getLongitude();
            requestHereMapData(Double.toString(Api.LAT), Double.toString(Api.LON));
        } else {
            ToastUtil.show(getString(R.string.请检查并开启定位权限));
            tvAddress.setText(getString(R.string.请选择地点));
            tvLittleAddress.setText(getString(R.string.请选择地点));
            tvFloatingLittleAddress.setText(getString(R.string.请选择地点));
            initModule();
            Intent intent = new Intent(requireContext(), ReceivingAddressActivity.class);
            intent.putExtra("from", "Home");
            startActivityForResult(intent, REQUEST_ADDRESS);
        }
    }

    /**
     * Runs on every return to this fragment. Together with its inner rule, this is how an address
     * changed elsewhere reaches the home page without a new view.
     */
    @Override
    public void onStart() {
        super.onStart();
        // While a city change is pending, Api.CITY_CHANGED skips this step, because that case is
        // handled by MainActivity.initApp. Otherwise a global address that differs from the shown
        // text clears the list and rebuilds the modules from page 1. The comparison is made against
        // tvAddress only.
        if (!Api.CITY_CHANGED && Api.CURRENT_ADDRESS != null) {
            if (!Api.CURRENT_ADDRESS.equals(tvAddress.getText().toString())) {
                mPage = 1;
                if (mNearbyAdapter != null) {
                    mNearbyAdapter.clear();
                }
                tvAddress.setText(Api.CURRENT_ADDRESS);
                initModule();
            }
        }
    }

    /**
     * 获取HereMap数据
     */
    private void requestHereMapData(String strLat, String strLng) {
        // Parses the coordinate strings back to doubles and queries MapPlacesHelper at that point.
        // Every outcome ends in initModule so the page is built even without an address: a found
        // place, an empty reply, an exception inside the callback, or a parse failure here.
        try {
            Double lat = Double.parseDouble(strLat);
            Double lng = Double.parseDouble(strLng);

            new MapPlacesHelper().query(requireContext(), null, lat, lng, 1, googleLocationBeans -> {
                try {
                    // Only the first place is used. It fills all three address labels, is stored
                    // with its coordinates as the address title, sets Api.CITY_NAME, and may
                    // switch the city by id. A null or empty reply leaves the prompt text in all
                    // three labels.
                    if (googleLocationBeans != null && !googleLocationBeans.isEmpty()) {
                        GoogleLocationBean googleLocationBean = googleLocationBeans.get(0);
                        if (googleLocationBean != null) {
                            String address = googleLocationBean.getAddress();
                            String cityId = googleLocationBean.getCityId();
                            String cityName = googleLocationBean.getCityName();
                            tvAddress.setText(address);
                            tvLittleAddress.setText(address);
                            tvFloatingLittleAddress.setText(address);
                            AddressUtilKt.setAddressTitle(Double.parseDouble(strLat), Double.parseDouble(strLng), address);
                            Api.CITY_NAME = cityName;
                            //根据cityId比较切换城市
                            CityUtilsKt.setCityWithIdIfDifferent(cityId);
                        }
                    } else {
                        tvAddress.setText(getString(R.string.请选择地点));
                        tvLittleAddress.setText(getString(R.string.请选择地点));
                        tvFloatingLittleAddress.setText(getString(R.string.请选择地点));
                    }
                    initModule();
                } catch (Exception ignored) {
                    initModule();
                }
            });
        } catch (Exception ignored) {
            initModule();
        }
    }

    private void searchPoi(double latitude, double longitude, String name) {
    }

    /**
     * Removing all handler messages (a null token matches every one) and cancelling the countdown
     * stops the ticker before the views are unbound. Downloads tied to the activity are cancelled
     * and EventBus is unregistered, and unbinding comes last.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //关闭线程和取消倒计时
        mBarrageHandler.removeCallbacksAndMessages(null);
        mRequestBarrageCountDown.cancel();
        DownUtils.cancelOkGo(getActivity());
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    //接收MessageEvent
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only REFRESH_SHOPITEM is handled: the cart count is reread and, when the adapter exists,
        // every nearby row is redrawn. With the default thread mode this runs on whichever thread
        // posts the event.
        if (event.message.equals(REFRESH_SHOPITEM)) {
            updateCommodityCount();
            if (mNearbyAdapter != null) {
                mNearbyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The count is read on the io scheduler and shown on the main thread. A null count or any
     * error shows "0" rather than leaving the old number.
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
                }, throwable -> {
                    tvCommodityCount.setText("0");
                    throwable.printStackTrace();
                });
    }

    /**
     * These reset helpers set fields to empty strings. requestNearbyBiz still sends them, as keys
     * with empty values.
     */
    private void clearAllCategory() {
        mCateId = "";
    }

    private void clearSort() {
        mSort = "";
    }

    /**
     * The three filter parts reset together because FilterPopWin reports them together.
     */
    private void clearFilter() {
        mDelivery = "";
        mCoupons = "";
        mFeatures = "";
    }

    /**
     * Everything here is derived from scrollY alone. It sets the visibility of the floating
     * header, the pinned category bar and the little search, the width of the small search, and
     * the cart animation.
     */
    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


        // Style two only: at exactly the top the floating little search hides, and at any positive
        // scroll it shows with dark text. Other styles leave it untouched.
        if (scrollY == 0 && isStyleTwo) {
            rlFloatingLittleSearch.setVisibility(View.GONE);
        } else if (scrollY > 0 && isStyleTwo) {
            rlFloatingLittleSearch.setVisibility(View.VISIBLE);
            tvFloatingLittleAddress.setTextColor(Color.parseColor("#333333"));
        }


        // The floating header appears once the page has scrolled at least the height of the big
        // search bar.
        if (scrollY >= rlSearchBar.getHeight()) {
            rlFloatingHeader.setVisibility(View.VISIBLE);
        } else {
            rlFloatingHeader.setVisibility(View.GONE);
        }

        // The pinned category bar appears once the whole header has scrolled away. It hides only
        // at or above the bottom of the in-page category row. Between those two points the bar and
        // isScrollToFlag keep their last state, and onDismiss reads that flag.
        if (scrollY >= rlHeader.getHeight()) {
            isScrollToFlag = true;
            rlFloatingCategories.setVisibility(View.VISIBLE);
        } else if (scrollY <= llItemCategories.getBottom()) {
            isScrollToFlag = false;
            rlFloatingCategories.setVisibility(View.GONE);
        }

        //小搜索栏宽度随滚动比例变化，不小于最小宽度
        float fraction = scrollY * 1.0f / rlAppBar.getHeight();
        // Clamped to the range 0 to 1. With an app bar 300 px tall and scrollY 150, fraction is
        // 0.5; at scrollY 450 it is clamped to 1.
        if (fraction <= 0) {
            fraction = 0.0f;
        }
        if (fraction >= 1) {
            fraction = 1.0f;
        }
        // The width follows the fraction but never drops below minSearchWidth. For example, 0.5 ×
        // 600 px = 300 px, which is under 336 px at density 3, so 336 px is used. requestLayout
        // applies the changed parameter.
        rlFloatingSmallSearch.getLayoutParams().width = (int) Math.max(fraction * rlFloatingLittleSearch.getWidth(), minSearchWidth);
        rlFloatingSmallSearch.requestLayout();

        // Each scroll event beyond 200 px starts the cart slide-in again from its offset.
        if (scrollY > 200) {
            showShopCar();
        }
    }


    /**
     * One Intent is filled per branch. Search entries open NewSearchActivity in a new task.
     * Address entries open the picker for a REQUEST_ADDRESS result. The in-page category, sort and
     * filter rows first scroll the page, while their floating copies only show the pop window
     * because the bar is already pinned.
     */
    @OnClick({R.id.iv_location, R.id.tv_address, R.id.tv_little_address,
            R.id.rl_search_bar,
            R.id.rl_small_search_bar,
            R.id.rl_floating_small_search,
            R.id.rl_floating_search_bar,
            R.id.ll_all_categories,
            R.id.ll_filter,
            R.id.ll_sort,
            R.id.ll_floating_sort,
            R.id.ll_floating_filter,
            R.id.ll_floating_all_categories,
            R.id.fb_shop_car
    })
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_search_bar:
            case R.id.rl_small_search_bar:
            case R.id.rl_floating_small_search:
            case R.id.rl_floating_search_bar:
                intent.setClass(requireContext(), NewSearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_address:
            case R.id.tv_little_address:
            case R.id.iv_location:
                intent.setClass(requireContext(), ReceivingAddressActivity.class);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;

            case R.id.ll_all_categories:
                // Scrolling to rlHeader's height is the same point at which onScrollChange pins
                // the bar, so the pop window anchored under rlFloatingCategories opens at the top.
                // The bar is forced visible in case the scroll event has not arrived yet.
                nsvMain.scrollTo(0, rlHeader.getHeight());
                mAllCategoryPopWin.show(rlFloatingCategories);
                rlFloatingCategories.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_sort:
                nsvMain.scrollTo(0, rlHeader.getHeight());
                mSortPopWin.show(rlFloatingCategories);
                rlFloatingCategories.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_filter:
                nsvMain.scrollTo(0, rlHeader.getHeight());
                mFilterPopWin.show(rlFloatingCategories);
                rlFloatingCategories.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_floating_all_categories:
                mAllCategoryPopWin.show(rlFloatingCategories);
                break;

            case R.id.ll_floating_sort:
                mSortPopWin.show(rlFloatingCategories);
                break;

            case R.id.ll_floating_filter:
                mFilterPopWin.show(rlFloatingCategories);
                break;

            case R.id.fb_shop_car:
                //跳转到购物车页面
                startActivity(new Intent(getContext(), ShopCartActivity.class));
                break;
        }
    }

    /**
     * Called back by RvNearbyAdapter, which gets this fragment when module9 is built. The empty
     * placeholder shows while the list is empty and hides otherwise.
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
     * The body carries the coordinates (longitude first, as every caller passes Api.LON then
     * Api.LAT) and the current page and criteria. For example, page 2 with sort "juli" sends page
     * 2, order "juli" and empty cate_id and filter values. The reply is parsed off the main thread
     * and delivered on it. Both completion and error stop the refresh and load-more spinners.
     */
    private void requestNearbyBiz(double longitude, double latitude) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("index", "1");
            jsonObject.put("lng", longitude);
            jsonObject.put("lat", latitude);
            jsonObject.put("cate_id", mCateId);
            jsonObject.put("page", mPage);
            jsonObject.put("order", mSort);
            jsonObject.put("pei_filter", mDelivery);
            jsonObject.put("youhui_filter", mCoupons);
            jsonObject.put("feature_filter", mFeatures);
            HttpUtils.postWithObserver("client/waimai/shop/shoplist", jsonObject.toString())
                    .map(new GsonConvertForRx<BaseResponse<HomeShopItems>>() {
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse<HomeShopItems>>() {

                        @Override
                        public void onSubscribe(Subscription s) {
                            // Demand is unbounded, so the parsed reply flows straight through to
                            // onNext.
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(BaseResponse<HomeShopItems> homeShopItems) {
                            initNearbyBiz(homeShopItems.getData());
                        }

                        @Override
                        public void onError(Throwable t) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                                mRefreshLayout.finishRefresh();
                            }
                            // A page that failed is asked again by the next load-more.
                            if (mPage > 1) {
                                mPage -= 1;
                            }
                            Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                            Log.e("initNearby", "onError");
                        }

                        @Override
                        public void onComplete() {
                            Log.e("initNearby", "success ful");
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                                mRefreshLayout.finishRefresh();
                            }
                        }
                    });
        } catch (JSONException e) {
            Log.e("initNearbyBiz", "" + e.getMessage());
        }
    }

    /**
     * A non-empty page is appended to the adapter; with no adapter yet the items are dropped. An
     * empty or missing page adds nothing, so loading past the end leaves the list as it was. Any
     * reply with non-empty red-packet or delivery-card items opens those dialogs while the
     * fragment has a context, and both can show for the same reply.
     */
    private void initNearbyBiz(HomeShopItems items) {
        Log.e("size", "" + (items.getItems() == null ? 0 : items.getItems().size()));
        if (items.getItems() != null && items.getItems().size() > 0) {
            if (mNearbyAdapter != null) {
                mNearbyAdapter.addItemDataList(items.getItems());
            }
        }

        if (items.getHongbao() != null && items.getHongbao().items.size() > 0 && getContext() != null) {
            new HongBaoDialog(getContext(), items.getHongbao()).show();
        }

        if (items.getPeicard() != null && items.getPeicard().items.size() > 0 && getContext() != null) {
            new PeiCardDialog(getContext(), items.getPeicard()).show();
        }
    }

    /**
     * 按屏幕宽度等比缩放图片
     */
    public static class IvScaleAdapter extends SimpleTarget<Bitmap> {

        /**
         * The view to resize. Its layout params are overwritten every time a bitmap loads.
         */
        private ImageView mTarget;

        public IvScaleAdapter(ImageView target) {
            mTarget = target;
        }

        /**
         * Fits the image to the full screen width while keeping its aspect ratio. A 1080×540
         * bitmap has ratio 2.0, so on a 1440 px wide screen the view becomes 1440×720. The height
         * is truncated to an int.
         */
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            float ratio = resource.getWidth() * 1.0f / resource.getHeight();
            int width = mTarget.getContext().getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams lp = mTarget.getLayoutParams();
            lp.width = width;
            lp.height = (int) (width / ratio);
            mTarget.requestLayout();
            mTarget.setImageBitmap(resource);
        }
    }

    /**
     * 装载启动页模块
     */
    private void initModule() {
        // Posts an empty body to the index endpoint. On error 0, onNext stores the city id, clears
        // llModule and ModuleHolder, and refills the holder from the reply's module set; any other
        // code shows the server message. onComplete then builds the modules, loads the shop list
        // and tells MainActivity that loading finished, so building happens only after the data is
        // stored.
        HttpUtils.postWithObserver("client/waimai/index/index", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String jsonStr) {
                        JsonObject jsonData = RawJsonParser.parseResponse(jsonStr);
                        // The reply must carry an "error" field; 0 is the only value treated as
                        // success.
                        if (jsonData.get("error").getAsInt() == 0) {
                            Api.CITY_ID = RawJsonParser.getCityId(jsonStr);
                            JsonObject module = RawJsonParser.parserTheme(jsonData);
                            Set<Map.Entry<String, JsonElement>> entrySet = module.entrySet();
                            if (llModule != null) {
                                llModule.removeAllViews();
                            }
                            // The holder's entries are cleared before the put loop, so after it
                            // only keys from this reply remain.
                            ModuleHolder.entrySet().clear();
                            for (Map.Entry<String, JsonElement> entry : entrySet) {
                                ModuleHolder.put(entry.getKey(), entry.getValue());
                            }
                        } else {
                            Toast.makeText(getContext(), jsonData.get("message").getAsString(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Without the config there are no modules: the reason shows and the
                        // loading ends.
                        ToastUtil.show(t.getMessage());
                        FragmentActivity activity = getActivity();
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).initialSuccessful();
                        }
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onComplete() {
                        // A reply after onDestroyView has no views to build the modules in.
                        if (llModule == null) {
                            return;
                        }
                        // Modules are built in the holder's iteration order, which sets the
                        // on-screen order of those that add views.
                        for (Map.Entry<String, Object> entry : ModuleHolder.entrySet()) {
                            dynamicCreateModuleByName(entry.getKey(), entry.getValue());
                        }
                        // Runs after the loop, so module9 has already created the adapter that the
                        // first page is appended into.
                        requestNearbyBiz(Api.LON, Api.LAT);
                        FragmentActivity activity = getActivity();
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).initialSuccessful();
                        }
                    }
                });

    }

    /**
     * 根据模块名称创建对应模块
     *
     * @param moduleName eg: module0
     * @param value      Object
     */
    private void dynamicCreateModuleByName(String moduleName, Object value) {
        // Each value is turned back into JSON through toString and parsed into the bean for its
        // name. Names without a matching case are skipped. Only module9 replaces mNearbyAdapter,
        // and only module4 starts the ticker timer.
        Gson gson = new Gson();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        switch (moduleName) {
            case "module0":
                Module0Bean module0Bean = gson.fromJson(value.toString(), Module0Bean.class);
                // An empty background clears the header image (resource 0 sets none). Otherwise
                // the bitmap goes through IvScaleAdapter, so the header is scaled to the screen
                // width.
                if (TextUtils.isEmpty(module0Bean.getBackground())) {
                    ivScale.setImageResource(0);
                } else {
                    Glide.with(getActivity()).asBitmap().load(module0Bean.getBackground()).into(new IvScaleAdapter(ivScale));
                }

                //设置启动页背景颜色
                if (TextUtils.isEmpty(module0Bean.getBackground_color())) {
                    rlHeader.setBackgroundColor(Color.WHITE);
                } else {
                    // The color comes without a leading '#', so "ff6600" becomes "#ff6600". With
                    // no color, the header falls back to white.
                    rlHeader.setBackgroundColor(Color.parseColor("#" + module0Bean.getBackground_color()));
                }
                break;
            case "module1":
                Module1Bean module1Bean = gson.fromJson(value.toString(), Module1Bean.class);
                initTopBar(module1Bean);
                break;
            case "module2":
                Module2Bean module2Bean = gson.fromJson(value.toString(), Module2Bean.class);
                initBanner(inflater, module2Bean);
                break;
            case "module3":
                Module3Bean module3Bean = gson.fromJson(value.toString(), Module3Bean.class);
                initCategories(inflater, module3Bean);
                break;
            case "module4":
                initBarrage(gson.fromJson(value.toString(), Module4Bean.class));
                break;
            case "module5"://第一块地方
                Module5Bean module5Bean = gson.fromJson(value.toString(), Module5Bean.class);
                initCouponArea1(inflater, module5Bean);
                break;
            case "module6"://第二块地方
                Module6Bean module6Bean = gson.fromJson(value.toString(), Module6Bean.class);
                initCouponArea2(inflater, module6Bean);
                break;
            case "module7":
                Module7Bean module7Bean = gson.fromJson(value.toString(), Module7Bean.class);
                initBigSelection(inflater, module7Bean);
                break;
            case "module8":
                Module8Bean module8Bean = gson.fromJson(value.toString(), Module8Bean.class);
                initSingleAd(inflater, module8Bean);
                break;
            case "module9":
                Module9Bean module9Bean = gson.fromJson(value.toString(), Module9Bean.class);
                String type = module9Bean.getType();
                // The adapter gets this fragment as its CheckNearbyIsEmpty callback and the list
                // style type, which is also saved in Hawk. A new adapter on every rebuild starts
                // the list with no rows.
                mNearbyAdapter = new RvNearbyAdapter(this, type);
                Hawk.put("nearby_type", type);
                rvNearby.setAdapter(mNearbyAdapter);
                break;
            default:
                break;
        }
    }

    /**
     * When the module is open, starts the countdown that fetches recent orders for the ticker.
     * When closed, no fetch is ever scheduled from here.
     */
    private void initBarrage(Module4Bean module4Bean) {
        if (checkModuleEnable(module4Bean.getOpen())) return;
        mRequestBarrageCountDown.start();
    }

    /**
     * Inflated against llModule to get its layout params but attached with addView. A tap routes
     * the module link through JHRoute.
     */
    private void initSingleAd(LayoutInflater inflater, Module8Bean module8Bean) {
        if (checkModuleEnable(module8Bean.getOpen())) return;
        View itemView = inflater.inflate(R.layout.item_single_ad, llModule, false);
        ImageView imageView = itemView.findViewById(R.id.iv_single_ad);
        imageView.setOnClickListener(v -> JHRoute.route(module8Bean.getLink()));
        Utils.loadRect(getContext(), module8Bean.getPhoto(), imageView, 5);
        llModule.addView(itemView);
    }

    /**
     * Type "2" fills a four-image grid and type "1" six captioned tiles. Content items fill slots
     * by index: extra items are ignored, and missing ones leave slots empty with no click. The
     * header image routes the module's link, which is held in the variable named title. Other
     * types add nothing.
     */
    private void initBigSelection(LayoutInflater inflater, Module7Bean module7Bean) {
        String open = module7Bean.getOpen();
        String type = module7Bean.getType();
        String title = module7Bean.getLink();
        if (checkModuleEnable(open)) {
            return;
        }
        View itemView;
        String photo;
        switch (type) {
            case "2":
                itemView = inflater.inflate(R.layout.item_big_selection2, llModule, false);
                ImageView ivTitle = itemView.findViewById(R.id.iv_title);
                ivTitle.setOnClickListener(v -> JHRoute.route(title));

                ImageView ivTopLeft = itemView.findViewById(R.id.iv_top_left);
                ImageView ivTopRight = itemView.findViewById(R.id.iv_top_right);
                ImageView ivBottomLeft = itemView.findViewById(R.id.iv_bottom_left);
                ImageView ivBottomRight = itemView.findViewById(R.id.iv_bottom_right);

                photo = module7Bean.getPhoto();

                Glide.with(getContext()).asBitmap().load(photo).into(ivTitle);
                int size = module7Bean.getContent().size();
                for (int i = 0; i < size; i++) {
                    String photoUrl = module7Bean.getContent().get(i).getPhoto();
                    String link = module7Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Utils.loadRect(getContext(), photoUrl, ivTopLeft, 5);
                            ivTopLeft.setOnClickListener(v -> JHRoute.route(link));
                            break;
                        case 1:
                            Utils.loadRect(getContext(), photoUrl, ivTopRight, 5);
                            ivTopRight.setOnClickListener(v -> JHRoute.route(link));
                            break;
                        case 2:
                            Utils.loadRect(getContext(), photoUrl, ivBottomLeft, 5);
                            ivBottomLeft.setOnClickListener(v -> JHRoute.route(link));
                            break;
                        case 3:
                            Utils.loadRect(getContext(), photoUrl, ivBottomRight, 5);
                            ivBottomRight.setOnClickListener(v -> JHRoute.route(link));
                            break;
                    }
                }
                llModule.addView(itemView);
                break;
            case "1":
                itemView = inflater.inflate(R.layout.item_big_selection1, llModule, false);
                ImageView iv_title = itemView.findViewById(R.id.iv_title);
                iv_title.setOnClickListener(v -> JHRoute.route(title));

                RelativeLayout frameLayout1 = itemView.findViewById(R.id.rl_top_left);
                ImageView iv1 = itemView.findViewById(R.id.iv_top_left);
                TextView tvTitle1 = itemView.findViewById(R.id.tv_top_left);

                RelativeLayout frameLayout2 = itemView.findViewById(R.id.rl_top_middle);
                ImageView iv2 = itemView.findViewById(R.id.iv_top_middle);
                TextView tvTitle2 = itemView.findViewById(R.id.tv_top_middle);

                RelativeLayout frameLayout3 = itemView.findViewById(R.id.rl_top_right);
                ImageView iv3 = itemView.findViewById(R.id.iv_top_right);
                TextView tvTitle3 = itemView.findViewById(R.id.tv_top_right);

                RelativeLayout frameLayout4 = itemView.findViewById(R.id.rl_bottom_left);
                ImageView iv4 = itemView.findViewById(R.id.iv_bottom_left);
                TextView tvTitle4 = itemView.findViewById(R.id.tv_bottom_left);

                RelativeLayout frameLayout5 = itemView.findViewById(R.id.rl_bottom_middle);
                ImageView iv5 = itemView.findViewById(R.id.iv_bottom_middle);
                TextView tvTitle5 = itemView.findViewById(R.id.tv_bottom_middle);

                RelativeLayout frameLayout6 = itemView.findViewById(R.id.rl_bottom_right);
                ImageView iv6 = itemView.findViewById(R.id.iv_bottom_right);
                TextView tvTitle6 = itemView.findViewById(R.id.tv_bottom_right);

                photo = module7Bean.getPhoto();
                Glide.with(getContext()).asBitmap().load(photo).into(iv_title);
                int size1 = module7Bean.getContent().size();
                for (int i = 0; i < size1; i++) {
                    String photoUrl = module7Bean.getContent().get(i).getPhoto();
                    String title_text = module7Bean.getContent().get(i).getTitle();
                    String link = module7Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv1);
                            tvTitle1.setText(title_text);
                            frameLayout1.setOnClickListener(v -> JHRoute.route(link));
                            break;
                        case 1:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv2);
                            tvTitle2.setText(title_text);
                            frameLayout2.setOnClickListener(v -> JHRoute.route(link));
                            break;
                        case 2:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv3);
                            tvTitle3.setText(title_text);
                            frameLayout3.setOnClickListener(v -> JHRoute.route(link));
                            break;
                        case 3:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv4);
                            tvTitle4.setText(title_text);
                            frameLayout4.setOnClickListener(v -> JHRoute.route(link));
                            break;
                        case 4:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv5);
                            tvTitle5.setText(title_text);
                            frameLayout5.setOnClickListener(v -> JHRoute.route(link));
                            break;
                        case 5:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv6);
                            tvTitle6.setText(title_text);
                            frameLayout6.setOnClickListener(v -> JHRoute.route(link));
                            break;
                    }
                }
                llModule.addView(itemView);
                break;
        }

    }

    /**
     * Type "1" shows a horizontal coupon list through RvCoupons2Adapter. Types "2" to "7" fill
     * fixed image slots by content index, with extra items ignored and missing ones leaving a slot
     * blank. The header image routes the module link. Type "3" reads content item 0 directly, so
     * it needs at least one item. Any other type adds nothing.
     */
    private void initCouponArea2(LayoutInflater inflater, Module6Bean module6Bean) {
        //主题类型 ：1.优惠券列表； 2.左右两图； 3.一张大图； 4.三图； 5.四图； 6.四图； 7.六图
        String open = module6Bean.getOpen();
        String type = module6Bean.getType();
        String photo = module6Bean.getPhoto();
        String link = module6Bean.getLink();
        if (checkModuleEnable(open)) {
            return;
        }
        View itemView;
        String photoUrl;
        switch (type) {
            case "1":
                itemView = inflater.inflate(R.layout.item_style_one, llModule, false);
                ImageView iv_title = itemView.findViewById(R.id.iv_title);
                iv_title.setOnClickListener(v -> JHRoute.route(link));


                RecyclerView recyclerView = itemView.findViewById(R.id.rv_coupons);
                // Coupon list specific to this area; scrolling it inside the page relies on nested
                // scrolling being off, as with rvNearby.
                RvCoupons2Adapter rvCouponsAdapter = new RvCoupons2Adapter(getContext());
                rvCouponsAdapter.setContentBeans(module6Bean.getContent());
                recyclerView.setAdapter(rvCouponsAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setNestedScrollingEnabled(false);
                Glide.with(getContext()).asBitmap().load(photo).into(iv_title);
                llModule.addView(itemView);
                break;
            case "2":
                itemView = inflater.inflate(R.layout.item_style_two, llModule, false);
                ImageView iv_title2 = itemView.findViewById(R.id.iv_title);
                iv_title2.setOnClickListener(v -> JHRoute.route(link));

                ImageView iv_left = itemView.findViewById(R.id.iv_left);
                ImageView iv_right = itemView.findViewById(R.id.iv_right);

                Glide.with(getContext()).asBitmap().load(photo).into(iv_title2);
                int size = module6Bean.getContent().size();
                for (int i = 0; i < size; i++) {
                    photoUrl = module6Bean.getContent().get(i).getPhoto();
                    String linkUrl = module6Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_left);
                            iv_left.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 1:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_right);
                            iv_right.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                    }
                }
                llModule.addView(itemView);
                break;
            case "3":
                itemView = inflater.inflate(R.layout.item_style_three, llModule, false);
                ImageView iv_title3 = itemView.findViewById(R.id.iv_title);
                iv_title3.setOnClickListener(v -> JHRoute.route(link));
                ImageView iv_big_thumb = itemView.findViewById(R.id.iv_big_thumb);

                // Type three uses only the first content item, for both the big picture and its
                // link.
                String bigPhotoUrl = module6Bean.getContent().get(0).getPhoto();
                String clickLink = module6Bean.getContent().get(0).getLink();
                iv_big_thumb.setOnClickListener(v -> JHRoute.route(clickLink));

                Glide.with(getContext()).asBitmap().load(photo).into(iv_title3);
                Glide.with(getContext()).asBitmap().load(bigPhotoUrl).into(iv_big_thumb);
                llModule.addView(itemView);
                break;
            case "4":
                itemView = inflater.inflate(R.layout.item_style_four, llModule, false);
                ImageView iv_title4 = itemView.findViewById(R.id.iv_title);
                iv_title4.setOnClickListener(v -> JHRoute.route(link));

                Glide.with(getContext()).asBitmap().load(photo).into(iv_title4);
                ImageView iv_left4 = itemView.findViewById(R.id.iv_left);
                ImageView iv_top4 = itemView.findViewById(R.id.iv_top);
                ImageView iv_bottom4 = itemView.findViewById(R.id.iv_bottom);
                int size1 = module6Bean.getContent().size();
                for (int i = 0; i < size1; i++) {
                    photoUrl = module6Bean.getContent().get(i).getPhoto();
                    String linkUrl = module6Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_left4);
                            iv_left4.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 1:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_top4);
                            iv_top4.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 2:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_bottom4);
                            iv_bottom4.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                    }
                }
                llModule.addView(itemView);
                break;
            case "5":
                itemView = inflater.inflate(R.layout.item_style_five, llModule, false);
                ImageView iv_title5 = itemView.findViewById(R.id.iv_title);
                iv_title5.setOnClickListener(v -> JHRoute.route(link));

                ImageView iv_left_top5 = itemView.findViewById(R.id.iv_left_top);
                ImageView iv_right_top5 = itemView.findViewById(R.id.iv_right_top);
                ImageView iv_left_bottom5 = itemView.findViewById(R.id.iv_left_bottom);
                ImageView iv_right_bottom5 = itemView.findViewById(R.id.iv_right_bottom);

                Glide.with(getContext()).asBitmap().load(photo).into(iv_title5);
                int size2 = module6Bean.getContent().size();
                for (int i = 0; i < size2; i++) {
                    photoUrl = module6Bean.getContent().get(i).getPhoto();
                    String linkUrl = module6Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_left_top5);
                            iv_left_top5.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 1:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_right_top5);
                            iv_right_top5.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 2:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_left_bottom5);
                            iv_left_bottom5.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 3:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_right_bottom5);
                            iv_right_bottom5.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                    }
                }
                llModule.addView(itemView);
                break;
            case "6":
                itemView = inflater.inflate(R.layout.item_style_six, llModule, false);
                ImageView iv_title6 = itemView.findViewById(R.id.iv_title);
                iv_title6.setOnClickListener(v -> JHRoute.route(link));
                ImageView iv_big_thumb6 = itemView.findViewById(R.id.iv_big_thumb);
                ImageView iv_big_left = itemView.findViewById(R.id.iv_big_left);
                ImageView iv_small_left = itemView.findViewById(R.id.iv_small_left);
                ImageView iv_small_right = itemView.findViewById(R.id.iv_small_right);

                Glide.with(getContext()).asBitmap().load(photo).into(iv_title6);
                int size3 = module6Bean.getContent().size();
                for (int i = 0; i < size3; i++) {
                    photoUrl = module6Bean.getContent().get(i).getPhoto();
                    String linkUrl = module6Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_big_thumb6);
                            iv_big_thumb6.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 1:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_big_left);
                            iv_big_left.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 2:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_small_left);
                            iv_small_left.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 3:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_small_right);
                            iv_small_right.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                    }
                }
                llModule.addView(itemView);
                break;
            case "7":
                itemView = inflater.inflate(R.layout.item_style_seven, llModule, false);
                ImageView iv_title7 = itemView.findViewById(R.id.iv_title);
                iv_title7.setOnClickListener(v -> JHRoute.route(link));

                ImageView iv_left7 = itemView.findViewById(R.id.iv_left);
                ImageView iv_right7 = itemView.findViewById(R.id.iv_right);
                ImageView iv_small_left_one7 = itemView.findViewById(R.id.iv_left_one);
                ImageView iv_small_left_two7 = itemView.findViewById(R.id.iv_left_two);
                ImageView iv_small_right_one7 = itemView.findViewById(R.id.iv_right_one);
                ImageView iv_small_right_two7 = itemView.findViewById(R.id.iv_right_two);

                Glide.with(getContext()).asBitmap().load(photo).into(iv_title7);
                int size4 = module6Bean.getContent().size();
                for (int i = 0; i < size4; i++) {
                    photoUrl = module6Bean.getContent().get(i).getPhoto();
                    String linkUrl = module6Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Utils.loadRect(getContext(), photoUrl, iv_left7, 5);
                            iv_left7.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 1:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_right7);
                            iv_right7.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 2:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_small_left_one7);
                            iv_small_left_one7.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 3:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_small_left_two7);
                            iv_small_left_two7.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 4:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_small_right_one7);
                            iv_small_right_one7.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 5:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_small_right_two7);
                            iv_small_right_two7.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                    }
                }
                llModule.addView(itemView);
                break;
        }
    }

    /**
     * Uses the same layouts, slot order and type codes as initCouponArea2, but the coupon list
     * goes through RvCouponsAdapter and slot images load through Utils.loadRect. Type "3" also
     * reads content item 0 directly and needs at least one item. An unmatched type adds no view.
     */
    private void initCouponArea1(LayoutInflater inflater, Module5Bean module5Bean) {
        //主题类型 ：1.优惠券列表； 2.左右两图； 3.一张大图； 4.三图； 5.四图； 6.四图； 7.六图
        String open = module5Bean.getOpen();
        String type = module5Bean.getType();
        String photo = module5Bean.getPhoto();
        String link = module5Bean.getLink();
        if (checkModuleEnable(open)) {
            return;
        }
        View itemView;
        String photoUrl;
        switch (type) {
            case "1":
                itemView = inflater.inflate(R.layout.item_style_one, llModule, false);
                ImageView iv_title = itemView.findViewById(R.id.iv_title);
                iv_title.setOnClickListener(v -> JHRoute.route(link));


                RecyclerView recyclerView = itemView.findViewById(R.id.rv_coupons);
                RvCouponsAdapter rvCouponsAdapter = new RvCouponsAdapter(getContext());
                rvCouponsAdapter.setContentBeans(module5Bean.getContent());
                recyclerView.setAdapter(rvCouponsAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setNestedScrollingEnabled(false);
                Glide.with(getContext()).asBitmap().load(photo).into(iv_title);
                llModule.addView(itemView);
                break;
            case "2":
                itemView = inflater.inflate(R.layout.item_style_two, llModule, false);
                ImageView iv_title2 = itemView.findViewById(R.id.iv_title);
                iv_title2.setOnClickListener(v -> JHRoute.route(link));

                ImageView iv_left = itemView.findViewById(R.id.iv_left);
                ImageView iv_right = itemView.findViewById(R.id.iv_right);

                Glide.with(getContext()).asBitmap().load(photo).into(iv_title2);
                int size = module5Bean.getContent().size();
                for (int i = 0; i < size; i++) {
                    photoUrl = module5Bean.getContent().get(i).getPhoto();
                    String linkUrl = module5Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_left);
                            iv_left.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 1:
                            Glide.with(getContext()).asBitmap().load(photoUrl).into(iv_right);
                            iv_right.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                    }
                }
                llModule.addView(itemView);
                break;
            case "3":
                itemView = inflater.inflate(R.layout.item_style_three, llModule, false);
                ImageView iv_title3 = itemView.findViewById(R.id.iv_title);
                iv_title3.setOnClickListener(v -> JHRoute.route(link));
                ImageView iv_big_thumb = itemView.findViewById(R.id.iv_big_thumb);

                String bigPhotoUrl = module5Bean.getContent().get(0).getPhoto();
                String clickLink = module5Bean.getContent().get(0).getLink();
                iv_big_thumb.setOnClickListener(v -> JHRoute.route(clickLink));

                Glide.with(getContext()).asBitmap().load(photo).into(iv_title3);
                Utils.loadRect(getContext(), bigPhotoUrl, iv_big_thumb, 5);
                llModule.addView(itemView);
                break;
            case "4":
                itemView = inflater.inflate(R.layout.item_style_four, llModule, false);
                ImageView iv_title4 = itemView.findViewById(R.id.iv_title);
                iv_title4.setOnClickListener(v -> JHRoute.route(link));

                Glide.with(getContext()).asBitmap().load(photo).into(iv_title4);
                ImageView iv_left4 = itemView.findViewById(R.id.iv_left);
                ImageView iv_top4 = itemView.findViewById(R.id.iv_top);
                ImageView iv_bottom4 = itemView.findViewById(R.id.iv_bottom);
                int size1 = module5Bean.getContent().size();
                for (int i = 0; i < size1; i++) {
                    photoUrl = module5Bean.getContent().get(i).getPhoto();
                    String linkUrl = module5Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Utils.loadRect(getContext(), photoUrl, iv_left4, 5);
                            iv_left4.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 1:
                            Utils.loadRect(getContext(), photoUrl, iv_top4, 5);
                            iv_top4.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 2:
                            Utils.loadRect(getContext(), photoUrl, iv_bottom4, 5);
                            iv_bottom4.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                    }
                }
                llModule.addView(itemView);
                break;
            case "5":
                itemView = inflater.inflate(R.layout.item_style_five, llModule, false);
                ImageView iv_title5 = itemView.findViewById(R.id.iv_title);
                iv_title5.setOnClickListener(v -> JHRoute.route(link));

                ImageView iv_left_top5 = itemView.findViewById(R.id.iv_left_top);
                ImageView iv_right_top5 = itemView.findViewById(R.id.iv_right_top);
                ImageView iv_left_bottom5 = itemView.findViewById(R.id.iv_left_bottom);
                ImageView iv_right_bottom5 = itemView.findViewById(R.id.iv_right_bottom);

                Glide.with(getContext()).asBitmap().load(photo).into(iv_title5);
                int size2 = module5Bean.getContent().size();
                for (int i = 0; i < size2; i++) {
                    photoUrl = module5Bean.getContent().get(i).getPhoto();
                    String linkUrl = module5Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Utils.loadRect(getContext(), photoUrl, iv_left_top5, 5);
                            iv_left_top5.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 1:
                            Utils.loadRect(getContext(), photoUrl, iv_right_top5, 5);
                            iv_right_top5.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 2:
                            Utils.loadRect(getContext(), photoUrl, iv_left_bottom5, 5);
                            iv_left_bottom5.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 3:
                            Utils.loadRect(getContext(), photoUrl, iv_right_bottom5, 5);
                            iv_right_bottom5.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                    }
                }
                llModule.addView(itemView);
                break;
            case "6":
                itemView = inflater.inflate(R.layout.item_style_six, llModule, false);
                ImageView iv_title6 = itemView.findViewById(R.id.iv_title);
                iv_title6.setOnClickListener(v -> JHRoute.route(link));
                ImageView iv_big_thumb6 = itemView.findViewById(R.id.iv_big_thumb);
                ImageView iv_big_left = itemView.findViewById(R.id.iv_big_left);
                ImageView iv_small_left = itemView.findViewById(R.id.iv_small_left);
                ImageView iv_small_right = itemView.findViewById(R.id.iv_small_right);

                int size3 = module5Bean.getContent().size();
                for (int i = 0; i < size3; i++) {
                    photoUrl = module5Bean.getContent().get(i).getPhoto();
                    String linkUrl = module5Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Utils.loadRect(getContext(), photoUrl, iv_big_thumb6, 5);
                            iv_big_thumb6.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 1:
                            Utils.loadRect(getContext(), photoUrl, iv_big_left, 5);
                            iv_big_left.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 2:
                            Utils.loadRect(getContext(), photoUrl, iv_small_left, 5);
                            iv_small_left.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 3:
                            Utils.loadRect(getContext(), photoUrl, iv_small_right, 5);
                            iv_small_right.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                    }
                }
                llModule.addView(itemView);
                break;
            case "7":
                itemView = inflater.inflate(R.layout.item_style_seven, llModule, false);
                ImageView iv_title7 = itemView.findViewById(R.id.iv_title);
                iv_title7.setOnClickListener(v -> JHRoute.route(link));

                ImageView iv_left7 = itemView.findViewById(R.id.iv_left);
                ImageView iv_right7 = itemView.findViewById(R.id.iv_right);
                ImageView iv_small_left_one7 = itemView.findViewById(R.id.iv_left_one);
                ImageView iv_small_left_two7 = itemView.findViewById(R.id.iv_left_two);
                ImageView iv_small_right_one7 = itemView.findViewById(R.id.iv_right_one);
                ImageView iv_small_right_two7 = itemView.findViewById(R.id.iv_right_two);

                Glide.with(getContext()).asBitmap().load(photo).into(iv_title7);
                int size4 = module5Bean.getContent().size();
                for (int i = 0; i < size4; i++) {
                    photoUrl = module5Bean.getContent().get(i).getPhoto();
                    String linkUrl = module5Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Utils.loadRect(getContext(), photoUrl, iv_left7, 5);
                            iv_left7.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 1:
                            Utils.loadRect(getContext(), photoUrl, iv_right7, 5);
                            iv_right7.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 2:
                            Utils.loadRect(getContext(), photoUrl, iv_small_left_one7, 5);
                            iv_small_left_one7.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 3:
                            Utils.loadRect(getContext(), photoUrl, iv_small_left_two7, 5);
                            iv_small_left_two7.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 4:
                            Utils.loadRect(getContext(), photoUrl, iv_small_right_one7, 5);
                            iv_small_right_one7.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                        case 5:
                            Utils.loadRect(getContext(), photoUrl, iv_small_right_two7, 5);
                            iv_small_right_two7.setOnClickListener(v -> JHRoute.route(linkUrl));
                            break;
                    }
                }
                llModule.addView(itemView);
                break;
        }
    }

    /**
     * The background image is requested before the open check. Type "1" passes 5 and type "2"
     * passes 4 to HomeCateVpAdapter, and a tapped category routes its own link. Any other type
     * still adds the row, with no adapter.
     */
    private void initCategories(LayoutInflater inflater, Module3Bean module3Bean) {
        View itemView = inflater.inflate(R.layout.item_vp_category, llModule, false);
        ViewPager viewPager = itemView.findViewById(R.id.vp_category);
        ImageView vpBackground = itemView.findViewById(R.id.iv_vp_background);
        String open = module3Bean.getOpen();
        String type = module3Bean.getType();
        String background = module3Bean.getBackground();
        Glide.with(getContext()).asBitmap().load(background).into(vpBackground);

        if (checkModuleEnable(open)) {
            return;
        }

        switch (type) {
            case "1":
                HomeCateVpAdapter homeCateVpAdapter = new HomeCateVpAdapter(getContext(), 5);
                homeCateVpAdapter.setData(module3Bean);
                homeCateVpAdapter.setOnCateClickListener((pos, cate) -> JHRoute.route(cate.getLink()));
                viewPager.setAdapter(homeCateVpAdapter);

                break;
            case "2":
                HomeCateVpAdapter homeCateVpAdapter2 = new HomeCateVpAdapter(getContext(), 4);
                homeCateVpAdapter2.setData(module3Bean);
                homeCateVpAdapter2.setOnCateClickListener((pos, cate) -> JHRoute.route(cate.getLink()));
                viewPager.setAdapter(homeCateVpAdapter2);
                break;
        }
        llModule.addView(itemView);
    }

    /**
     * Type "1" is a looping carousel of the content photos with a circle indicator. Type "2" is
     * one image taken from the background field that routes the module link. Other types add
     * nothing.
     */
    private void initBanner(LayoutInflater inflater, Module2Bean module2Bean) {
        String type = module2Bean.getType();
        String open = module2Bean.getOpen();
        if (checkModuleEnable(open)) {
            return;
        }
        View itemView;
        switch (type) {
            case "1":
                itemView = inflater.inflate(R.layout.item_looper_banner, llModule, false);
                Banner banner = itemView.findViewById(R.id.youth_banner);
                int size = module2Bean.getContent().size();
                List<String> bannerDataList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    bannerDataList.add(module2Bean.getContent().get(i).getPhoto());
                }
                banner.setIndicator(new CircleIndicator(requireContext()));
                banner.setAdapter(new BannerImageAdapter<String>(bannerDataList) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                        Utils.loadRect(getContext(), data, holder.imageView, 5);
                    }
                });

                // position indexes content directly, which works because bannerDataList was built
                // from content in the same order.
                banner.setOnBannerListener((data, position) -> JHRoute.route(module2Bean.getContent().get(position).getLink()));
                banner.start();
                llModule.addView(itemView);
                break;
            case "2":
                itemView = inflater.inflate(R.layout.item_single_banner, llModule, false);
                ImageView ivBanner = itemView.findViewById(R.id.iv_single_banner);
                ivBanner.setOnClickListener(v -> JHRoute.route(module2Bean.getLink()));
                String imgUrl = module2Bean.getBackground();
                Utils.loadRect(getContext(), imgUrl, ivBanner, 5);
                llModule.addView(itemView);
                break;
        }

    }

    /**
     * Address label colors come from the module's hex color (without '#'). The floating icons and
     * hot keywords are set up next, then the type chooses the layout: "1" keeps the big search
     * bar, "2" switches to the compact little-search layout and sets isStyleTwo, and "3" shows the
     * weather row. In all three, a background image is used over the background color.
     */
    private void initTopBar(Module1Bean module1Bean) {
        String type = module1Bean.getType();
        //地址文字颜色
        String color = module1Bean.getColor();
        // The color must be a hex string without '#', such as "333333". Color.parseColor throws on
        // anything it cannot parse.
        tvAddress.setTextColor(Color.parseColor("#" + color));
        tvLittleAddress.setTextColor(Color.parseColor("#" + color));
        tvFloatingLittleAddress.setTextColor(Color.parseColor("#" + color));

        //顶栏背景图
        String background = module1Bean.getBackground();

        //顶栏背景颜色
        String background_color = module1Bean.getBackground_color();

        Glide.with(getActivity()).load(module1Bean.getIcon_location()).into(ivFloatingLocation);
        Glide.with(getActivity()).load(module1Bean.getIcon_down()).into(ivFloatingArrowDown);

        Module1Bean.SearchBoxBean searchBox = module1Bean.getSearchBox();
        initHotSearchKey(searchBox);

        switch (type) {
            case "1":
                isStyleTwo = false;
                rlFloatingSearch.setVisibility(View.VISIBLE);
                // A background color is applied only when no background image is given; with
                // neither, the bar keeps its current look.
                if (TextUtils.isEmpty(background)) {
                    if (!TextUtils.isEmpty(background_color)) {
                        rlAppBar.setBackgroundColor(Color.parseColor("#" + background_color));
                    }
                } else {
                    Glide.with(getActivity()).load(background).into(ivAppbarBackground);
                }
                break;
            case "2":
                isStyleTwo = true;
                rlSearchBar.setVisibility(View.GONE);
                rlAddressWeather.setVisibility(View.GONE);
                rlFloatingSearch.setVisibility(View.GONE);
                rlLittleSearch.setVisibility(View.VISIBLE);
                rlFloatingLittleSearch.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(background)) {
                    if (!TextUtils.isEmpty(background_color)) {
                        rlAppBar.setBackgroundColor(Color.parseColor("#" + background_color));
                        // Only style two also paints the floating header, so it matches the app
                        // bar when it appears on scroll.
                        rlFloatingHeader.setBackgroundColor(Color.parseColor("#" + background_color));
                    }
                } else {
                    Glide.with(getActivity()).load(background).into(ivAppbarBackground);
                }
                break;
            case "3":
                isStyleTwo = false;
                rlSearchBar.setVisibility(View.GONE);
                rlLittleSearch.setVisibility(View.GONE);
                rlFloatingSearch.setVisibility(View.VISIBLE);
                rlWeather.setVisibility(View.VISIBLE);
                rlAddressWeather.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(background)) {
                    if (!TextUtils.isEmpty(background_color)) {
                        rlAppBar.setBackgroundColor(Color.parseColor("#" + background_color));
                    }
                } else {
                    Glide.with(getActivity()).load(background).into(ivAppbarBackground);
                }
                Module1Bean.WeatherBean weatherBean = module1Bean.getWeather();
                initWeather(weatherBean, color);
                break;
        }

    }

    /**
     * A null weather leaves the row as it was. The three weather texts use the same color as the
     * address labels.
     */
    private void initWeather(Module1Bean.WeatherBean weatherBean, String color) {
        if (weatherBean == null) return;
        String weatherIcon = weatherBean.getIcon();
        Glide.with(getContext()).asBitmap().load(weatherIcon).into(ivWeather);
        tvDegree.setText(weatherBean.getTemperature());
        tvWeather.setText(weatherBean.getTitle());
        tvAirQuality.setText(weatherBean.getIndicator());
        tvDegree.setTextColor(Color.parseColor("#" + color));
        tvWeather.setTextColor(Color.parseColor("#" + color));
        tvAirQuality.setTextColor(Color.parseColor("#" + color));
    }

    /**
     * Visibility follows the open flag. Null keywords return early and keep any earlier children;
     * otherwise the row is cleared and rebuilt, so rebuilding modules does not duplicate keywords.
     * Each keyword opens NewSearchActivity in a new task with that keyword.
     */
    private void initHotSearchKey(Module1Bean.SearchBoxBean searchBoxBean) {
        if (checkModuleEnable(searchBoxBean.getOpen())) {
            llHotSearch.setVisibility(View.GONE);
        } else {
            llHotSearch.setVisibility(View.VISIBLE);
        }
        if (searchBoxBean.getKeywords() == null) return;
        llHotSearch.removeAllViews();
        List<String> keywords = searchBoxBean.getKeywords();
        LinearLayout.LayoutParams params;
        int size = keywords.size();
        for (int i = 0; i < size; i++) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(dp2px(8));
            params.setMarginEnd(dp2px(8));
            // Gaps are 8 dp on each inner side and 0 at the edges. For three keywords the margins
            // are (0, 8), (8, 8) and (8, 0) dp; a single keyword gets (0, 0).
            if (i == 0) {
                params.setMarginStart(0);
            }
            if (i == size - 1) {
                params.setMarginEnd(0);
            }
            String key = keywords.get(i);
            TextView tvKey = new TextView(getContext());
            tvKey.setText(key);
            tvKey.setTextSize(14);
            tvKey.setTextColor(Color.parseColor("#999999"));
            tvKey.setLayoutParams(params);
            tvKey.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), NewSearchActivity.class);
                intent.putExtra("keyword", key);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
            llHotSearch.addView(tvKey);
        }
    }

    /**
     * Categories arrive later from the network into the all-category pop window. Sort and filter
     * options are set right away as parallel lists, where title i is shown for request value i.
     * The two lists of each pair must keep the same length and order.
     */
    private void initSort() {
        HttpUtils.postUrlWithBaseResponse(getContext(), "client/waimai/cate/index", "", false, new OnRequestSuccess<BaseResponse<HomeCategory>>() {
            @Override
            public void onSuccess(String url, BaseResponse<HomeCategory> response) {
                super.onSuccess(url, response);
                mAllCategoryPopWin.setPrimaryDataList(response.getData().getItems());
            }
        });

        List<String> sortTitle = new ArrayList<>();
        List<String> sortData = new ArrayList<>();

        sortTitle.add(getString(R.string.智能排序));
        sortTitle.add(getString(R.string.距离最近));
        sortTitle.add(getString(R.string.评分最高));
        sortTitle.add(getString(R.string.销量最高));
        sortTitle.add(getString(R.string.最早送达));
        sortTitle.add(getString(R.string.起送最低价));

        // Values sent as "order", in the same order as the titles above.
        sortData.add("default");
        sortData.add("juli");
        sortData.add("score");
        sortData.add("sales");
        sortData.add("ptime");
        sortData.add("price");

        mSortPopWin.setSortTitle(sortTitle);
        mSortPopWin.setSortDataList(sortData);

        List<String> deliveryTitle = new ArrayList<>();
        List<String> delivery = new ArrayList<>();
        deliveryTitle.add(getString(R.string.不限));
        deliveryTitle.add(getString(R.string.平台送));
        deliveryTitle.add(getString(R.string.商家送));

        // An empty value means no delivery restriction, the same empty mDelivery that clearFilter
        // leaves.
        delivery.add("");
        delivery.add("roof_pei");
        delivery.add("shop_pei");

        mFilterPopWin.setFilterDeliveryTitle(deliveryTitle);
        mFilterPopWin.setFilterDelivery(delivery);

        List<String> couponsTitle = new ArrayList<>();
        List<String> coupons = new ArrayList<>();

        couponsTitle.add(getString(R.string.满减优惠));
        couponsTitle.add(getString(R.string.满返优惠));
        couponsTitle.add(getString(R.string.首单优惠));
        couponsTitle.add(getString(R.string.进店领券));

        coupons.add("manjian");
        coupons.add("manfan");
        coupons.add("youhui_first");
        coupons.add("coupon");


        mFilterPopWin.setFilterCouponsTitle(couponsTitle);
        mFilterPopWin.setFilterCoupons(coupons);

        List<String> featureTitle = new ArrayList<>();
        List<String> features = new ArrayList<>();

        featureTitle.add(getString(R.string.新店开业));
        featureTitle.add(getString(R.string.在线支付));
        featureTitle.add(getString(R.string.免费配送));
        featureTitle.add(getString(R.string.零元起送));

        features.add("is_new");
        features.add("online_pay");
        features.add("free_pei");
        features.add("zero_amount");

        mFilterPopWin.setFilterBizFeatureTitle(featureTitle);
        mFilterPopWin.setFilterBizFeature(features);
    }

    /**
     * Returns true when a module is switched off, meaning its open value is anything but "1".
     * Callers return early on true. open must not be null.
     */
    private boolean checkModuleEnable(String open) {
        return !open.equals("1");
    }

    /**
     * Fetches recent orders off the main thread and delivers them on it. A null ticker card means
     * the views were unbound, and the reply is dropped. An empty list hides the card, and a
     * non-empty one starts a new show sequence. Errors are only logged, so the card keeps its
     * state until the next cycle.
     */
    private void requestBarrage() {
        HttpUtils.postWithObserver("client/v4/waimai/index/getorders", "")
                .map(new GsonConvertForRx<BaseResponse<IndexBarrageBean>>() {
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Subscriber<BaseResponse<IndexBarrageBean>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(BaseResponse<IndexBarrageBean> indexBarrageBean) {
                        // A reply after onDestroyView has no ticker to show.
                        if (cvIndexBarrage == null) {
                            return;
                        }
                        // Stored for the fragment, while showBarrage gets the same list from the
                        // reply.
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
     * All items are emitted into a BUFFER Flowable as soon as it is subscribed. The subscriber
     * asks for one item up front, so only one SHOW message is queued, and BarrageHandler asks for
     * the next about 10 seconds later. Because the list is non-empty here, the last emission
     * always completes the stream. After the last item, further requests bring nothing and the
     * card stays hidden until the next fetch.
     */
    private void showBarrage(List<IndexBarrageBean.ItemsBean> list) {
        Log.e("mBarrageSize", "" + list.size());
        Flowable<IndexBarrageBean.ItemsBean> flowable = Flowable.create(new FlowableOnSubscribe<IndexBarrageBean.ItemsBean>() {
            @Override
            public void subscribe(FlowableEmitter<IndexBarrageBean.ItemsBean> emitter) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    IndexBarrageBean.ItemsBean bean = list.get(i);
                    emitter.onNext(bean);
                    if (i == size - 1) {
                        emitter.onComplete();
                    }
                }
            }
        }, BackpressureStrategy.BUFFER);
        flowable.subscribe(new Subscriber<IndexBarrageBean.ItemsBean>() {
            @Override
            public void onSubscribe(Subscription s) {
                mSubscription = s;
                mSubscription.request(1);
            }

            @Override
            public void onNext(IndexBarrageBean.ItemsBean indexBarrage) {
                Message message = new Message();
                message.what = SHOW_BARRAGE;
                message.obj = indexBarrage;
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
     * Over 300 ms the cart button slides in from an offset while fading from 0.5 to 1, and
     * fill-after keeps the end state. On a 1080 px screen, a button with right edge 1040 and width
     * 120 has center 980, so it starts 100 px to the right with its center on the screen edge.
     */
    private void showShopCar() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(300);
        int center = fbShopCar.getRight() - fbShopCar.getWidth() / 2;
        int distance = ScreenUtils.getScreenSize(getContext()).widthPixels - center;
        TranslateAnimation translateAnimation = new TranslateAnimation(distance, 0.0f, 0.0f, 0.0f);
        translateAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        fbShopCar.startAnimation(animationSet);
    }

    /**
     * A static nested class holds no implicit reference to the fragment, and the weak reference
     * lets a queued message outlive it. A cycle runs SHOW, then HIDE after 4 s, then NEXT 6 s
     * later, so each order is on screen 4 s out of every 10 s.
     */
    private static class BarrageHandler extends Handler {
        private WeakReference<HomeFragment> mWeakReference;

        BarrageHandler(HomeFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeFragment fragment = mWeakReference.get();
            switch (msg.what) {
                case SHOW_BARRAGE:
                    IndexBarrageBean.ItemsBean indexBarrage = (IndexBarrageBean.ItemsBean) msg.obj;
                    fragment.cvIndexBarrage.setVisibility(View.VISIBLE);
                    Glide.with(fragment.getContext()).asBitmap().load(indexBarrage.getShop().getLogo()).into(fragment.ivShopLogo);
                    Calendar currentDate = TimeUtils.currentDate();
                    Calendar stampDate = TimeUtils.stampToDate(indexBarrage.getDateline());
                    // Whole minutes since the order; under a minute, its seconds.
                    int minute = (int) ((currentDate.getTimeInMillis() - stampDate.getTimeInMillis()) / 60000);
                    int second = (int) ((currentDate.getTimeInMillis() - stampDate.getTimeInMillis()) / 1000 % 60);

                    // With 125 000 ms elapsed, minute is 2 and the minutes text is used. With 45
                    // 000 ms, minute is 0, second is 45 and the seconds text is used.
                    if (minute != 0) {
                        fragment.tvBarrage.setText(String.format(fragment.getContext().getString(R.string.XX分钟前下了单), indexBarrage.getMember().getNickname(), String.valueOf(minute)));
                    } else {
                        fragment.tvBarrage.setText(String.format(fragment.getContext().getString(R.string.XX秒前下了单), indexBarrage.getMember().getNickname(), String.valueOf(second)));
                    }
                    // Tapping the card opens the shop of the order now shown, in a new task.
                    fragment.cvIndexBarrage.setOnClickListener(view -> {
                        Intent intent = new Intent(fragment.getContext(), ShopActivity.class);
                        String shop_id = indexBarrage.getShop_id();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(ShopActivity.SHOP_ID, shop_id);
                        fragment.startActivity(intent);
                    });
                    // Both delays are counted from the moment SHOW is handled: the card hides at 4
                    // s and the next order is requested at 10 s.
                    postDelayed(() -> {
                        sendEmptyMessage(HIDE_BARRAGE);
                        postDelayed(() -> sendEmptyMessage(NEXT_BARRAGE), 6000);
                    }, 4000);

                    break;

                case HIDE_BARRAGE:
                    fragment.cvIndexBarrage.setVisibility(View.GONE);
                    break;

                case NEXT_BARRAGE:
                    // Pulls one more buffered item through mSubscription, which posts the next
                    // SHOW. After the last item nothing further arrives.
                    fragment.mSubscription.request(1);
                    break;
            }
        }
    }


    /**
     * An inner class, so onFinish can restart the fragment's own timer field. Remaining time is
     * truncated to whole seconds, and only a tick reading 60 fetches orders, about a second after
     * each start. Restarting on finish repeats the fetch roughly every 61 seconds until
     * onDestroyView cancels it.
     */
    class RequestBarrageCountDown extends CountDownTimer {

        public RequestBarrageCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long time = millisUntilFinished / 1000;
            Log.e("onTick", "" + time);
            if (time == 60) {
                requestBarrage();
            }
        }

        @Override
        public void onFinish() {
            mRequestBarrageCountDown.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shared by all three pop windows. Closing one hides the pinned bar only when the page is not
     * scrolled to the pinned position, so a bar pinned by scrolling stays.
     */
    @Override
    public void onDismiss() {
        if (!isScrollToFlag) {
            rlFloatingCategories.setVisibility(View.GONE);
        }
    }

    /**
     * Adds 0.5 before scaling, then truncates. 8 dp at density 2.0 gives (8.5 × 2) = 17 px; at
     * density 3.0, 25.5 truncates to 25 px.
     */
    private int dp2px(int dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) ((dpValue + 0.5) * scale);
    }

    public void checkAppUpdate() {
        //检查升级
        DownUtils.getAppver(getActivity(), false, file -> {
            // On Android 8 and later, installing needs the install-unknown-apps permission.
            // Without it the user is told and sent to settings, and the file is kept so a later
            // callback can install it. Older versions install at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getContext().getPackageManager().canRequestPackageInstalls()) {
                    DownUtils.installApk(getContext(), file);
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.请设置允许安装未知来源软件), Toast.LENGTH_SHORT).show();
                    // In this task, so its result comes when the user returns, not at once.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, REQUEST_UNKNOWN_SOURCE_CODE); //自定义的code
                    apkFile = file;
                }
            } else {
                DownUtils.installApk(getContext(), file);
            }
        });
    }

    /**
     * Any denied permission stops here. When every entry is granted, including an empty result
     * array, the kept file is installed if present.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE_INSTALL) {
            //判断是否需要跳转到安装页面
            for (int grantResult : grantResults) {
                //如果有不同意的就退出
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            //重新安装
            if (apkFile != null) {
                DownUtils.installApk(getContext(), apkFile);
            }
        }
    }

    /**
     * The install retry runs for any result code from the unknown-sources screen. An address
     * result with RESULT_OK shows the stored title, closes the address dialog, and resets the
     * list. A changed city goes through MainActivity.initApp; otherwise the shop list reloads at
     * the current Api coordinates. Cancelled address results change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_UNKNOWN_SOURCE_CODE:
                //重新安装
                if (apkFile != null) {
                    DownUtils.installApk(getContext(), apkFile);
                }
                break;
            case REQUEST_ADDRESS:
                if (resultCode == Activity.RESULT_OK) {
                    tvAddress.setText(AddressUtilKt.getAddressTitle());
                    if (addressDialog != null) {
                        addressDialog.dismiss();
                    }
                    if (mNearbyAdapter != null) {
                        mPage = 1;
                        mNearbyAdapter.clear();
                    }
                    if (Api.CITY_CHANGED) {
                        // The host is cast directly, so this branch needs MainActivity as the host
                        // activity.
                        MainActivity mainActivity = (MainActivity) requireActivity();
                        mainActivity.initApp();
                    } else {
                        requestNearbyBiz(Api.LON, Api.LAT);
                    }
                }
                break;
        }
    }
}
