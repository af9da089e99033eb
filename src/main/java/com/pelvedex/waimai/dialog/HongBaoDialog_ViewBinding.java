/*
 * Wires HongBaoDialog's title image, close button and red-packet list from its views, sends close
 * taps through a debounced listener to the dialog's onClick, and unbind later clears all of it.
 */
package com.pelvedex.waimai.dialog;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelvedex.waimai.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class HongBaoDialog_ViewBinding implements Unbinder {
  private HongBaoDialog target;

  private View viewIvClose;

  @UiThread
  public HongBaoDialog_ViewBinding(HongBaoDialog target) {
    // Without a source view, views are looked up in the dialog window's decor view, so the content
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HongBaoDialog_ViewBinding(final HongBaoDialog target, View source) {
    this.target = target;

    View view;
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    // Each required lookup throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The close view is kept so unbind can remove its listener.
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvHongbao = Utils.findRequiredViewAsType(source, R.id.rv_hongbao, "field 'rvHongbao'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HongBaoDialog target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.ivClose = null;
    target.rvHongbao = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
