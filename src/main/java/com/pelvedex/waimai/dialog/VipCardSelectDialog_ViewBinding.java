/*
 * Binds a VipCardSelectDialog's views to its fields with ButterKnife and sends taps on the cancel
 * text and the not-buy row to the dialog's onViewClicked. The one-argument constructor searches
 * the dialog window's decor view, and the two-argument one finds, casts and wires each view.
 * unbind clears those fields and both listeners; a second call throws IllegalStateException
 * because target is already null.
 */
package com.pelvedex.waimai.dialog;

import android.view.View;
import android.widget.LinearLayout;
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

public class VipCardSelectDialog_ViewBinding implements Unbinder {
  private VipCardSelectDialog target;

  /**
   * Kept only so unbind can detach this row's click listener.
   */
  private View viewLlNotBuy;

  private View viewTvCancel;

  @UiThread
  public VipCardSelectDialog_ViewBinding(VipCardSelectDialog target) {
    // The dialog's content must already be set, since every lookup below searches this decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardSelectDialog_ViewBinding(final VipCardSelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and this text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // The debouncing listener lets a quick double tap reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler are found and cast in one step, with no kept view.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rvCard'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_not_buy, "field 'llNotBuy' and method 'onViewClicked'");
    target.llNotBuy = Utils.castView(view, R.id.ll_not_buy, "field 'llNotBuy'", LinearLayout.class);
    viewLlNotBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardSelectDialog target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.llContent = null;
    target.rvCard = null;
    target.llNotBuy = null;
    target.tvSelect = null;

    // The anonymous listeners hold the dialog, so they are detached and their views dropped.
    viewLlNotBuy.setOnClickListener(null);
    viewLlNotBuy = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
