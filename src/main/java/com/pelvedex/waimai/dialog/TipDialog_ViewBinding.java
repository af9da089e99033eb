/*
 * Connects a TipDialog to its layout by id. The title text and row, the message text and row, and
 * the negative and positive buttons are looked up once in the constructor and written into the
 * dialog's fields, and both buttons forward clicks to the dialog's onClick. The two button views
 * are also held here so that unbind can remove their listeners; unbind then empties the dialog's
 * fields and refuses to run twice.
 */
package com.pelvedex.waimai.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class TipDialog_ViewBinding implements Unbinder {
    private TipDialog target;
    private View tipNegativeView;
    private View tipPositiveView;

    public TipDialog_ViewBinding(TipDialog dialog) {
        // Lookups start at the decor view, so the dialog's content view must already be set before
        // this runs.
        this(dialog, dialog.getWindow().getDecorView());
    }

    public TipDialog_ViewBinding(final TipDialog target, View source) {
        this.target = target;
        target.tipTitle = Utils.findRequiredViewAsType(source, R.id.tip_title, "field 'tipTitle'", TextView.class);
        target.llTipTitle = Utils.findRequiredViewAsType(source, R.id.ll_tip_title, "field 'llTipTitle'", LinearLayout.class);
        target.tipMessage = Utils.findRequiredViewAsType(source, R.id.tip_message, "field 'tipMessage'", TextView.class);
        target.tipTipMessage = Utils.findRequiredViewAsType(source, R.id.ll_tip_message, "field 'tipTipMessage'", LinearLayout.class);
        // Using findRequiredView and then castView, rather than one typed lookup, keeps the raw
        // View for the listener while still checking that it is a TextView.
        View negativeView = Utils.findRequiredView(source, R.id.tip_negative, "field 'tipNegative' and method 'onClick'");
        target.tipNegative = Utils.castView(negativeView, R.id.tip_negative, "field 'tipNegative'", TextView.class);
        this.tipNegativeView = negativeView;
        negativeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View positiveView = Utils.findRequiredView(source, R.id.tip_positive, "field 'tipPositive' and method 'onClick'");
        target.tipPositive = Utils.castView(positiveView, R.id.tip_positive, "field 'tipPositive'", TextView.class);
        this.tipPositiveView = positiveView;
        // Both listeners call the same onClick, leaving the dialog to branch on the view id.
        positiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TipDialog target = this.target;
        // A null target means unbind already ran. Throwing here stops a second pass from
        // dereferencing the nulled button views.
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
        this.tipNegativeView.setOnClickListener(null);
        this.tipNegativeView = null;
        this.tipPositiveView.setOnClickListener(null);
        this.tipPositiveView = null;
    }
}
