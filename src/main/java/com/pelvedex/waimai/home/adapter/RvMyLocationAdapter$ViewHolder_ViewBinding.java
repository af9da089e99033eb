/*
 * Finds an address row's container, main title and subtitle in the row view and stores them on the
 * holder. All three ids must exist in the item layout with these widget types, or construction
 * throws. unbind nulls the fields and drops its reference to the holder, so calling it a second
 * time throws IllegalStateException.
 */
package com.pelvedex.waimai.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class RvMyLocationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RvMyLocationAdapter.ViewHolder target;

    public RvMyLocationAdapter$ViewHolder_ViewBinding(RvMyLocationAdapter.ViewHolder target,
                                                      View source) {
        this.target = target;

        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'",
                RelativeLayout.class);
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title,
                "field 'tvMainTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title,
                "field 'tvSubTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        RvMyLocationAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlItem = null;
        target.tvMainTitle = null;
        target.tvSubTitle = null;
    }
}
