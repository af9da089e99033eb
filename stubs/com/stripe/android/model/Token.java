// Stand-in for stripe-android (a billing service that can't run here): a card token.
package com.stripe.android.model;

public final class Token {

    private Token() {
    }

    public String getId() {
        return null;
    }
}
