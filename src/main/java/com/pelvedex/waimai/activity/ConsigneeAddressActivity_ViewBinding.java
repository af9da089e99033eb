/*
 * Binds the consignee address screen's views to fields of its activity and sends two taps to the
 * activity's onClick. The constructor finds each view by id under a given root, casts it to the
 * field's type and stores it. Views that carry a click handler are also kept in this binding.
 * unbind may run only once; it clears the activity's fields and detaches the listeners.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ConsigneeAddressActivity_ViewBinding implements Unbinder {
    private ConsigneeAddressActivity target;
    private View ivBackView;
    private View tvAddAdressView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set;
     * if an id is missing, a required lookup throws.
     */
    public ConsigneeAddressActivity_ViewBinding(ConsigneeAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConsigneeAddressActivity_ViewBinding(ConsigneeAddressActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.adressRecycleView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'adressRecycleView'", LRecyclerView.class);
        target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", MultipleStatusView.class);
        // Only the click is bound here. The activity has no field for this view, so the binding
        // holds it just to detach the listener later.
        View view2 = Utils.findRequiredView(source, R.id.tv_add_adress, "method 'onClick'");
        this.tvAddAdressView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ConsigneeAddressActivity target = this.target;
        // A null target means unbind already ran, because the reference is cleared first; a second
        // call fails instead of touching the views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.adressRecycleView = null;
        target.statusview = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.tvAddAdressView.setOnClickListener(null);
        this.tvAddAdressView = null;
    }
}
