/*
 * Binds ShopGoodsFragment's view fields to views in its inflated layout and clears them again. The
 * constructor, reached through ButterKnife.bind in initView, looks up each id in source and fails
 * if a view is missing or has the wrong type. unbind, called from onDestroyView, nulls the same
 * fields.
 */
package com.pelvedex.waimai.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvedex.common.widget.NestedScrollViewIntercept;
import com.pelvedex.common.widget.PinnedHeaderListView;
import com.pelvedex.waimai.R;
import com.classic.common.MultipleStatusView;
import com.flipboard.bottomsheet.BottomSheetLayout;

public class ShopGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a second unbind is detected.
   */
  private ShopGoodsFragment target;

  @UiThread
  public ShopGoodsFragment_ViewBinding(ShopGoodsFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the error text so that a layout mismatch points at that
    // field; these direct assignments need the fragment's fields to be non-private.
    target.leftListView = Utils.findRequiredViewAsType(source, R.id.left_listView, "field 'leftListView'", RecyclerView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    target.rightListview = Utils.findRequiredViewAsType(source, R.id.right_listview, "field 'rightListview'", PinnedHeaderListView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", NestedScrollViewIntercept.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.statusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'statusview'", MultipleStatusView.class);
    target.bottomFormatSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomFormatSheetLayout, "field 'bottomFormatSheetLayout'", BottomSheetLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing. The target reference is cleared
    // before the fields, so the binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftListView = null;
    target.rvRecommend = null;
    target.llRecommend = null;
    target.tvRecommendTitle = null;
    target.rightListview = null;
    target.contentView = null;
    target.llGoods = null;
    target.statusview = null;
    target.bottomFormatSheetLayout = null;
  }
}
