/*
 * Binds a VipCardSelectUseDialog's cancel text and card list to its fields with ButterKnife and
 * sends cancel taps to onViewClicked. The one-argument constructor searches the dialog's window.
 * unbind clears both fields and the cancel listener, and throws IllegalStateException when called
 * again.
 */
package com.pelvedex.waimai.dialog;

import android.view.View;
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

public class VipCardSelectUseDialog_ViewBinding implements Unbinder {
  private VipCardSelectUseDialog target;

  private View viewTvCancel;

  @UiThread
  public VipCardSelectUseDialog_ViewBinding(VipCardSelectUseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardSelectUseDialog_ViewBinding(final VipCardSelectUseDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card list gets no listener, so unbind only nulls its field.
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rvCard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardSelectUseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.rvCard = null;

    // Dropping the listener releases its hold on the dialog.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
