/*
 * Looks up the complaint screen's six views (title, toolbar, phone, content editor, photo list and
 * submit button) by id and assigns them to the activity's fields. It attaches no listeners, so
 * unbind only nulls those fields.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity target;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public ComplainActivity_ViewBinding(ComplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view has a different type, so the layout must
   * provide all six.
   */
  public ComplainActivity_ViewBinding(ComplainActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mTvPhone'", TextView.class);
    target.mEdContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mEdContent'", EditText.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_img, "field 'mPhoneView'", RecyclerView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.submit_bt, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplainActivity target = this.target;
    // A second call throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.mTvPhone = null;
    target.mEdContent = null;
    target.mPhoneView = null;
    target.mTvSubmit = null;
  }
}
