// Part of the stand-in for the app's server (see StubServer): the paths of the shop page, its products, coupons and the shop search.
package com.pelvedex.stubserver;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(StubServer s) {
    }
}
