// Part of the stand-in for the app's server (see StubServer): the paths of the member: sign-in, account, coupons, red envelopes, points, messages, favourites.
package com.pelvedex.stubserver;

final class MemberRoutes {

    private MemberRoutes() {
    }

    static void register(StubServer s) {
    }
}
