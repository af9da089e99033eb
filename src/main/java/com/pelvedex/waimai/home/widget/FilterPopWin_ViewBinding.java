/*
 * Binds FilterPopWin to its inflated layout. The three RecyclerViews, the clear and sure texts and
 * the root layout are looked up by id and written into the target's fields, and the clear and sure
 * views send their taps to target.onClick. unbind nulls those fields and removes the listeners; it
 * works once, and a second call throws.
 */
package com.pelvedex.waimai.home.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelvedex.waimai.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class FilterPopWin_ViewBinding implements Unbinder {
  private FilterPopWin target;

  /**
   * Kept so unbind can still remove the listener after the target's tvClear field has been nulled.
   */
  private View viewTvClear;

  private View viewTvSure;

  @UiThread
  public FilterPopWin_ViewBinding(final FilterPopWin target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view has another type, and the string names
    // the field in that error.
    target.rvDelivery = Utils.findRequiredViewAsType(source, R.id.rv_delivery, "field 'rvDelivery'", RecyclerView.class);
    target.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rvCoupons'", RecyclerView.class);
    target.rvBizFeature = Utils.findRequiredViewAsType(source, R.id.rv_biz_feature, "field 'rvBizFeature'", RecyclerView.class);
    // For views that also carry a click, the view is found once and then cast into the field, so
    // the same reference receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    viewTvClear = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPopWin target = this.target;
    // target is nulled just below, so a second unbind fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDelivery = null;
    target.rvCoupons = null;
    target.rvBizFeature = null;
    target.tvClear = null;
    target.tvSure = null;
    target.rlRoot = null;

    // Removing the listeners stops the views from holding this binding and, through it, the
    // target.
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
