/*
 * Binds SplashActivity's banner, count text, ad frame and root frame by id into its fields, and
 * routes taps on the count text to onViewClicked through a debouncing listener. The one-argument
 * constructor searches the window's decor view. unbind clears the fields and the listener, and
 * works only once: a second call finds target null and throws IllegalStateException.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.coorchice.library.SuperTextView;
import com.pelvedex.waimai.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept here so unbind can still remove the click listener after the activity's countTv field has
   * been cleared.
   */
  private View viewCountTv;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    // Each findRequired call throws if the id is missing in source, so the layout must contain
    // every one of these views.
    view = Utils.findRequiredView(source, R.id.count_tv, "field 'countTv' and method 'onViewClicked'");
    target.countTv = Utils.castView(view, R.id.count_tv, "field 'countTv'", SuperTextView.class);
    viewCountTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ffAd = Utils.findRequiredViewAsType(source, R.id.ff_ad, "field 'ffAd'", FrameLayout.class);
    target.ffRoot = Utils.findRequiredViewAsType(source, R.id.ff_root, "field 'ffRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.countTv = null;
    target.ffAd = null;
    target.ffRoot = null;

    // The listener is removed as well because it holds the activity through the final target
    // captured above.
    viewCountTv.setOnClickListener(null);
    viewCountTv = null;
  }
}
