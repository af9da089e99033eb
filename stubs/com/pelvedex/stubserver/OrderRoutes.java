// Part of the stand-in for the app's server (see StubServer): the paths of takeaway orders: confirm, create, list, status.
package com.pelvedex.stubserver;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(StubServer s) {
    }
}
