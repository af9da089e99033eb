/*
 * Connects ShopActivity's view fields to the views in its layout and routes clicks on ten of them
 * to target.onBindClick. The constructor looks up each id under the source view and assigns the
 * typed view to the matching activity field. For each clickable view it also keeps the view in a
 * private field and installs a DebouncingOnClickListener. unbind reverses this: it nulls every
 * assigned activity field, detaches each stored click listener and drops its own references, so
 * the activity and its views can be released. An instance supports one unbind; a second call
 * throws.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;
import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the activity from construction until unbind. A null target marks the binding as already
 * cleared.
 */
public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  /**
   * One field per clickable view, kept only so that unbind can remove its listener. Views that are
   * only looked up are not stored here.
   */
  private View noticeClickView;
  private View tipsClickView;
  private View submitClickView;
  private View coucouClickView;
  private View bottomClickView;
  private View huodongClickView;
  private View moreClickView;
  private View selectedClickView;
  private View zitiClickView;
  private View bottomTipClickView;

  public ShopActivity_ViewBinding(ShopActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window. The
    // activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it. They call target.onBindClick
   * directly rather than this.target, so unbind removes the listeners instead of relying on the
   * nulled field.
   */
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field description in its message, if the id
    // is missing or the view is not the expected class. A layout mismatch therefore surfaces at
    // bind time rather than as a later null.
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopStatus = Utils.findRequiredViewAsType(source, R.id.tv_shop_status, "field 'tvShopStatus'", SuperTextView.class);
    target.llShopInfo = Utils.findRequiredViewAsType(source, R.id.ll_shop_info, "field 'llShopInfo'", LinearLayout.class);
    target.tvShopDelivery = Utils.findRequiredViewAsType(source, R.id.tv_shop_delivery, "field 'tvShopDelivery'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // Reused by each clickable binding below. Each view is found once as a plain View, cast for
    // the field, stored for unbind and then given its listener.
    View view;
    // The description names both the field and onBindClick, so a missing ll_notice reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onBindClick'");
    target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    noticeClickView = view;
    // The debouncing listener ignores rapid repeat taps. p0 is the clicked view, which onBindClick
    // can use to tell the clicked view apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolbarTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbarTab'", TabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.mainVpContainer = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mainVpContainer'", ViewPager.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.imgCart, "field 'imgCart'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.rlShopCart = Utils.findRequiredViewAsType(source, R.id.rl_shopCart, "field 'rlShopCart'", RelativeLayout.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTips, "field 'tvTips' and method 'onBindClick'");
    target.tvTips = Utils.castView(view, R.id.tvTips, "field 'tvTips'", TextView.class);
    tipsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // tvSubmit, iv_coucou, ll_bottom and the later clickable views repeat the ll_notice pattern.
    // All ten share one onBindClick, which must distinguish them by the view passed in.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onBindClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_coucou, "field 'ivCoucou' and method 'onBindClick'");
    target.ivCoucou = Utils.castView(view, R.id.iv_coucou, "field 'ivCoucou'", ImageView.class);
    coucouClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onBindClick'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    bottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // Field names and ids differ here: rlBottom takes the LinearLayout with id
    // ll_shop_cart_bottom, and anim_mask_layout takes the ViewGroup with id content_view.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_bottom, "field 'rlBottom'", LinearLayout.class);
    target.anim_mask_layout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'anim_mask_layout'", ViewGroup.class);
    // Three separate BottomSheetLayout fields, each bound to its own id; all three ids must be
    // present in the layout.
    target.shopCartLayout = Utils.findRequiredViewAsType(source, R.id.bottomShopCartSheetLayout, "field 'shopCartLayout'", BottomSheetLayout.class);
    target.minatoLayout = Utils.findRequiredViewAsType(source, R.id.minatoLayout, "field 'minatoLayout'", BottomSheetLayout.class);
    target.formatLayout = Utils.findRequiredViewAsType(source, R.id.bottomFormatSheetLayout, "field 'formatLayout'", BottomSheetLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
    target.tvHuodongNum = Utils.findRequiredViewAsType(source, R.id.tv_huodong_num, "field 'tvHuodongNum'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'statusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.ll_huodong, "field 'llHuodong' and method 'onBindClick'");
    target.llHuodong = Utils.castView(view, R.id.ll_huodong, "field 'llHuodong'", LinearLayout.class);
    huodongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onBindClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // Plain lookup with no listener, so it gets no stored field and unbind only nulls it on the
    // activity.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marqueeView'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onBindClick'");
    target.tvSelected = Utils.castView(view, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    selectedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.tvOldCost = Utils.findRequiredViewAsType(source, R.id.tv_old_cost, "field 'tvOldCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ziti, "field 'tvZiti' and method 'onBindClick'");
    target.tvZiti = Utils.castView(view, R.id.tv_ziti, "field 'tvZiti'", TextView.class);
    zitiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_tip, "field 'tvBottomTip' and method 'onBindClick'");
    target.tvBottomTip = Utils.castView(view, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
    bottomTipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // Last lookup. If any earlier required view is missing, the constructor throws before reaching
    // here, and the fields assigned up to that point stay set.
    target.tvDeliverPrice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price, "field 'tvDeliverPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be nulled first; a repeated unbind then fails at the
    // null check.
    ShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so they no longer hold the layout; any later use of
    // these fields sees null.
    target.ivShopLogo = null;
    target.tvShopName = null;
    target.tvShopStatus = null;
    target.llShopInfo = null;
    target.tvShopDelivery = null;
    target.tvNotice = null;
    target.llNotice = null;
    target.headLayout = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.toolbarTab = null;
    target.appBar = null;
    target.mainVpContainer = null;
    target.rootLayout = null;
    target.imgCart = null;
    target.tvCount = null;
    target.rlShopCart = null;
    target.tvCost = null;
    target.tvTips = null;
    target.tvSubmit = null;
    target.ivCoucou = null;
    target.llBottom = null;
    target.rlBottom = null;
    target.anim_mask_layout = null;
    target.shopCartLayout = null;
    target.minatoLayout = null;
    target.formatLayout = null;
    target.contentLayout = null;
    target.tvHuodongNum = null;
    target.statusView = null;
    target.llHuodong = null;
    target.ivMore = null;
    target.marqueeView = null;
    target.tvSelected = null;
    target.tvOldCost = null;
    target.tvZiti = null;
    target.tvBottomTip = null;
    target.tvDeliverPrice = null;

    // Each stored view has its listener removed, which releases the listener's captured reference
    // to the activity, and then the view itself is dropped. All ten were set in the constructor,
    // so none is null when a first unbind reaches here.
    noticeClickView.setOnClickListener(null);
    noticeClickView = null;
    tipsClickView.setOnClickListener(null);
    tipsClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    coucouClickView.setOnClickListener(null);
    coucouClickView = null;
    bottomClickView.setOnClickListener(null);
    bottomClickView = null;
    huodongClickView.setOnClickListener(null);
    huodongClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    selectedClickView.setOnClickListener(null);
    selectedClickView = null;
    zitiClickView.setOnClickListener(null);
    zitiClickView = null;
    bottomTipClickView.setOnClickListener(null);
    bottomTipClickView = null;
  }
}
