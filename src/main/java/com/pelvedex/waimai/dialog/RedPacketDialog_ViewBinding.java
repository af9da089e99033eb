/*
 * Binds a RedPacketDialog to its views. It looks up the close image, the background image and the
 * list, and hooks debouncing listeners on iv_close and tvGetRedPacket. Both listeners call the
 * dialog's onClick, which tells the two views apart by id. tvGetRedPacket has no field in the
 * dialog, so it is kept only here, for unbinding. unbind clears the dialog's fields and listeners
 * and may be called only once.
 */
package com.pelvedex.waimai.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class RedPacketDialog_ViewBinding implements Unbinder {
  private RedPacketDialog target;

  private View view7f0902f9;

  private View view7f090864;

  public RedPacketDialog_ViewBinding(RedPacketDialog target) {
    // Searches the window's decor view, which holds the dialog's views only after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketDialog_ViewBinding(final RedPacketDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0902f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.rvRedPacket = Utils.findRequiredViewAsType(source, R.id.rvRedPacket, "field 'rvRedPacket'", RecyclerView.class);
    // This view is looked up only for its click. The description says "method" because no field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.tvGetRedPacket, "method 'onClick'");
    view7f090864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivBackground = null;
    target.rvRedPacket = null;

    // Detaching the listeners breaks the link from the views back to the dialog that each
    // anonymous listener holds.
    view7f0902f9.setOnClickListener(null);
    view7f0902f9 = null;
    view7f090864.setOnClickListener(null);
    view7f090864 = null;
  }
}
