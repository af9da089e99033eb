/*
 * Binds the order details screen's views from the layout to fields of OrderDetailsGMSActivity and
 * sends clicks on seventeen of them to the activity's single onClick method. The one-argument
 * constructor searches the window's decor view and hands off to the two-argument one. That
 * constructor looks up each id in source, checks its type, and stores it in the activity. For
 * clickable views it also keeps the view in a private field and attaches a debouncing listener.
 * unbind undoes all of this: it nulls the activity's fields, detaches every listener and clears
 * the kept views, and can succeed only once per binding.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.pelvedex.common.widget.ListViewForListView;
import com.pelvedex.waimai.R;
import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.google.android.gms.maps.MapView;

public class OrderDetailsGMSActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. A null here is how unbind knows the
   * bindings were already cleared.
   */
  private OrderDetailsGMSActivity target;

  /**
   * Each of the seventeen ClickView fields holds the same instance that was stored in the activity
   * field. unbind nulls the activity fields before it removes listeners, so these copies are what
   * it still has to detach the listeners from.
   */
  private View ivBackClickView;

  private View tvOrderStatusClickView;

  private View stvFourClickView;

  private View stvThreeClickView;

  private View stvTwoClickView;

  private View stvOneClickView;

  private View ivStaffCallClickView;

  private View llShopNameClickView;

  private View ivSaomaClickView;

  private View ivRedbagClickView;

  private View ivCallClickView;

  private View ivComplainClickView;

  private View stvSevenClickView;

  private View stvEightClickView;

  private View stvFiveClickView;

  private View stvSixClickView;

  private View tvAgainClickView;

  /**
   * Uses the whole window as the search root, so the content view must already be set. If it is
   * not, the first required lookup fails with an exception naming the field.
   */
  public OrderDetailsGMSActivity_ViewBinding(OrderDetailsGMSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. ButterKnife throws IllegalStateException, with the quoted
   * description in the message, when an id is missing from source or the view has the wrong type.
   * A layout that drops or retypes any of these ids therefore fails at bind time, not at first
   * use.
   */
  public OrderDetailsGMSActivity_ViewBinding(final OrderDetailsGMSActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the found instance can go to the activity field, the kept
    // field and the listener without a second lookup.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable entries use two steps: findRequiredView, then castView against the expected type.
    // The description string names both the field and the onClick method it feeds.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before it re-enables
    // itself, so a quick double tap runs onClick once. doClick passes the clicked view through
    // unchanged. Because all seventeen listeners call the same target.onClick, that method must
    // tell views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes it.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus' and method 'onClick'");
    target.tvOrderStatus = Utils.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    tvOrderStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Plain lookups like this one get no listener and no kept field. unbind only nulls them.
    target.mLayOrderDescription = Utils.findRequiredViewAsType(source, R.id.order_description, "field 'mLayOrderDescription'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_four, "field 'stvFour' and method 'onClick'");
    target.stvFour = Utils.castView(view, R.id.stv_four, "field 'stvFour'", SuperTextView.class);
    stvFourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_three, "field 'stvThree' and method 'onClick'");
    target.stvThree = Utils.castView(view, R.id.stv_three, "field 'stvThree'", SuperTextView.class);
    stvThreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_two, "field 'stvTwo' and method 'onClick'");
    target.stvTwo = Utils.castView(view, R.id.stv_two, "field 'stvTwo'", SuperTextView.class);
    stvTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The four SuperTextView buttons are bound in the order four, three, two, one. Order does not
    // matter here, because each lookup is independent of the others.
    view = Utils.findRequiredView(source, R.id.stv_one, "field 'stvOne' and method 'onClick'");
    target.stvOne = Utils.castView(view, R.id.stv_one, "field 'stvOne'", SuperTextView.class);
    stvOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_staff_call, "field 'ivStaffCall' and method 'onClick'");
    target.ivStaffCall = Utils.castView(view, R.id.iv_staff_call, "field 'ivStaffCall'", ImageView.class);
    ivStaffCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The map view is only assigned here. The binding forwards no lifecycle calls to it.
    target.mapStaff = Utils.findRequiredViewAsType(source, R.id.map_staff, "field 'mapStaff'", MapView.class);
    target.rlStaffInfo = Utils.findRequiredViewAsType(source, R.id.rl_staff_info, "field 'rlStaffInfo'", RelativeLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_name, "field 'llShopName' and method 'onClick'");
    target.llShopName = Utils.castView(view, R.id.ll_shop_name, "field 'llShopName'", LinearLayout.class);
    llShopNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llAllcomm = Utils.findRequiredViewAsType(source, R.id.ll_allcomm, "field 'llAllcomm'", LinearLayout.class);
    target.tvDeliveryPrices = Utils.findRequiredViewAsType(source, R.id.tv_delivery_prices, "field 'tvDeliveryPrices'", TextView.class);
    target.tvPackingPrices = Utils.findRequiredViewAsType(source, R.id.tv_packing_prices, "field 'tvPackingPrices'", TextView.class);
    // The youhui id is bound as a ListViewForListView, not a plain ListView. A layout that
    // declares another list type would fail the cast check at bind time.
    target.mYouhuiListview = Utils.findRequiredViewAsType(source, R.id.youhui, "field 'mYouhuiListview'", ListViewForListView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
    target.tvDeliveryMode = Utils.findRequiredViewAsType(source, R.id.tv_delivery_mode, "field 'tvDeliveryMode'", TextView.class);
    target.tvDeliveryFrom = Utils.findRequiredViewAsType(source, R.id.tv_delivery_from, "field 'tvDeliveryFrom'", TextView.class);
    target.llDelivery = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'llDelivery'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderPayway = Utils.findRequiredViewAsType(source, R.id.tv_order_payway, "field 'tvOrderPayway'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNote = Utils.findRequiredViewAsType(source, R.id.tv_order_note, "field 'tvOrderNote'", TextView.class);
    // These four image views (saoma, redbag, call, complain) follow the same clickable pattern,
    // each with its own kept field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_saoma, "field 'ivSaoma' and method 'onClick'");
    target.ivSaoma = Utils.castView(view, R.id.iv_saoma, "field 'ivSaoma'", ImageView.class);
    ivSaomaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_redbag, "field 'ivRedbag' and method 'onClick'");
    target.ivRedbag = Utils.castView(view, R.id.iv_redbag, "field 'ivRedbag'", ImageView.class);
    ivRedbagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onClick'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    ivCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_complain, "field 'ivComplain' and method 'onClick'");
    target.ivComplain = Utils.castView(view, R.id.iv_complain, "field 'ivComplain'", ImageView.class);
    ivComplainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The id, the activity field and the description string must change together. For example, id
    // StvSeven maps to field StvSeven, but the kept field is stvSevenClickView. Renaming only one
    // side breaks the build or makes error messages misleading.
    view = Utils.findRequiredView(source, R.id.StvSeven, "field 'StvSeven' and method 'onClick'");
    target.StvSeven = Utils.castView(view, R.id.StvSeven, "field 'StvSeven'", SuperTextView.class);
    stvSevenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.StvEight, "field 'StvEight' and method 'onClick'");
    target.StvEight = Utils.castView(view, R.id.StvEight, "field 'StvEight'", SuperTextView.class);
    stvEightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Here id Stvfive is bound to field STvFive. The capitalisation differs between id, field and
    // kept field, and each spelling must be used as written.
    view = Utils.findRequiredView(source, R.id.Stvfive, "field 'STvFive' and method 'onClick'");
    target.STvFive = Utils.castView(view, R.id.Stvfive, "field 'STvFive'", SuperTextView.class);
    stvFiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // id StvSix is bound to field mStvSix and kept in stvSixClickView.
    view = Utils.findRequiredView(source, R.id.StvSix, "field 'mStvSix' and method 'onClick'");
    target.mStvSix = Utils.castView(view, R.id.StvSix, "field 'mStvSix'", SuperTextView.class);
    stvSixClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // id again is bound to field mTvagain as a SuperTextView, and its view is kept in
    // tvAgainClickView.
    view = Utils.findRequiredView(source, R.id.again, "field 'mTvagain' and method 'onClick'");
    target.mTvagain = Utils.castView(view, R.id.again, "field 'mTvagain'", SuperTextView.class);
    tvAgainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The rest of the bindings are non-clickable lookups, so they add nothing for unbind to
    // detach.
    target.multiplestatusview = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'multiplestatusview'", MultipleStatusView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdownView'", CountdownView.class);
    target.tvEstimatedDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_estimated_delivery_time, "field 'tvEstimatedDeliveryTime'", TextView.class);
    target.lat_delivery_address = Utils.findRequiredViewAsType(source, R.id.lat_delivery_address, "field 'lat_delivery_address'", LinearLayout.class);
    target.persongUser = Utils.findRequiredViewAsType(source, R.id.personguser, "field 'persongUser'", TextView.class);
    // The refresh layout's id is SwipeRefreshLayout, the same as its class name. Only the id is
    // used for the lookup; the class is the type check.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llChangeFee = Utils.findRequiredViewAsType(source, R.id.ll_change_fee, "field 'llChangeFee'", LinearLayout.class);
    target.tvChangeFee = Utils.findRequiredViewAsType(source, R.id.tv_change_fee, "field 'tvChangeFee'", TextView.class);
  }

  /**
   * Must be called once, typically when the activity goes away. A second call throws instead of
   * silently doing nothing.
   */
  @Override
  public void unbind() {
    OrderDetailsGMSActivity target = this.target;
    // The guard makes a double unbind fail fast. Without it, the listener removal below would
    // dereference kept fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even a partly completed unbind counts as
    // cleared.
    this.target = null;

    // Uses the local copy of target because the field was just nulled. Every one of the 47 view
    // fields assigned in the constructor is reset here, so the activity holds no view references
    // afterwards.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvOrderStatus = null;
    target.mLayOrderDescription = null;
    target.stvFour = null;
    target.stvThree = null;
    target.stvTwo = null;
    target.stvOne = null;
    target.tvStaff = null;
    target.ivStaffCall = null;
    target.mapStaff = null;
    target.rlStaffInfo = null;
    target.tvShopName = null;
    target.llShopName = null;
    target.llAllcomm = null;
    target.tvDeliveryPrices = null;
    target.tvPackingPrices = null;
    target.mYouhuiListview = null;
    target.tvDeliveryTime = null;
    target.tvDeliveryAddress = null;
    target.tvDeliveryMode = null;
    target.tvDeliveryFrom = null;
    target.llDelivery = null;
    target.tvOrderNum = null;
    target.tvOrderPayway = null;
    target.tvOrderTime = null;
    target.tvOrderNote = null;
    target.ivSaoma = null;
    target.ivRedbag = null;
    target.ivCall = null;
    target.ivComplain = null;
    target.StvSeven = null;
    target.StvEight = null;
    target.STvFive = null;
    target.mStvSix = null;
    target.mTvagain = null;
    target.multiplestatusview = null;
    target.countdownView = null;
    target.tvEstimatedDeliveryTime = null;
    target.lat_delivery_address = null;
    target.persongUser = null;
    target.mSwipeRefreshLayout = null;
    target.tvYouhui = null;
    target.tvTotalPrice = null;
    target.tvTotal = null;
    target.llChangeFee = null;
    target.tvChangeFee = null;

    // All seventeen kept views are non-null here, because the constructor either assigns each one
    // or throws. Removing the listeners first drops the only reference each view has to the
    // activity; the kept fields are cleared only after that.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvOrderStatusClickView.setOnClickListener(null);
    tvOrderStatusClickView = null;
    stvFourClickView.setOnClickListener(null);
    stvFourClickView = null;
    stvThreeClickView.setOnClickListener(null);
    stvThreeClickView = null;
    stvTwoClickView.setOnClickListener(null);
    stvTwoClickView = null;
    stvOneClickView.setOnClickListener(null);
    stvOneClickView = null;
    ivStaffCallClickView.setOnClickListener(null);
    ivStaffCallClickView = null;
    llShopNameClickView.setOnClickListener(null);
    llShopNameClickView = null;
    ivSaomaClickView.setOnClickListener(null);
    ivSaomaClickView = null;
    ivRedbagClickView.setOnClickListener(null);
    ivRedbagClickView = null;
    ivCallClickView.setOnClickListener(null);
    ivCallClickView = null;
    ivComplainClickView.setOnClickListener(null);
    ivComplainClickView = null;
    stvSevenClickView.setOnClickListener(null);
    stvSevenClickView = null;
    stvEightClickView.setOnClickListener(null);
    stvEightClickView = null;
    stvFiveClickView.setOnClickListener(null);
    stvFiveClickView = null;
    stvSixClickView.setOnClickListener(null);
    stvSixClickView = null;
    tvAgainClickView.setOnClickListener(null);
    // The last kept view is cleared, and this binding now holds neither the activity nor any view.
    tvAgainClickView = null;
  }
}
