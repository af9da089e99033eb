/*
 * Looks up the recharge screen's views in a layout and stores them in the fields of a
 * RechargeActivity. It also attaches click handlers to four payment-option rows, and each handler
 * forwards the click to the activity's onClick. The constructor fills every field and handler in
 * one pass. unbind() later nulls those fields, detaches the handlers and marks the binding as
 * spent.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.common.widget.GridViewForScrollView;
import com.pelvedex.waimai.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs, then becomes null, which is how a second
   * unbind() is detected.
   */
  private RechargeActivity target;

  /**
   * This and the next three fields keep the clickable rows, so that unbind() can remove their
   * listeners without searching the layout again.
   */
  private View view7f0903cb;

  private View view7f0900b0;

  private View view7f090440;

  private View view7f090a19;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the search root, so this constructor must run after the
    // activity has set its content view, or the required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridViewForScrollView.class);
    target.etRecharge = Utils.findRequiredViewAsType(source, R.id.et_recharge, "field 'etRecharge'", EditText.class);
    // The view is fetched as a plain View first so that the same reference can be cast into the
    // field and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.alipayLayout, "field 'llAlipay' and method 'onClick'");
    target.llAlipay = Utils.castView(view, R.id.alipayLayout, "field 'llAlipay'", LinearLayout.class);
    view7f0900b0 = view;
    // All four rows call the same onClick, so the activity has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixinlay, "field 'llWeXinPay' and method 'onClick'");
    target.llWeXinPay = Utils.castView(view, R.id.weixinlay, "field 'llWeXinPay'", LinearLayout.class);
    view7f090a19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.alipayIv, "field 'ivAlipay'", ImageView.class);
    target.ivWexinPay = Utils.findRequiredViewAsType(source, R.id.weixiiv, "field 'ivWexinPay'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.creditiv = Utils.findRequiredViewAsType(source, R.id.creditiv, "field 'creditiv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llCreditCard, "field 'llCreditCard' and method 'onClick'");
    target.llCreditCard = Utils.castView(view, R.id.llCreditCard, "field 'llCreditCard'", LinearLayout.class);
    view7f0903cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.allRlay = Utils.findRequiredViewAsType(source, R.id.all_rlay, "field 'allRlay'", LinearLayout.class);
    target.stripealipayIv = Utils.findRequiredViewAsType(source, R.id.stripealipayIv, "field 'stripealipayIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_strpealipay, "field 'llStrpealipay' and method 'onClick'");
    target.llStrpealipay = Utils.castView(view, R.id.ll_strpealipay, "field 'llStrpealipay'", LinearLayout.class);
    view7f090440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtvchongzhi = Utils.findRequiredViewAsType(source, R.id.chongzhi, "field 'mtvchongzhi'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second call fails here instead of dereferencing cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.gridview = null;
    target.etRecharge = null;
    target.llAlipay = null;
    target.llWeXinPay = null;
    target.ivAlipay = null;
    target.ivWexinPay = null;
    target.tvMore = null;
    target.creditiv = null;
    target.llCreditCard = null;
    target.allRlay = null;
    target.stripealipayIv = null;
    target.llStrpealipay = null;
    target.mtvchongzhi = null;

    // The anonymous listeners capture the activity, so removing them stops the rows from keeping
    // it reachable after unbinding.
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
    view7f090a19.setOnClickListener(null);
    view7f090a19 = null;
    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
    view7f090440.setOnClickListener(null);
    view7f090440 = null;
  }
}
