// Stand-in for stripe-android (a billing service that can't run here): a payment intent and its state.
package com.stripe.android.model;

public final class PaymentIntent implements StripeIntent {

    private final String clientSecret;
    private final Status status;

    public PaymentIntent(String clientSecret, Status status) {
        this.clientSecret = clientSecret;
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public boolean requiresConfirmation() {
        return status == Status.RequiresConfirmation;
    }
}
