/*
 * Looks up the confirm-order screen's views by resource id inside a given view tree and stores
 * each one in a field of the ConfirmOrderActivity. It also sends clicks on twelve of those views
 * to the activity's single onClick(View) handler, through debouncing listeners. The two-argument
 * constructor does all of this. The one-argument constructor only chooses the activity window's
 * decor view as the tree. The binder keeps the activity and every clickable view so that unbind()
 * can null each field on the activity and detach each listener, and unbind() can succeed only once
 * per instance.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;
import com.classic.common.MultipleStatusView;
import com.flipboard.bottomsheet.BottomSheetLayout;

/**
 * Implementing Unbinder gives the owner one call, unbind(), that reverses everything the
 * constructor set up. The owner should make that call when the views are torn down.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). unbind() then sets it to null, and that
   * null is how a later call detects the bindings are already cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * This and the other View fields below keep each view that received a click listener. The
   * constructor fills them and only unbind() reads them, to remove the listener again.
   */
  private View tvToPayView;

  private View llServiceTimeView;

  private View llPaymentMethodView;

  private View llRedView;

  private View llCouponView;

  private View llShopNameView;

  private View tvVipCardNameView;

  private View llDeliveryVipCardInfoView;

  private View clAddressView;

  private View clShopAddressView;

  /**
   * Unlike the fields above, llAddressView and llZitiView have no matching field on the activity.
   * They exist only so their click listeners can be removed.
   */
  private View llAddressView;

  private View llZitiView;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Binding against the decor view searches the activity's whole window, so the content view
    // must already be set before this runs. Otherwise the required lookups cannot find their ids.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    // A single local is reused for every clickable view: it holds the untyped lookup long enough
    // to cast it, remember it and attach a listener.
    View view;
    // findRequiredViewAsType looks the id up in source and casts it to the given class. The quoted
    // text only names the field, so a failure message says which binding broke.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTobePaid = Utils.findRequiredViewAsType(source, R.id.tv_tobePaid, "field 'tvTobePaid'", TextView.class);
    // Clickable views take three steps: find the view untyped, cast it into the activity field,
    // then keep the untyped reference for unbind(). The description names both the field and the
    // onClick method, because a missing id breaks both.
    view = Utils.findRequiredView(source, R.id.tv_toPay, "field 'tvToPay' and method 'onClick'");
    target.tvToPay = Utils.castView(view, R.id.tv_toPay, "field 'tvToPay'", TextView.class);
    tvToPayView = view;
    // The debouncing listener drops a second click that arrives before the first has been fully
    // handled, so a quick double tap on the pay button reaches onClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick with the clicked view, so the activity must
        // tell the twelve sources apart by v's id. Adding a clickable view means adding a case
        // there too.
        target.onClick(v);
      }
    });
    // Views bound without a listener need only the single typed lookup and leave no extra
    // reference in this binder.
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", ConstraintLayout.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service_time, "field 'llServiceTime' and method 'onClick'");
    target.llServiceTime = Utils.castView(view, R.id.ll_service_time, "field 'llServiceTime'", LinearLayout.class);
    llServiceTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_payment_method, "field 'llPaymentMethod' and method 'onClick'");
    target.llPaymentMethod = Utils.castView(view, R.id.ll_payment_method, "field 'llPaymentMethod'", LinearLayout.class);
    llPaymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_red, "field 'llRed' and method 'onClick'");
    target.llRed = Utils.castView(view, R.id.ll_red, "field 'llRed'", LinearLayout.class);
    llRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to tvShopName the lookups are display-only rows and labels: fee rows, product
    // count, total and the message input. unbind() nulls each of them.
    target.llAllcomm = Utils.findRequiredViewAsType(source, R.id.ll_allcomm, "field 'llAllcomm'", LinearLayout.class);
    target.llDeliveryFee = Utils.findRequiredViewAsType(source, R.id.ll_delivery_fee, "field 'llDeliveryFee'", LinearLayout.class);
    target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
    target.llPackingFee = Utils.findRequiredViewAsType(source, R.id.ll_packing_fee, "field 'llPackingFee'", LinearLayout.class);
    target.tvPackingFee = Utils.findRequiredViewAsType(source, R.id.tv_packing_fee, "field 'tvPackingFee'", TextView.class);
    target.tvNumberProducts = Utils.findRequiredViewAsType(source, R.id.tv_number_products, "field 'tvNumberProducts'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_name, "field 'llShopName' and method 'onClick'");
    target.llShopName = Utils.castView(view, R.id.ll_shop_name, "field 'llShopName'", LinearLayout.class);
    llShopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Besides LinearLayout and TextView, the lookups can cast to other classes, here a
    // BottomSheetLayout and below a MultipleStatusView. The cast must match the class the layout
    // declares for that id, or the lookup fails.
    target.bottomsheet = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomsheet'", BottomSheetLayout.class);
    target.tvTimeInfo = Utils.findRequiredViewAsType(source, R.id.tv_timeInfo, "field 'tvTimeInfo'", TextView.class);
    // The field name and the id differ here (statusView and multiple_status_view). Renaming either
    // one means updating this line, because the lookup goes by id only.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'statusView'", MultipleStatusView.class);
    target.llYouhui = Utils.findRequiredViewAsType(source, R.id.ll_youhui, "field 'llYouhui'", LinearLayout.class);
    target.llPeiBadWeather = Utils.findRequiredViewAsType(source, R.id.ll_pei_bad_weather, "field 'llPeiBadWeather'", LinearLayout.class);
    target.llPeiDiscount = Utils.findRequiredViewAsType(source, R.id.ll_pei_discount, "field 'llPeiDiscount'", LinearLayout.class);
    target.tvPeiBadWeather = Utils.findRequiredViewAsType(source, R.id.tv_pei_bad_weather, "field 'tvPeiBadWeather'", TextView.class);
    target.tvPeiDiscount = Utils.findRequiredViewAsType(source, R.id.tv_pei_discount, "field 'tvPeiDiscount'", TextView.class);
    target.tvPeiOrigen = Utils.findRequiredViewAsType(source, R.id.tv_pei_origen, "field 'tvPeiOrigen'", TextView.class);
    target.tvHuangouTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_huangou_total_price, "field 'tvHuangouTotalPrice'", TextView.class);
    target.tvHuangouPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_huangou_package_price, "field 'tvHuangouPackagePrice'", TextView.class);
    target.tvHuangouCount = Utils.findRequiredViewAsType(source, R.id.tv_huangou_count, "field 'tvHuangouCount'", TextView.class);
    target.rvHuangou = Utils.findRequiredViewAsType(source, R.id.rv_huangou, "field 'rvHuangou'", RecyclerView.class);
    target.llHuangou = Utils.findRequiredViewAsType(source, R.id.ll_huangou, "field 'llHuangou'", LinearLayout.class);
    target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
    target.tvValidDay = Utils.findRequiredViewAsType(source, R.id.tv_valid_day, "field 'tvValidDay'", TextView.class);
    // This clickable view is a TextView, not a container, so taps land only on the text itself.
    // The same three-step pattern applies.
    view = Utils.findRequiredView(source, R.id.tv_vip_card_name, "field 'tvVipCardName' and method 'onClick'");
    target.tvVipCardName = Utils.castView(view, R.id.tv_vip_card_name, "field 'tvVipCardName'", TextView.class);
    tvVipCardNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlVipCardContainer = Utils.findRequiredViewAsType(source, R.id.rl_vip_card_container, "field 'rlVipCardContainer'", RelativeLayout.class);
    target.llDeliveryVipCard = Utils.findRequiredViewAsType(source, R.id.ll_delivery_vip_card, "field 'llDeliveryVipCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delivery_vip_card_info, "field 'llDeliveryVipCardInfo' and method 'onClick'");
    target.llDeliveryVipCardInfo = Utils.castView(view, R.id.ll_delivery_vip_card_info, "field 'llDeliveryVipCardInfo'", LinearLayout.class);
    llDeliveryVipCardInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeliveryVipCard = Utils.findRequiredViewAsType(source, R.id.tv_delivery_vip_card, "field 'tvDeliveryVipCard'", TextView.class);
    target.llFirstOrder = Utils.findRequiredViewAsType(source, R.id.ll_first_order, "field 'llFirstOrder'", LinearLayout.class);
    // The switch is bound only as a field. Any change listener on it must be attached by the
    // activity, since nothing here listens to it.
    target.scFirstOrder = Utils.findRequiredViewAsType(source, R.id.sc_first_order, "field 'scFirstOrder'", SwitchCompat.class);
    target.tvWaimai = Utils.findRequiredViewAsType(source, R.id.tv_waimai, "field 'tvWaimai'", TextView.class);
    // findRequiredView without a class returns a plain View, so vWaimai and vZiti below stay
    // untyped. The activity can use only View methods on them unless it casts.
    target.vWaimai = Utils.findRequiredView(source, R.id.v_waimai, "field 'vWaimai'");
    target.tvZitiTag = Utils.findRequiredViewAsType(source, R.id.tv_ziti_tag, "field 'tvZitiTag'", TextView.class);
    target.vZiti = Utils.findRequiredView(source, R.id.v_ziti, "field 'vZiti'");
    // cl_address and cl_shop_address are both clickable containers. Both report to the same
    // onClick, so the activity must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.cl_address, "field 'clAddress' and method 'onClick'");
    target.clAddress = Utils.castView(view, R.id.cl_address, "field 'clAddress'", ConstraintLayout.class);
    clAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_shop_address, "field 'clShopAddress' and method 'onClick'");
    target.clShopAddress = Utils.castView(view, R.id.cl_shop_address, "field 'clShopAddress'", ConstraintLayout.class);
    clShopAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    // divider1 is another untyped view. It is looked up once and used as a plain View by the
    // activity.
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvHongbaoName = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_name, "field 'tvHongbaoName'", TextView.class);
    target.tvHongbaoTip = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_tip, "field 'tvHongbaoTip'", TextView.class);
    target.tvHongbaoPackage = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_package, "field 'tvHongbaoPackage'", TextView.class);
    target.rlHongbaoContainer = Utils.findRequiredViewAsType(source, R.id.rl_hongbao_container, "field 'rlHongbaoContainer'", RelativeLayout.class);
    target.llChangeFee = Utils.findRequiredViewAsType(source, R.id.ll_change_fee, "field 'llChangeFee'", LinearLayout.class);
    target.tvChangeFee = Utils.findRequiredViewAsType(source, R.id.tv_change_fee, "field 'tvChangeFee'", TextView.class);
    // ll_address is found only so it can get a click listener. No activity field is assigned, so
    // the description string names just the method.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_ziti follows the same listener-only pattern as ll_address. It is the last of the twelve
    // views whose clicks reach onClick.
    view = Utils.findRequiredView(source, R.id.ll_ziti, "method 'onClick'");
    llZitiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local first so it can be cleared right away while the local is
    // still used to reset the activity's fields.
    ConfirmOrderActivity target = this.target;
    // A second unbind(), or one after the first has finished, finds target null and throws.
    // Callers must unbind each binder exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching any view marks the binder as spent. A repeated call is
    // rejected even if a later step in this method fails.
    this.target = null;

    // Nulling every bound field drops the activity's references to the views. Any activity code
    // that reads these fields after unbind() gets null, so it must not run past teardown.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTobePaid = null;
    target.tvToPay = null;
    target.llPay = null;
    target.tvServiceTime = null;
    target.llServiceTime = null;
    target.tvPaymentMethod = null;
    target.llPaymentMethod = null;
    target.tvRed = null;
    target.llRed = null;
    target.tvCoupon = null;
    target.llCoupon = null;
    target.llAllcomm = null;
    target.llDeliveryFee = null;
    target.tvDeliveryFee = null;
    target.llPackingFee = null;
    target.tvPackingFee = null;
    target.tvNumberProducts = null;
    target.tvTotal = null;
    target.etMessage = null;
    target.tvShopName = null;
    target.llShopName = null;
    target.bottomsheet = null;
    target.tvTimeInfo = null;
    target.statusView = null;
    target.llYouhui = null;
    target.llPeiBadWeather = null;
    target.llPeiDiscount = null;
    target.tvPeiBadWeather = null;
    target.tvPeiDiscount = null;
    target.tvPeiOrigen = null;
    target.tvHuangouTotalPrice = null;
    target.tvHuangouPackagePrice = null;
    target.tvHuangouCount = null;
    target.rvHuangou = null;
    target.llHuangou = null;
    target.tvCardPrice = null;
    target.tvValidDay = null;
    target.tvVipCardName = null;
    target.rlVipCardContainer = null;
    target.llDeliveryVipCard = null;
    target.llDeliveryVipCardInfo = null;
    target.tvDeliveryVipCard = null;
    target.llFirstOrder = null;
    target.scFirstOrder = null;
    target.tvWaimai = null;
    target.vWaimai = null;
    target.tvZitiTag = null;
    target.vZiti = null;
    target.clAddress = null;
    target.clShopAddress = null;
    target.tvAddress = null;
    target.tvContact = null;
    target.tvShopAddress = null;
    target.divider1 = null;
    target.ivArrow = null;
    target.tvHongbaoName = null;
    target.tvHongbaoTip = null;
    target.tvHongbaoPackage = null;
    target.rlHongbaoContainer = null;
    target.llChangeFee = null;
    target.tvChangeFee = null;

    // The anonymous listeners keep the activity, so each view's listener is set to null. After
    // that the view tree no longer points back at the activity. Each reference is then dropped
    // here as well.
    tvToPayView.setOnClickListener(null);
    tvToPayView = null;
    llServiceTimeView.setOnClickListener(null);
    llServiceTimeView = null;
    llPaymentMethodView.setOnClickListener(null);
    llPaymentMethodView = null;
    llRedView.setOnClickListener(null);
    llRedView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    llShopNameView.setOnClickListener(null);
    llShopNameView = null;
    tvVipCardNameView.setOnClickListener(null);
    tvVipCardNameView = null;
    llDeliveryVipCardInfoView.setOnClickListener(null);
    llDeliveryVipCardInfoView = null;
    clAddressView.setOnClickListener(null);
    clAddressView = null;
    clShopAddressView.setOnClickListener(null);
    clShopAddressView = null;
    // The two listener-only views are cleared here too, even though the activity never had fields
    // for them.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llZitiView.setOnClickListener(null);
    llZitiView = null;
  }
}
