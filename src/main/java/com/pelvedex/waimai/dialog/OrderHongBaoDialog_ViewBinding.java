/*
 * Connects OrderHongBaoDialog's annotated fields to views in its window and routes taps on the
 * submit and close images to onViewClicked; unbind undoes this. The one-argument constructor
 * searches the dialog's decor view, so it must run after the content view is set.
 */
package com.pelvedex.waimai.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class OrderHongBaoDialog_ViewBinding implements Unbinder {
  private OrderHongBaoDialog target;

  private View viewSubmit;

  private View viewClose;

  public OrderHongBaoDialog_ViewBinding(OrderHongBaoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderHongBaoDialog_ViewBinding(final OrderHongBaoDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.tvHongbaonum = Utils.findRequiredViewAsType(source, R.id.tv_hongbaonum, "field 'tvHongbaonum'", TextView.class);
    target.rlHongbao = Utils.findRequiredViewAsType(source, R.id.rl_hongbao, "field 'rlHongbao'", RelativeLayout.class);
    target.ivHongbao = Utils.findRequiredViewAsType(source, R.id.iv_hongbao, "field 'ivHongbao'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_hongbao_submit, "field 'ivHongbaoSubmit' and method 'onViewClicked'");
    target.ivHongbaoSubmit = Utils.castView(view, R.id.iv_hongbao_submit, "field 'ivHongbaoSubmit'", ImageView.class);
    // The view is kept so unbind can remove its listener.
    viewSubmit = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, on top of the dialog's own
    // double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderHongBaoDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHongbaonum = null;
    target.rlHongbao = null;
    target.ivHongbao = null;
    target.ivHongbaoSubmit = null;
    target.ivClose = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
