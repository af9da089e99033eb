/*
 * Looks up the address-screen views of a ReceivingAddressActivity inside a root view and stores
 * them in the activity's fields. It also wires six of those views so that every click reaches the
 * activity's single onClick(View) method. The constructors do all lookups up front, and unbind()
 * later reverses them: it clears the activity's fields, detaches each listener through the view
 * references kept in the private View fields, and marks the binding as spent. The target reference
 * is the shared state, and its null value is how unbind() tells that the bindings were already
 * cleared, so it may run only once per binding.
 */
package com.pelvedex.waimai.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class ReceivingAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private ReceivingAddressActivity target;

  /**
   * Each of these View fields holds one clickable view, so that unbind() can still remove its
   * listener after the activity's own fields have been nulled.
   */
  private View view2131297040;

  private View view2131298001;

  private View view2131298033;

  private View view2131297719;

  private View view2131298223;

  private View view2131297716;

  @UiThread
  public ReceivingAddressActivity_ViewBinding(ReceivingAddressActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivingAddressActivity_ViewBinding(final ReceivingAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source tree; the description string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297040 = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread has handled
    // the one just delivered, and it passes the clicked view on so that onClick can branch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName' and method 'onClick'");
    target.tvCityName = Utils.castView(view, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    view2131298001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager_address, "field 'tvManagerAddress' and method 'onClick'");
    target.tvManagerAddress = Utils.castView(view, R.id.tv_manager_address, "field 'tvManagerAddress'", TextView.class);
    view2131298033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and type-checked in one step, and they get no listener and no
    // saved view reference.
    target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_current_location, "field 'rlCurrentLocation' and method 'onClick'");
    target.rlCurrentLocation = Utils.castView(view, R.id.rl_current_location, "field 'rlCurrentLocation'", RelativeLayout.class);
    view2131297719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relocation, "field 'tvRelocation' and method 'onClick'");
    target.tvRelocation = Utils.castView(view, R.id.tv_relocation, "field 'tvRelocation'", TextView.class);
    view2131298223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvNearbyAddress = Utils.findRequiredViewAsType(source, R.id.rv_nearby_address, "field 'rvNearbyAddress'", RecyclerView.class);
    target.rvMyAddress = Utils.findRequiredViewAsType(source, R.id.rv_my_receiving_address, "field 'rvMyAddress'", RecyclerView.class);
    target.llMyReceiving = Utils.findRequiredViewAsType(source, R.id.ll_my_receiving, "field 'llMyReceiving'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_search_bar, "field 'rlSearchBar' and method 'onClick'");
    target.rlSearchBar = Utils.castView(view, R.id.rl_search_bar, "field 'rlSearchBar'", RelativeLayout.class);
    view2131297716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivingAddressActivity target = this.target;
    // Guards against a double unbind: the first call clears target, so any later call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, so a later access from the activity sees
    // null rather than a detached view.
    target.ivBack = null;
    target.tvCityName = null;
    target.tvManagerAddress = null;
    target.tvCurrentLocation = null;
    target.rlCurrentLocation = null;
    target.tvRelocation = null;
    target.rvNearbyAddress = null;
    target.rvMyAddress = null;
    target.llMyReceiving = null;
    target.rlSearchBar = null;

    // Listeners are removed through the saved views because the activity's fields no longer point
    // at them; each saved reference is then cleared as well.
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131298001.setOnClickListener(null);
    view2131298001 = null;
    view2131298033.setOnClickListener(null);
    view2131298033 = null;
    view2131297719.setOnClickListener(null);
    view2131297719 = null;
    view2131298223.setOnClickListener(null);
    view2131298223 = null;
    view2131297716.setOnClickListener(null);
    view2131297716 = null;
  }
}
