/*
 * Connects the credit-card selection screen's fields to its views and detaches them again. The
 * constructor looks up each required view by id in a source view, casts it and stores it on the
 * activity; when only the activity is given, the source is the window's decor view. The close icon
 * and the add-bank row also get debounced click listeners, and both call the activity's
 * onViewClicked, which tells them apart by the view passed in. unbind runs after binding and at
 * most once: it nulls the activity's fields and removes the two listeners.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelvedex.waimai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SeleteCreditCardActivity_ViewBinding implements Unbinder {
  private SeleteCreditCardActivity target;

  /**
   * The add-bank row and close icon are also held here, not only on the activity, so unbind can
   * still remove their click listeners after it has nulled the activity's fields.
   */
  private View viewLlAddBank;

  private View viewIvClose;

  @UiThread
  public SeleteCreditCardActivity_ViewBinding(SeleteCreditCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeleteCreditCardActivity_ViewBinding(final SeleteCreditCardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.seachIv = Utils.findRequiredViewAsType(source, R.id.seach_iv, "field 'seachIv'", ImageView.class);
    // findRequiredView throws an exception naming the field and method when the layout has no view
    // with this id. A missing view therefore stops binding here instead of showing up later as a
    // null field.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just passed on,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RvBankList = Utils.findRequiredViewAsType(source, R.id.Rv_BankList, "field 'RvBankList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_AddBank, "field 'llAddBank' and method 'onViewClicked'");
    target.llAddBank = Utils.castView(view, R.id.ll_AddBank, "field 'llAddBank'", LinearLayout.class);
    viewLlAddBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.emptyImageview = Utils.findRequiredViewAsType(source, R.id.empty_Imageview, "field 'emptyImageview'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeleteCreditCardActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be undone only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.seachIv = null;
    target.ivClose = null;
    target.RvBankList = null;
    target.llAddBank = null;
    target.srlRefresh = null;
    target.emptyImageview = null;

    viewLlAddBank.setOnClickListener(null);
    viewLlAddBank = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
