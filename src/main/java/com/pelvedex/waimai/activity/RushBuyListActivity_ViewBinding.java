/*
 * Binds RushBuyListActivity's five view fields to views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root. A
 * required view that is missing or of the wrong type makes the lookup fail, and the description
 * string names the field in the error. unbind can succeed only once; a second call throws
 * IllegalStateException.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RushBuyListActivity_ViewBinding implements Unbinder {
  private RushBuyListActivity target;

  public RushBuyListActivity_ViewBinding(RushBuyListActivity target) {
    // Searching from the decor view covers the whole activity content, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RushBuyListActivity_ViewBinding(RushBuyListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvNearby = Utils.findRequiredViewAsType(source, R.id.rv_nearby, "field 'rvNearby'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.conditionArrowIV = Utils.findRequiredViewAsType(source, R.id.conditionArrowIV, "field 'conditionArrowIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    RushBuyListActivity target = this.target;
    // A null target means unbind already ran, so repeated unbinding is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.rvNearby = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.conditionArrowIV = null;
  }
}
