/*
 * Finds the three required child views of a secondary-category row by id, casts each one and
 * stores it in the holder's fields. unbind later clears them again. Utils.findRequiredViewAsType
 * throws if an id is missing or the view has a different type, so the row layout must contain all
 * three ids.
 */
package com.pelvedex.waimai.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class RvSecondaryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvSecondaryListAdapter.ViewHolder target;

  public RvSecondaryListAdapter$ViewHolder_ViewBinding(RvSecondaryListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rlRootItem = Utils.findRequiredViewAsType(source, R.id.rl_root_item, "field 'rlRootItem'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivChooseState = Utils.findRequiredViewAsType(source, R.id.iv_choose_state, "field 'ivChooseState'", ImageView.class);
  }

  @Override
  public void unbind() {
    RvSecondaryListAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // fields twice. Unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRootItem = null;
    target.tvTitle = null;
    target.ivChooseState = null;
  }
}
