/*
 * Looks up ShopTipDialog's image, tip text and confirm button in its view tree and stores them in
 * the dialog's fields. It wires the button so that taps reach the no-argument onViewClicked().
 * unbind() reverses all of this and may run only once per binding.
 */
package com.pelvedex.waimai.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelvedex.waimai.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ShopTipDialog_ViewBinding implements Unbinder {
  private ShopTipDialog target;

  /**
   * The button's view is kept so unbind can take its click listener off again.
   */
  private View viewBtConfirm;

  @UiThread
  public ShopTipDialog_ViewBinding(ShopTipDialog target) {
    // The source is the window's decor view, so the dialog's content must already be set;
    // otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopTipDialog_ViewBinding(final ShopTipDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view is not an ImageView, so a layout
    // mismatch fails here instead of later.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    viewBtConfirm = view;
    // The debouncing listener drops rapid repeat taps, so a double tap confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopTipDialog target = this.target;
    // target is cleared first, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTip = null;
    target.btConfirm = null;

    // Taking the listener off stops the button from keeping this binding, and through it the
    // dialog, reachable.
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
  }
}
