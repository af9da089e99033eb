/*
 * Binds ShopMapActivity's title text and back image under the given root and clears them on
 * unbind, which throws if it is called a second time.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShopMapActivity_ViewBinding implements Unbinder {
  private ShopMapActivity target;

  public ShopMapActivity_ViewBinding(ShopMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopMapActivity_ViewBinding(ShopMapActivity target, View source) {
    this.target = target;

    // These are the same literal ids the GMS variant binds, so both map screens find their title
    // and back views in the same way.
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131298735, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, 2131297040, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
  }
}
