// Stand-in for stripe-android (a billing service that can't run here): the card to tokenize.
package com.stripe.android.model;

public final class CardParams {

    public CardParams(String number, int expMonth, int expYear, String cvc, String name) {
    }
}
