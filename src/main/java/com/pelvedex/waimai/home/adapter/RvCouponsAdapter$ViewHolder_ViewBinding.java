/*
 * Finds the coupon image inside a RvCouponsAdapter row view and stores it in the holder's
 * ivCoupons field; unbind() clears that field again and may be called only once.
 */
package com.pelvedex.waimai.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class RvCouponsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvCouponsAdapter.ViewHolder target;

  @UiThread
  public RvCouponsAdapter$ViewHolder_ViewBinding(RvCouponsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCoupons = Utils.findRequiredViewAsType(source, R.id.iv_coupons, "field 'ivCoupons'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvCouponsAdapter.ViewHolder target = this.target;
    // The first unbind() nulls target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoupons = null;
  }
}
