/*
 * Looks up the search screen's city label, cancel button, search field and result list in a view
 * tree and stores them in the activity's fields. It also routes clicks on the cancel button to the
 * activity's onClick through a debouncing listener. The one-argument constructor searches the
 * window's decor view. unbind clears the fields and the click listener, so the activity no longer
 * holds those views.
 */
package com.pelvedex.waimai.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class SearchAddressActivity_ViewBinding implements Unbinder {
    private SearchAddressActivity target;

    /**
     * Held apart from target.tvCancel so that unbind can still remove the click listener after the
     * activity's fields are nulled.
     */
    private View tvCancelView;

    public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchAddressActivity_ViewBinding(final SearchAddressActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type, so
        // the layout must contain all four views.
        target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // DebouncingOnClickListener filters clicks that come in quick succession, so a rapid
        // double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvSearchAddress = Utils.findRequiredViewAsType(source, R.id.rv_search_address, "field 'rvSearchAddress'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchAddressActivity target = this.target;
        // A second call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCityName = null;
        target.tvCancel = null;
        target.etSearch = null;
        target.rvSearchAddress = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
