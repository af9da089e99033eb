/*
 * Checks that JHRoute.route sends an http link under Api.URL to WebViewActivity, and that the
 * activity, built from the very Intent that was started, loads that URL unchanged in its WebView.
 */
package com.pelvedex.waimai.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.JHRoute;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web link (here the privacy policy page of the server) opens in WebViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void webLinkOpensThePageInWebViewActivity() {
        // Api.URL is static and shared across tests, so it is set here to give the page URL a
        // known base.
        Api.URL = "http://localhost:8080/";
        String url = Api.URL + "page/privacypolicy.html";
        JHRoute.route(url);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // Building the activity from the captured Intent keeps the extras route put in it, which
        // is how the URL reaches the WebView.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
