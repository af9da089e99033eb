/*
 * Binds an AccountActivity's views by id from a source view into the activity's fields and sends
 * clicks on five of them to target.onClick. The constructor looks up each required view with
 * Butterknife's Utils helpers and casts it to the field's type. It also keeps each clickable view
 * in a view7f… field so that unbind can later remove its listener. unbind clears every bound field
 * and listener, and a second call throws IllegalStateException because target is already null.
 */
package com.pelvedex.shequ.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * Each view7f… field holds one clickable view (here iv_back) only so that unbind can detach its
   * listener.
   */
  private View view7f090310;

  private View view7f0904a0;

  private View view7f0909f5;

  private View view7f090191;

  private View view7f090459;

  /**
   * Searches the window's decor view, so the layout holding these ids must already be in the
   * activity's window or the required lookups fail.
   */
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the raw
    // view is also stored for the listener cleanup.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090310 = view;
    // The debouncing listener calls doClick, which passes the tapped view on, so one onClick in
    // the activity serves all five clickable views and can tell them apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_code, "field 'mobileCode' and method 'onClick'");
    target.mobileCode = Utils.castView(view, R.id.mobile_code, "field 'mobileCode'", TextView.class);
    view7f0904a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_btn, "field 'verifyBtn' and method 'onClick'");
    target.verifyBtn = Utils.castView(view, R.id.verify_btn, "field 'verifyBtn'", TextView.class);
    view7f0909f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three fields only receive views and get no listener, so no view7f… field is kept for
    // them.
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verify_et, "field 'verifyEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.confirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'confirmPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", Button.class);
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lookxieyiRB = Utils.findRequiredViewAsType(source, R.id.lookxieyiRB, "field 'lookxieyiRB'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.lookxieyi, "field 'mLookxieyi' and method 'onClick'");
    target.mLookxieyi = Utils.castView(view, R.id.lookxieyi, "field 'mLookxieyi'", TextView.class);
    view7f090459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A null target means the bindings were already released, so a double unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field and listener steps makes any later unbind call fail fast.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.mobileCode = null;
    target.mobileEt = null;
    target.verifyBtn = null;
    target.verifyEt = null;
    target.passwordEt = null;
    target.confirmPasswordEt = null;
    target.commitBtn = null;
    target.lookxieyiRB = null;
    target.mLookxieyi = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // stored view is released.
    view7f090310.setOnClickListener(null);
    view7f090310 = null;
    view7f0904a0.setOnClickListener(null);
    view7f0904a0 = null;
    view7f0909f5.setOnClickListener(null);
    view7f0909f5 = null;
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
    view7f090459.setOnClickListener(null);
    view7f090459 = null;
  }
}
