/*
 * Binds ShopMapActivityGMS's title text and back image from the given root and clears both on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShopMapActivityGMS_ViewBinding implements Unbinder {
  private ShopMapActivityGMS target;

  public ShopMapActivityGMS_ViewBinding(ShopMapActivityGMS target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopMapActivityGMS_ViewBinding(ShopMapActivityGMS target, View source) {
    this.target = target;

    // Both ids are numeric literals, the same two that ShopMapActivity's binding uses; views with
    // these ids must exist under source or the lookup throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131298735, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, 2131297040, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopMapActivityGMS target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
  }
}
