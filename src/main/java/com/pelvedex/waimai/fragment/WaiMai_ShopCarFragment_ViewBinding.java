/*
 * Binds a WaiMai_ShopCarFragment's view fields to views looked up by id in a root view, and clears
 * them again on unbind. The constructor fills all six fields at once, so the layout must hold each
 * id with a matching view type. unbind nulls the same six fields and drops the target, which makes
 * a second unbind fail.
 */
package com.pelvedex.waimai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class WaiMai_ShopCarFragment_ViewBinding implements Unbinder {
  private WaiMai_ShopCarFragment target;

  /**
   * Each lookup fails with the quoted field name in its message when the id is missing or the view
   * has another class; tv_more feeds tvSubTitle and content_view feeds shopcarList.
   */
  public WaiMai_ShopCarFragment_ViewBinding(WaiMai_ShopCarFragment target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.shopcarList = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'shopcarList'", LRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvSubTitle'", TextView.class);
    target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    WaiMai_ShopCarFragment target = this.target;
    // A null target means unbind already ran, since the next line clears it; the fragment's fields
    // are then left alone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.ivBack = null;
    target.shopcarList = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.statusview = null;
  }
}
