/*
 * Connects the AddBankActivity layout to that activity's view fields and sends clicks on seven of
 * those views to its single OnClick method. The constructor finds each required view under a root
 * view, checks its type, stores it in the activity, and attaches a debouncing click listener where
 * a click is wired. unbind reverses all of this once: it clears the activity's fields and detaches
 * every listener. Binding must happen after the layout exists, and unbind may be called only once.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  /**
   * Each of these fields keeps one view that was given a click listener, so unbind can remove that
   * listener later; the constructor fills all seven.
   */
  private View view2131296469;

  private View view2131296298;

  private View view2131296294;

  private View view2131296265;

  private View view2131296267;

  private View view2131296266;

  private View view2131296300;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, or the
   * required lookups below throw.
   */
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'OnClick'");
    // castView throws if the found view is not an ImageView, so a layout change of widget type
    // fails here at bind time.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296469 = view;
    // All seven listeners forward to the same target.OnClick(v), so OnClick must tell close, date,
    // submit, the three bank images and unbind-card apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no reference in this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.TvBankName = Utils.findRequiredViewAsType(source, R.id.Tv_BankName, "field 'TvBankName'", EditText.class);
    target.TvBankNumber = Utils.findRequiredViewAsType(source, R.id.Tv_BankNumber, "field 'TvBankNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Tv_BankTime, "field 'TvBankTime' and method 'OnClick'");
    target.TvBankTime = Utils.castView(view, R.id.Tv_BankTime, "field 'TvBankTime'", TextView.class);
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.TvBankSecurityCode = Utils.findRequiredViewAsType(source, R.id.Tv_BankSecurityCode, "field 'TvBankSecurityCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Tv_AddBankSubmit, "field 'TvAddBankSubmit' and method 'OnClick'");
    target.TvAddBankSubmit = Utils.castView(view, R.id.Tv_AddBankSubmit, "field 'TvAddBankSubmit'", TextView.class);
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Iv_BankOne, "field 'IvBankOne' and method 'OnClick'");
    target.IvBankOne = Utils.castView(view, R.id.Iv_BankOne, "field 'IvBankOne'", ImageView.class);
    view2131296265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Iv_bankTwo, "field 'IvBankTwo' and method 'OnClick'");
    target.IvBankTwo = Utils.castView(view, R.id.Iv_bankTwo, "field 'IvBankTwo'", ImageView.class);
    view2131296267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Iv_BankThree, "field 'IvBankThree' and method 'OnClick'");
    target.IvBankThree = Utils.castView(view, R.id.Iv_BankThree, "field 'IvBankThree'", ImageView.class);
    view2131296266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Tv_unbindCard, "field 'TvUnbindCard' and method 'OnClick'");
    target.TvUnbindCard = Utils.castView(view, R.id.Tv_unbindCard, "field 'TvUnbindCard'", TextView.class);
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local and clears it first, so a second unbind sees null and throws
    // instead of running twice.
    AddBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set in the activity, so it holds no views after
    // unbinding.
    target.ivClose = null;
    target.tvTitle = null;
    target.TvBankName = null;
    target.TvBankNumber = null;
    target.TvBankTime = null;
    target.TvBankSecurityCode = null;
    target.TvAddBankSubmit = null;
    target.IvBankOne = null;
    target.IvBankTwo = null;
    target.IvBankThree = null;
    target.TvUnbindCard = null;

    // Each listener captures target, so removing it stops clicks from reaching OnClick after
    // unbind; the stored view is then dropped.
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296265.setOnClickListener(null);
    view2131296265 = null;
    view2131296267.setOnClickListener(null);
    view2131296267 = null;
    view2131296266.setOnClickListener(null);
    view2131296266 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
  }
}
