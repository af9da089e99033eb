// Part of the stand-in for the app's server (see StubServer): the paths of the home tab: addresses, places, cities, search.
package com.pelvedex.stubserver;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StubServer s) {
    }
}
