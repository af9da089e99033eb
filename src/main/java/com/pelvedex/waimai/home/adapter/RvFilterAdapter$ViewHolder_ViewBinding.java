/*
 * Binds a filter row's title text and its clickable container from the row view into the holder's
 * fields. unbind clears them again, and a second unbind throws IllegalStateException because the
 * stored target is already null.
 */
package com.pelvedex.waimai.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class RvFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RvFilterAdapter.ViewHolder target;

    public RvFilterAdapter$ViewHolder_ViewBinding(RvFilterAdapter.ViewHolder target, View source) {
        this.target = target;

        // Both ids must exist in the item layout with these widget types, or construction throws.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RvFilterAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rlItem = null;
    }
}
