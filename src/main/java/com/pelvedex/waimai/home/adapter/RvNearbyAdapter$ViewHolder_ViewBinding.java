/*
 * Fills each view field of an RvNearbyAdapter.ViewHolder from its row layout and later clears them
 * again. The constructor looks up each field's view in the row's source view by resource id and
 * casts it to the field's type. unbind then drops the target and nulls every field the constructor
 * set. The constructor runs once before unbind, and unbind may run only once per binding.
 */
package com.pelvedex.waimai.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

/**
 * Unbinder that keeps the one holder it filled until unbind releases it.
 */
public class RvNearbyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private RvNearbyAdapter.ViewHolder target;

  @UiThread
  public RvNearbyAdapter$ViewHolder_ViewBinding(RvNearbyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.clItem = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'clItem'", ConstraintLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // Here the field name and the id differ (ivNewLabel under iv_new_shop), as they do for
    // tvHasProfing under tv_has_proofing below. Renaming either side means changing this line too.
    target.ivNewLabel = Utils.findRequiredViewAsType(source, R.id.iv_new_shop, "field 'ivNewLabel'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRating = Utils.findRequiredViewAsType(source, R.id.iv_rating, "field 'ivRating'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvSellCount = Utils.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'tvSellCount'", TextView.class);
    target.ivDelivery = Utils.findRequiredViewAsType(source, R.id.iv_delivery, "field 'ivDelivery'", ImageView.class);
    target.tvStartDelivery = Utils.findRequiredViewAsType(source, R.id.tv_start_delivery, "field 'tvStartDelivery'", TextView.class);
    target.tvDeliveryMoney = Utils.findRequiredViewAsType(source, R.id.tv_delivery_money, "field 'tvDeliveryMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvZiti = Utils.findRequiredViewAsType(source, R.id.tv_ziti, "field 'tvZiti'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.tvActivityCount = Utils.findRequiredViewAsType(source, R.id.tv_activity_count, "field 'tvActivityCount'", TextView.class);
    target.rlActivityCount = Utils.findRequiredViewAsType(source, R.id.rl_activity_count, "field 'rlActivityCount'", RelativeLayout.class);
    target.ivNearbyArrow = Utils.findRequiredViewAsType(source, R.id.iv_nearby_arrow, "field 'ivNearbyArrow'", ImageView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.tvShopCarCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_count, "field 'tvShopCarCount'", TextView.class);
    target.tvHasProfing = Utils.findRequiredViewAsType(source, R.id.tv_has_proofing, "field 'tvHasProfing'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rlFeatures = Utils.findRequiredViewAsType(source, R.id.rl_features, "field 'rlFeatures'", RelativeLayout.class);
    target.tvDeliveryPriceTag = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price_tag, "field 'tvDeliveryPriceTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local so the field can be nulled before the views are released.
    RvNearbyAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments match the constructor's one for one, so the holder stops referencing any
    // of the row's views.
    target.clItem = null;
    target.ivLogo = null;
    target.ivNewLabel = null;
    target.tvTitle = null;
    target.ivRating = null;
    target.tvScore = null;
    target.tvSellCount = null;
    target.ivDelivery = null;
    target.tvStartDelivery = null;
    target.tvDeliveryMoney = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.tvZiti = null;
    target.tvRefund = null;
    target.tvActivityCount = null;
    target.rlActivityCount = null;
    target.ivNearbyArrow = null;
    target.llActivity = null;
    target.tvShopCarCount = null;
    target.tvHasProfing = null;
    target.tvTips = null;
    target.rlFeatures = null;
    target.tvDeliveryPriceTag = null;
  }
}
