/*
 * Binds SortPopWin's rvSort and rlRoot fields from the source view by id. unbind nulls them and
 * can run only once.
 */
package com.pelvedex.waimai.home.widget;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvedex.waimai.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SortPopWin_ViewBinding implements Unbinder {
  private SortPopWin target;

  @UiThread
  public SortPopWin_ViewBinding(final SortPopWin target, View source) {
    this.target = target;

    // Throws if rv_sort is missing or is not a RecyclerView, naming the field in the message.
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortPopWin target = this.target;
    // The target is nulled below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSort = null;
    target.rlRoot = null;
  }
}
