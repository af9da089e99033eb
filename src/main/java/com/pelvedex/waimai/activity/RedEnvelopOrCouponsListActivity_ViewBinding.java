/*
 * Connects RedEnvelopOrCouponsListActivity's back icon, title and list fields to their views and
 * clears them again. Each lookup fails if the view is missing or has the wrong type. After one
 * unbind a second unbind throws.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvedex.waimai.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class RedEnvelopOrCouponsListActivity_ViewBinding implements Unbinder {
  private RedEnvelopOrCouponsListActivity target;

  @UiThread
  public RedEnvelopOrCouponsListActivity_ViewBinding(RedEnvelopOrCouponsListActivity target) {
    // Uses the window's decor view as the root, so all of the activity's views can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedEnvelopOrCouponsListActivity_ViewBinding(final RedEnvelopOrCouponsListActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.backIv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopOrCouponsListActivity target = this.target;
    // Guards against a second unbind: the target is cleared the first time, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.rvList = null;
  }
}
