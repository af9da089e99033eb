/*
 * Links the views of the pay screen's layout to fields of a ToPayActivity and later clears them.
 * The constructor finds each view by id under a root view, checks its type and stores it in the
 * activity. unbind nulls those same fields, and it works only once per binding.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class ToPayActivity_ViewBinding implements Unbinder {
    private ToPayActivity target;

    public ToPayActivity_ViewBinding(ToPayActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content view
        // must already be set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ToPayActivity_ViewBinding(ToPayActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.OrderId, "field 'mTvOrderId'", TextView.class);
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.PayMoney, "field 'mTvPayMoney'", TextView.class);
        target.mLayalipay = Utils.findRequiredViewAsType(source, R.id.layzhifubao, "field 'mLayalipay'", LinearLayout.class);
        target.mIvalipay = Utils.findRequiredViewAsType(source, R.id.mIvAlipay, "field 'mIvalipay'", ImageView.class);
        target.mLaywechat = Utils.findRequiredViewAsType(source, R.id.wechat_ll, "field 'mLaywechat'", LinearLayout.class);
        target.mIvwechat = Utils.findRequiredViewAsType(source, R.id.mIvwechat, "field 'mIvwechat'", ImageView.class);
        target.mlaybalance = Utils.findRequiredViewAsType(source, R.id.layyue, "field 'mlaybalance'", LinearLayout.class);
        target.mIvbalance = Utils.findRequiredViewAsType(source, R.id.mIvyue, "field 'mIvbalance'", ImageView.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.submit_bt, "field 'mTvSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        ToPayActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.mTvOrderId = null;
        target.mTvPayMoney = null;
        target.mLayalipay = null;
        target.mIvalipay = null;
        target.mLaywechat = null;
        target.mIvwechat = null;
        target.mlaybalance = null;
        target.mIvbalance = null;
        target.mTvSubmit = null;
    }
}
