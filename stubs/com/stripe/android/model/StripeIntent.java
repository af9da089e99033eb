// Stand-in for stripe-android (a billing service that can't run here): the states of an intent.
package com.stripe.android.model;

public interface StripeIntent {

    enum Status {
        RequiresPaymentMethod,
        RequiresConfirmation,
        Succeeded
    }
}
