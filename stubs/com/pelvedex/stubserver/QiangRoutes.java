// Part of the stand-in for the app's server (see StubServer): the paths of rush buy (group buying): details, orders, tickets, comments.
package com.pelvedex.stubserver;

final class QiangRoutes {

    private QiangRoutes() {
    }

    static void register(StubServer s) {
    }
}
