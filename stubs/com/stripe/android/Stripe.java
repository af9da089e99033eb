// Stand-in for stripe-android's Stripe client. Stripe is a billing service that can't be reached
// here: there is no card authentication page, so a confirmation is answered at once, unpaid (the
// intent still needs a payment method), and no card can be registered. It never reports a payment
// as succeeded by itself.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.stripe.android.model.CardParams;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.model.Token;

public class Stripe {

    /** The request code the confirmation's result comes back under. */
    public static final int PAYMENT_REQUEST_CODE = 50000;
    private static final String EXTRA_CLIENT_SECRET = "stripe_client_secret";

    public Stripe(Context context, String publishableKey) {
    }

    /** Hands the fragment its result at once: cancelled, as no authentication can take place. */
    public void confirmPayment(Fragment fragment, ConfirmPaymentIntentParams params) {
        Intent data = new Intent().putExtra(EXTRA_CLIENT_SECRET, params.getClientSecret());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) {
                fragment.onActivityResult(PAYMENT_REQUEST_CODE, Activity.RESULT_CANCELED, data);
            }
        });
    }

    /** No card can be registered with the service from here: the callback hears an error. */
    public void createCardToken(CardParams card, ApiResultCallback<Token> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(new IllegalStateException("card service not available")));
    }

    /** True when the result is a confirmation's; the callback then hears an unpaid intent. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null) {
            return false;
        }
        String secret = data.getStringExtra(EXTRA_CLIENT_SECRET);
        callback.onSuccess(new PaymentIntentResult(new PaymentIntent(secret, StripeIntent.Status.RequiresPaymentMethod)));
        return true;
    }
}
