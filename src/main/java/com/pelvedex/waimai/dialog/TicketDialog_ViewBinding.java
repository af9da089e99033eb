/*
 * Connects a TicketDialog to its layout through ButterKnife. The constructor looks up six views by
 * resource id, stores them in the dialog's fields, and routes clicks on the negative and positive
 * views to the dialog's onClick. unbind reverses this by nulling those fields and removing the two
 * click listeners, and it may run only once per binding object. The two button views are also kept
 * here, so unbind can still detach their listeners after the dialog's fields are cleared.
 */
package com.pelvedex.waimai.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvedex.waimai.R;

public class TicketDialog_ViewBinding implements Unbinder {
    private TicketDialog target;
    private View ticketNegativeView;
    private View ticketPositiveView;

    public TicketDialog_ViewBinding(TicketDialog dialog) {
        // The dialog window's decor view is the root searched for every id. This constructor
        // therefore needs the window to exist and its content to be set already, or the required
        // lookups throw.
        this(dialog, dialog.getWindow().getDecorView());
    }

    public TicketDialog_ViewBinding(final TicketDialog target, View source) {
        this.target = target;
        target.ticketInfoTitle = Utils.findRequiredViewAsType(source, R.id.ticket_info_title, "field 'ticketInfoTitle'", TextView.class);
        target.ticketInfoContent = Utils.findRequiredViewAsType(source, R.id.ticket_info_content, "field 'ticketInfoContent'", TextView.class);
        target.ticketImage = Utils.findRequiredViewAsType(source, R.id.ticket_image, "field 'ticketImage'", ImageView.class);
        target.tipTicketImage = Utils.findRequiredViewAsType(source, R.id.ll_ticket_image, "field 'tipTicketImage'", LinearLayout.class);
        // The view is fetched untyped first so that the same instance can be cast for the field
        // and also given a listener. The description string names both uses in the exception that
        // a missing id raises.
        View negativeView = Utils.findRequiredView(source, R.id.ticket_negative, "field 'ticketNegative' and method 'onClick'");
        target.ticketNegative = Utils.castView(negativeView, R.id.ticket_negative, "field 'ticketNegative'", TextView.class);
        this.ticketNegativeView = negativeView;
        // The debouncing listener lets one click through and drops further clicks until the main
        // thread posts again, so a double tap does not fire onClick twice.
        negativeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View positiveView = Utils.findRequiredView(source, R.id.ticket_positive, "field 'ticketPositive' and method 'onClick'");
        target.ticketPositive = Utils.castView(positiveView, R.id.ticket_positive, "field 'ticketPositive'", TextView.class);
        this.ticketPositiveView = positiveView;
        positiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TicketDialog target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ticketInfoTitle = null;
        target.ticketInfoContent = null;
        target.ticketImage = null;
        target.tipTicketImage = null;
        target.ticketNegative = null;
        target.ticketPositive = null;
        this.ticketNegativeView.setOnClickListener(null);
        this.ticketNegativeView = null;
        this.ticketPositiveView.setOnClickListener(null);
        this.ticketPositiveView = null;
    }
}
