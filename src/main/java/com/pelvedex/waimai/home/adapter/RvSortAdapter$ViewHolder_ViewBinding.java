/*
 * Finds the three required child views of a sort-option row by id, casts them and assigns them to
 * the holder. unbind clears those fields again. A missing id or a view of the wrong type makes the
 * lookup throw, so the row layout must contain all three.
 */
package com.pelvedex.waimai.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class RvSortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvSortAdapter.ViewHolder target;

  public RvSortAdapter$ViewHolder_ViewBinding(RvSortAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rlRootItem = Utils.findRequiredViewAsType(source, R.id.rl_root_item, "field 'rlRootItem'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivChooseState = Utils.findRequiredViewAsType(source, R.id.iv_choose_state, "field 'ivChooseState'", ImageView.class);
  }

  @Override
  public void unbind() {
    RvSortAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call fails here rather than silently repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRootItem = null;
    target.tvTitle = null;
    target.ivChooseState = null;
  }
}
