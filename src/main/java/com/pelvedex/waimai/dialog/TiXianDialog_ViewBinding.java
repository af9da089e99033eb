/*
 * Fills TiXianDialog's money and code inputs and its two text buttons from the dialog's view tree.
 * The negative and positive buttons both call the same onViewClicked(View) with the tapped view,
 * so that method must tell them apart by the view's id. unbind() nulls every field and detaches
 * both listeners, and only the first call succeeds.
 */
package com.pelvedex.waimai.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelvedex.waimai.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class TiXianDialog_ViewBinding implements Unbinder {
  private TiXianDialog target;

  /**
   * Both clickable views are held here so unbind can remove their listeners; the edit texts need
   * no such handle.
   */
  private View viewTvNegative;

  private View viewTvPositive;

  @UiThread
  public TiXianDialog_ViewBinding(TiXianDialog target) {
    // Uses the window's decor view as the search root, which only works once the dialog's content
    // view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianDialog_ViewBinding(final TiXianDialog target, View source) {
    this.target = target;

    View view;
    // Throws when et_money is missing or not an EditText, naming the field in the message.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_negative, "field 'tvNegative' and method 'onViewClicked'");
    target.tvNegative = Utils.castView(view, R.id.tv_negative, "field 'tvNegative'", TextView.class);
    viewTvNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, which is how one handler serves both buttons.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_positive, "field 'tvPositive' and method 'onViewClicked'");
    target.tvPositive = Utils.castView(view, R.id.tv_positive, "field 'tvPositive'", TextView.class);
    viewTvPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianDialog target = this.target;
    // The first unbind nulls target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoney = null;
    target.etCode = null;
    target.tvNegative = null;
    target.tvPositive = null;

    // Listeners come off before the references drop, so the views no longer point back into the
    // dialog.
    viewTvNegative.setOnClickListener(null);
    viewTvNegative = null;
    viewTvPositive.setOnClickListener(null);
    viewTvPositive = null;
  }
}
