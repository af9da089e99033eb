/*
 * Binds the dialog's annotated fields to views in its window and sends clicks on minus, add and
 * close to onViewClicked. Each required view is looked up by id, and ButterKnife throws if one is
 * missing or has the wrong type. The click listeners are debounced ButterKnife listeners. unbind
 * nulls every field, detaches the three listeners and can run only once.
 */
package com.pelvedex.waimai.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GuiGeDialog_ViewBinding implements Unbinder {
  private GuiGeDialog target;

  /**
   * These views are kept so unbind can remove their listeners; close has a listener but no field.
   */
  private View viewTvMinus;
  private View viewTvAdd;
  private View viewIvClose;

  @UiThread
  public GuiGeDialog_ViewBinding(GuiGeDialog target) {
    // The decor view is the root of the whole window, so the ids in the dialog's content layout
    // are found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuiGeDialog_ViewBinding(final GuiGeDialog target, View source) {
    this.target = target;

    View view;
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tflSpec = Utils.findRequiredViewAsType(source, R.id.tfl_spec, "field 'tflSpec'", TagFlowLayout.class);
    target.llSpec = Utils.findRequiredViewAsType(source, R.id.ll_spec, "field 'llSpec'", LinearLayout.class);
    target.rvAttr = Utils.findRequiredViewAsType(source, R.id.rv_attr, "field 'rvAttr'", RecyclerView.class);
    target.llAttr = Utils.findRequiredViewAsType(source, R.id.ll_attr, "field 'llAttr'", LinearLayout.class);
    target.tvCommPices = Utils.findRequiredViewAsType(source, R.id.tv_comm_pices, "field 'tvCommPices'", TextView.class);
    target.tvCommProduct = Utils.findRequiredViewAsType(source, R.id.tv_comm_product, "field 'tvCommProduct'", TextView.class);
    // Fetched untyped first, because this one view becomes both the tvMinus field and the holder
    // of a click listener.
    view = Utils.findRequiredView(source, R.id.tvMinus, "field 'tvMinus' and method 'onViewClicked'");
    target.tvMinus = Utils.castView(view, R.id.tvMinus, "field 'tvMinus'", TextView.class);
    viewTvMinus = view;
    // The debouncing listener drops a repeat click that arrives before its re-enable runs, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCommCount = Utils.findRequiredViewAsType(source, R.id.tv_comm_count, "field 'tvCommCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvActivitySymbol = Utils.findRequiredViewAsType(source, R.id.tv_activity_symbol, "field 'tvActivitySymbol'", TextView.class);
    target.tvXiangou = Utils.findRequiredViewAsType(source, R.id.tv_xiangou, "field 'tvXiangou'", TextView.class);
    target.tvShenyu = Utils.findRequiredViewAsType(source, R.id.tv_shenyu, "field 'tvShenyu'", TextView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    // Close gets only a listener; the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuiGeDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentName = null;
    target.tflSpec = null;
    target.llSpec = null;
    target.rvAttr = null;
    target.llAttr = null;
    target.tvCommPices = null;
    target.tvCommProduct = null;
    target.tvMinus = null;
    target.tvCommCount = null;
    target.tvAdd = null;
    target.tvActivitySymbol = null;
    target.tvXiangou = null;
    target.tvShenyu = null;
    target.llActivity = null;
    target.tvOriginalPrice = null;

    // Detaching the listeners stops the views from keeping a reference to the dialog.
    viewTvMinus.setOnClickListener(null);
    viewTvMinus = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
