/*
 * Looks up the business list screen's views by id under a root view and stores each one in the
 * activity's fields, and attaches click handling to the three header rows (all-sort, sequence and
 * filter). Each required lookup throws if the id is missing or the view has the wrong type, so the
 * layout must contain every id used here. All three rows send their clicks to the same
 * target.onClick, which has to tell them apart by the clicked view. unbind nulls the fields,
 * detaches the listeners and can succeed only once.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class BusinessListActivity_ViewBinding implements Unbinder {
  private BusinessListActivity target;

  /**
   * Holds the ll_allSort row so unbind can detach its listener; the two fields below do the same
   * for ll_sequence and ll_filter.
   */
  private View view2131297241;

  private View view2131297328;

  private View view2131297266;

  /**
   * Uses the window's decor view as the search root, so it only finds views once the activity's
   * content view has been set.
   */
  public BusinessListActivity_ViewBinding(BusinessListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The activity is final because the anonymous listeners below capture it and call its onClick.
   */
  public BusinessListActivity_ViewBinding(final BusinessListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'ivBack'", ImageView.class);
    target.tvAllSort = Utils.findRequiredViewAsType(source, R.id.tv_allSort, "field 'tvAllSort'", TextView.class);
    target.ivAllSort = Utils.findRequiredViewAsType(source, R.id.iv_allSort, "field 'ivAllSort'", ImageView.class);
    // A single lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.ll_allSort, "field 'llAllSort' and method 'onClick'");
    target.llAllSort = Utils.castView(view, R.id.ll_allSort, "field 'llAllSort'", LinearLayout.class);
    view2131297241 = view;
    // The debouncing listener ignores clicks that come too quickly after another one, so rapid
    // taps do not run onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvSequence = Utils.findRequiredViewAsType(source, R.id.tv_sequence, "field 'tvSequence'", TextView.class);
    target.ivSequence = Utils.findRequiredViewAsType(source, R.id.iv_sequence, "field 'ivSequence'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sequence, "field 'llSequence' and method 'onClick'");
    target.llSequence = Utils.castView(view, R.id.ll_sequence, "field 'llSequence'", LinearLayout.class);
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onClick'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    view2131297266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llBuss = Utils.findRequiredViewAsType(source, R.id.ll_buss, "field 'llBuss'", LinearLayout.class);
    target.businessList = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'businessList'", LRecyclerView.class);
    target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", MultipleStatusView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    BusinessListActivity target = this.target;
    // A second unbind call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so if any later step throws, this binding still counts as unbound.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvAllSort = null;
    target.ivAllSort = null;
    target.llAllSort = null;
    target.tvSequence = null;
    target.ivSequence = null;
    target.llSequence = null;
    target.tvFilter = null;
    target.ivFilter = null;
    target.llFilter = null;
    target.llBuss = null;
    target.businessList = null;
    target.statusview = null;
    target.line = null;

    // The listeners capture the activity, so removing them keeps these views from holding a
    // reference to it.
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131297266.setOnClickListener(null);
    view2131297266 = null;
  }
}
