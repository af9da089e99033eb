/*
 * Wires a PrivacyDialog to its layout. The constructor looks up seven required views in a source
 * view and stores them in the dialog's fields. It attaches debouncing click listeners to the
 * negative, positive and detail views, and each listener forwards the clicked view to the dialog's
 * onClick. Those three views are also kept here so that unbind can detach their listeners. unbind
 * may run only once after construction, and a second call throws because target has already been
 * cleared.
 */
package com.pelvedex.waimai.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private PrivacyDialog target;

  private View view7f090826;

  private View view7f090827;

  private View view7f090824;

  public PrivacyDialog_ViewBinding(PrivacyDialog target) {
    // Without an explicit source, views are searched in the dialog window's decor view, so the
    // dialog's content view must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
    this.target = target;

    View view;
    target.tipTitle = Utils.findRequiredViewAsType(source, R.id.tip_title, "field 'tipTitle'", TextView.class);
    target.llTipTitle = Utils.findRequiredViewAsType(source, R.id.ll_tip_title, "field 'llTipTitle'", LinearLayout.class);
    target.tipMessage = Utils.findRequiredViewAsType(source, R.id.tip_message, "field 'tipMessage'", TextView.class);
    target.tipTipMessage = Utils.findRequiredViewAsType(source, R.id.ll_tip_message, "field 'tipTipMessage'", LinearLayout.class);
    // findRequiredView throws if the id is absent. The description string names the field and the
    // method so that the error message points at what could not be bound.
    view = Utils.findRequiredView(source, R.id.tip_negative, "field 'tipNegative' and method 'onClick'");
    target.tipNegative = Utils.castView(view, R.id.tip_negative, "field 'tipNegative'", TextView.class);
    view7f090826 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tip_positive, "field 'tipPositive' and method 'onClick'");
    target.tipPositive = Utils.castView(view, R.id.tip_positive, "field 'tipPositive'", TextView.class);
    view7f090827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tip_detail, "field 'tipDetail' and method 'onClick'");
    target.tipDetail = Utils.castView(view, R.id.tip_detail, "field 'tipDetail'", TextView.class);
    view7f090824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTitle = null;
    target.llTipTitle = null;
    target.tipMessage = null;
    target.tipTipMessage = null;
    target.tipNegative = null;
    target.tipPositive = null;
    target.tipDetail = null;

    // Listeners are detached before the view references are dropped, so the views stop holding the
    // anonymous listeners, which capture the dialog.
    view7f090826.setOnClickListener(null);
    view7f090826 = null;
    view7f090827.setOnClickListener(null);
    view7f090827 = null;
    view7f090824.setOnClickListener(null);
    view7f090824 = null;
  }
}
