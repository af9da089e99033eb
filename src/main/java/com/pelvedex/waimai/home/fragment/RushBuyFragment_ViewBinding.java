/*
 * Binds the views of a RushBuyFragment layout to the fragment's fields and sends taps on fourteen
 * of those views to the fragment's single onClick method. The constructor looks up each view by
 * resource id in the given source, casts it to the field's type and assigns it to the fragment.
 * For each clickable view it also keeps its own reference and attaches a listener. unbind reverses
 * both steps: it clears the fragment's fields, then uses the kept references to detach each
 * listener. It must run after the constructor and at most once.
 */
package com.pelvedex.waimai.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder, so the owner needs to keep only this object and call unbind once to release
 * every binding made here.
 */
public class RushBuyFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value is how unbind detects that it has
     * already run.
     */
    private RushBuyFragment target;
    /**
     * These view fields are kept apart from the fragment's fields because unbind nulls the
     * fragment's fields first and still needs these references to remove listeners.
     */
    private View ivLocationView;
    private View tvAddressView;
    private View tvLittleAddressView;
    private View rlFloatingSmallSearchView;
    private View rlSmallSearchBarView;
    private View rlSearchBarView;
    private View rlFloatingSearchView;
    private View llAllCategoriesView;
    private View fbShopCarView;
    private View methodClickView1;
    private View methodClickView2;
    private View floatingAllCategoriesView;
    private View floatingSortView;
    private View floatingFilterView;

    /**
     * Every id looked up must exist in source with a compatible class. A missing id or a wrong
     * type throws IllegalStateException whose message includes the description string. Fields
     * assigned before the failure stay set.
     */
    public RushBuyFragment_ViewBinding(final RushBuyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType finds and casts in one call; it is used for every field that has
        // no click handler.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.nsvMain = Utils.findRequiredViewAsType(source, R.id.nsv_main, "field 'nsvMain'", NestedScrollView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        // Scratch variable reused for each view that is both a field and a click target, or only a
        // click target.
        View view;
        // Finds the view once, then casts it for the field and attaches the listener to that same
        // instance. The description names both the field and the method, so a failure message
        // points at both.
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onClick'");
        target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        ivLocationView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap produces
        // a single onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This is the final constructor parameter captured by the listener, not
                // this.target. The listener keeps reaching the fragment even after unbind nulls
                // the field, which is why unbind also removes every listener.
                target.onClick(p0);
            }
        });
        // The id and the field name need not match (iv_floating_little_location is assigned to
        // ivFloatingLocation); the quoted string is used only in error messages.
        target.ivFloatingLocation = Utils.findRequiredViewAsType(source, R.id.iv_floating_little_location, "field 'ivFloatingLocation'", ImageView.class);
        target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'ivArrowDown'", ImageView.class);
        target.ivFloatingArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_floating_little_arrow, "field 'ivFloatingArrowDown'", ImageView.class);
        target.rlAppBar = Utils.findRequiredViewAsType(source, R.id.rl_appbar, "field 'rlAppBar'", RelativeLayout.class);
        target.rlAddressWeather = Utils.findRequiredViewAsType(source, R.id.rl_address_weather, "field 'rlAddressWeather'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        tvAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlWeather = Utils.findRequiredViewAsType(source, R.id.rl_weather, "field 'rlWeather'", RelativeLayout.class);
        target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
        target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
        target.tvAirQuality = Utils.findRequiredViewAsType(source, R.id.tv_air_quality, "field 'tvAirQuality'", TextView.class);
        target.rlLittleSearch = Utils.findRequiredViewAsType(source, R.id.rl_address_little_search, "field 'rlLittleSearch'", RelativeLayout.class);
        // Same pattern as the address view: the field is assigned and a click listener is
        // attached, all routed to the one onClick, which must tell views apart by the view it
        // receives.
        view = Utils.findRequiredView(source, R.id.tv_little_address, "field 'tvLittleAddress' and method 'onClick'");
        target.tvLittleAddress = Utils.castView(view, R.id.tv_little_address, "field 'tvLittleAddress'", TextView.class);
        tvLittleAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlFloatingLittleSearch = Utils.findRequiredViewAsType(source, R.id.rl_floating_address_little_search, "field 'rlFloatingLittleSearch'", RelativeLayout.class);
        // The layout view must be a RelativeLayout or a subclass; otherwise castView throws
        // instead of assigning.
        view = Utils.findRequiredView(source, R.id.rl_floating_small_search, "field 'rlFloatingSmallSearch' and method 'onClick'");
        target.rlFloatingSmallSearch = Utils.castView(view, R.id.rl_floating_small_search, "field 'rlFloatingSmallSearch'", RelativeLayout.class);
        rlFloatingSmallSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvFloatingLittleAddress = Utils.findRequiredViewAsType(source, R.id.tv_floating_little_address, "field 'tvFloatingLittleAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_small_search_bar, "field 'rlSmallSearchBar' and method 'onClick'");
        target.rlSmallSearchBar = Utils.castView(view, R.id.rl_small_search_bar, "field 'rlSmallSearchBar'", RelativeLayout.class);
        rlSmallSearchBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The search bar and the small search bar each get their own listener but share the same
        // handler.
        view = Utils.findRequiredView(source, R.id.rl_search_bar, "field 'rlSearchBar' and method 'onClick'");
        target.rlSearchBar = Utils.castView(view, R.id.rl_search_bar, "field 'rlSearchBar'", RelativeLayout.class);
        rlSearchBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'llHotSearch'", LinearLayout.class);
        target.llModule = Utils.findRequiredViewAsType(source, R.id.ll_module, "field 'llModule'", LinearLayout.class);
        target.rlFloatingHeader = Utils.findRequiredViewAsType(source, R.id.rl_floating_header, "field 'rlFloatingHeader'", RelativeLayout.class);
        // The id rl_floating_search_bar is bound to the field rlFloatingSearch; renaming either
        // side means changing this line.
        view = Utils.findRequiredView(source, R.id.rl_floating_search_bar, "field 'rlFloatingSearch' and method 'onClick'");
        target.rlFloatingSearch = Utils.castView(view, R.id.rl_floating_search_bar, "field 'rlFloatingSearch'", RelativeLayout.class);
        rlFloatingSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The ids carry a "ly_" prefix but are typed as RelativeLayout and LinearLayout here;
        // those classes must match the layout or binding fails.
        target.rlFloatingCategories = Utils.findRequiredViewAsType(source, R.id.ly_floating_categories, "field 'rlFloatingCategories'", RelativeLayout.class);
        target.llItemCategories = Utils.findRequiredViewAsType(source, R.id.ly_item_categories, "field 'llItemCategories'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_all_categories, "field 'llAllCategories' and method 'onClick'");
        target.llAllCategories = Utils.castView(view, R.id.ll_all_categories, "field 'llAllCategories'", LinearLayout.class);
        llAllCategoriesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvNearby = Utils.findRequiredViewAsType(source, R.id.rv_nearby, "field 'rvNearby'", RecyclerView.class);
        target.rlPlaceholder = Utils.findRequiredViewAsType(source, R.id.rl_placeholder, "field 'rlPlaceholder'", RelativeLayout.class);
        // cvIndexBarrage is cast to the androidx CardView, so the layout must use that class.
        target.cvIndexBarrage = Utils.findRequiredViewAsType(source, R.id.ly_index_barrage, "field 'cvIndexBarrage'", CardView.class);
        target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
        target.tvBarrage = Utils.findRequiredViewAsType(source, R.id.tv_barrage, "field 'tvBarrage'", TextView.class);
        target.tvCommodityCount = Utils.findRequiredViewAsType(source, R.id.tv_commodity_count, "field 'tvCommodityCount'", TextView.class);
        // fbShopCar is typed as RelativeLayout, so the layout element must be a RelativeLayout or
        // a subclass.
        view = Utils.findRequiredView(source, R.id.fb_shop_car, "field 'fbShopCar' and method 'onClick'");
        target.fbShopCar = Utils.castView(view, R.id.fb_shop_car, "field 'fbShopCar'", RelativeLayout.class);
        fbShopCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivAppbarBackground = Utils.findRequiredViewAsType(source, R.id.iv_appbar_background, "field 'ivAppbarBackground'", ImageView.class);
        target.ivScale = Utils.findRequiredViewAsType(source, R.id.iv_scale, "field 'ivScale'", ImageView.class);
        target.ivPromotion = Utils.findRequiredViewAsType(source, R.id.iv_promotion, "field 'ivPromotion'", ImageView.class);
        // From here on the views are bound only for clicks and have no fragment field. The
        // description therefore names only the method, and methodClickView1 is the only reference
        // to this view.
        view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
        methodClickView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like the previous view, this one is reachable only through methodClickView2 once the
        // constructor returns.
        view = Utils.findRequiredView(source, R.id.ll_little_location, "method 'onClick'");
        methodClickView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The floating category, sort and filter views are click-only bindings; the fragment can
        // tell them apart only through the view passed to onClick.
        view = Utils.findRequiredView(source, R.id.ll_floating_all_categories, "method 'onClick'");
        floatingAllCategoriesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The sort view is stored only in floatingSortView.
        view = Utils.findRequiredView(source, R.id.ll_floating_sort, "method 'onClick'");
        floatingSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last binding; the constructor returns once all fourteen listeners are attached.
        view = Utils.findRequiredView(source, R.id.ll_floating_filter, "method 'onClick'");
        floatingFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the fragment's view fields first, then detaches listeners. Calling unbind again throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        // Copies the field to a local so the fragment's fields can still be cleared after
        // this.target is set to null below.
        RushBuyFragment target = this.target;
        // A second call finds a null target and fails here before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later step throws, a repeat call is still
        // rejected.
        this.target = null;

        // After these assignments, fragment code that reads these fields gets null, so it must not
        // use them once unbind has run.
        target.mRefreshLayout = null;
        target.nsvMain = null;
        target.rlHeader = null;
        target.ivLocation = null;
        target.ivFloatingLocation = null;
        target.ivArrowDown = null;
        target.ivFloatingArrowDown = null;
        target.rlAppBar = null;
        target.rlAddressWeather = null;
        target.tvAddress = null;
        target.rlWeather = null;
        target.ivWeather = null;
        target.tvDegree = null;
        target.tvWeather = null;
        target.tvAirQuality = null;
        target.rlLittleSearch = null;
        target.tvLittleAddress = null;
        target.rlFloatingLittleSearch = null;
        target.rlFloatingSmallSearch = null;
        target.tvFloatingLittleAddress = null;
        target.rlSmallSearchBar = null;
        target.rlSearchBar = null;
        target.llHotSearch = null;
        target.llModule = null;
        target.rlFloatingHeader = null;
        target.rlFloatingSearch = null;
        target.rlFloatingCategories = null;
        target.llItemCategories = null;
        target.llAllCategories = null;
        target.rvNearby = null;
        target.rlPlaceholder = null;
        target.cvIndexBarrage = null;
        target.ivShopLogo = null;
        target.tvBarrage = null;
        target.tvCommodityCount = null;
        target.fbShopCar = null;
        target.ivAppbarBackground = null;
        target.ivScale = null;
        target.ivPromotion = null;

        // Uses this object's own references, because the fragment's fields are already null and
        // five clickable views never had one. Removing each listener drops its captured fragment
        // reference.
        ivLocationView.setOnClickListener(null);
        ivLocationView = null;
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        tvLittleAddressView.setOnClickListener(null);
        tvLittleAddressView = null;
        rlFloatingSmallSearchView.setOnClickListener(null);
        rlFloatingSmallSearchView = null;
        rlSmallSearchBarView.setOnClickListener(null);
        rlSmallSearchBarView = null;
        rlSearchBarView.setOnClickListener(null);
        rlSearchBarView = null;
        rlFloatingSearchView.setOnClickListener(null);
        rlFloatingSearchView = null;
        llAllCategoriesView.setOnClickListener(null);
        llAllCategoriesView = null;
        fbShopCarView.setOnClickListener(null);
        fbShopCarView = null;
        // The click-only views are released the same way as the views that also have fields.
        methodClickView1.setOnClickListener(null);
        methodClickView1 = null;
        methodClickView2.setOnClickListener(null);
        methodClickView2 = null;
        floatingAllCategoriesView.setOnClickListener(null);
        floatingAllCategoriesView = null;
        floatingSortView.setOnClickListener(null);
        floatingSortView = null;
        // After this the binder holds no view and no fragment reference.
        floatingFilterView.setOnClickListener(null);
        floatingFilterView = null;
    }
}
