// Part of the stand-in for the app's server (see StubServer): the paths of payment, balance, cards and delivery cards.
package com.pelvedex.stubserver;

final class PayRoutes {

    private PayRoutes() {
    }

    static void register(StubServer s) {
    }
}
