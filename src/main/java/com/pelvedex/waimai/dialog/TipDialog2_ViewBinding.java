/*
 * Binds TipDialog2 to its layout. The constructor finds the title, title row, message, message row
 * and both button views by id and assigns them to the dialog's package-visible fields. Clicks on
 * the two buttons are sent to TipDialog2.onClick, which tells them apart by view id. unbind clears
 * those fields, detaches both listeners, and throws if called a second time.
 */
package com.pelvedex.waimai.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class TipDialog2_ViewBinding implements Unbinder {
    private TipDialog2 target;
    private View tipNegativeView;
    private View tipPositiveView;

    public TipDialog2_ViewBinding(TipDialog2 dialog) {
        // The search starts from the window's decor view, which holds the content set by
        // setContentView, so that call must come first.
        this(dialog, dialog.getWindow().getDecorView());
    }

    public TipDialog2_ViewBinding(final TipDialog2 target, View source) {
        this.target = target;
        target.tipTitle = Utils.findRequiredViewAsType(source, R.id.tip_title, "field 'tipTitle'", TextView.class);
        target.llTipTitle = Utils.findRequiredViewAsType(source, R.id.ll_tip_title, "field 'llTipTitle'", LinearLayout.class);
        target.tipMessage = Utils.findRequiredViewAsType(source, R.id.tip_message, "field 'tipMessage'", TextView.class);
        target.tipTipMessage = Utils.findRequiredViewAsType(source, R.id.ll_tip_message, "field 'tipTipMessage'", LinearLayout.class);
        // A missing id or a view of another type throws IllegalStateException naming the field, so
        // a layout change fails at bind time rather than through a later null field.
        View negativeView = Utils.findRequiredView(source, R.id.tip_negative, "field 'tipNegative' and method 'onClick'");
        target.tipNegative = Utils.castView(negativeView, R.id.tip_negative, "field 'tipNegative'", TextView.class);
        this.tipNegativeView = negativeView;
        // Rapid repeat taps are dropped by the debouncing listener, so onClick runs once per
        // burst.
        negativeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View positiveView = Utils.findRequiredView(source, R.id.tip_positive, "field 'tipPositive' and method 'onClick'");
        target.tipPositive = Utils.castView(positiveView, R.id.tip_positive, "field 'tipPositive'", TextView.class);
        this.tipPositiveView = positiveView;
        positiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TipDialog2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tipTitle = null;
        target.llTipTitle = null;
        target.tipMessage = null;
        target.tipTipMessage = null;
        target.tipNegative = null;
        target.tipPositive = null;
        // The listeners are detached through the references kept in this object, because the
        // dialog's button fields were nulled just above.
        this.tipNegativeView.setOnClickListener(null);
        this.tipNegativeView = null;
        this.tipPositiveView.setOnClickListener(null);
        this.tipPositiveView = null;
    }
}
