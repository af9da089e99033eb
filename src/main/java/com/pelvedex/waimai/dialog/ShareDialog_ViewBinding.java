/*
 * Binds a ShareDialog's list and cancel text. rl_share is only looked up as a RecyclerView and
 * stored. tv_cancle is stored in the dialog and gets a debouncing click listener that calls the
 * dialog's no-argument onClick. unbind, which is allowed once, nulls both fields and detaches the
 * listener.
 */
package com.pelvedex.waimai.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View view7f0908af;

  public ShareDialog_ViewBinding(ShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view7f0908af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the dialog's onClick takes no argument and
        // serves only this one view.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlShare = null;
    target.tvCancle = null;

    view7f0908af.setOnClickListener(null);
    view7f0908af = null;
  }
}
