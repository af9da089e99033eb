package com.pelvedex.waimai.home.fragment;

import static com.pelvedex.testing.Screens.await;
import static com.pelvedex.testing.Screens.visibleFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvedex.testing.Screens;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The 头条 web tab from the app's start: the served page's title in the header, a tel: link to the
 * dialer, another site's link to the browser, a served page's JHAPP call, back through the history
 * and then to the first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTabTest {

    @Rule
    public final Screens.Server server = new Screens.Server(true);

    /** Plays the browser engine, which Robolectric lacks: fetches the page the view loaded, keeps it in the history, reports its title. */
    private static String load(WebView web) throws IOException {
        String url = shadowOf(web).getLastLoadedUrl();
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, find(html, "<title>(.*?)</title>"));
        return html;
    }

    private static String find(String html, String regex) {
        Matcher m = Pattern.compile(regex).matcher(html);
        assertTrue(regex, m.find());
        return m.group(1);
    }

    @Test
    public void toplineShowsItsTitleDialsPaysThroughTheBridgeAndGoesBack() throws Exception {
        MainActivity main = Screens.startApp();
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        await(() -> bar.getChildCount() == 7);
        bar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebFragment tab = (WebFragment) visibleFragment(main);
        WebView web = tab.getView().findViewById(R.id.fw_web);
        TextView title = tab.getView().findViewById(R.id.tv_title);
        String topline = server.stub.baseUrl() + "page/topline.html";
        assertEquals(topline, shadowOf(web).getLastLoadedUrl());
        load(web);
        assertEquals("头条", title.getText().toString());

        // A link to web order 9001's page opens in place.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.stub.baseUrl() + "page/order-9001.html");
        String page = load(web);
        assertEquals("积分商城订单", title.getText().toString());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, find(page, "href=\"(tel:[^\"]+)\""));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+34910000000", dial.getDataString());

        // A link to another site goes to the browser; the tab, with its JHAPP, stays on its page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/news");
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://example.org/news", browse.getDataString());
        assertEquals(server.stub.baseUrl() + "page/order-9001.html", shadowOf(web).getLastLoadedUrl());

        // The page's pay button: JHAPP.onPayment with the order; paid from the balance, the tab goes back a page.
        Object bridge = shadowOf(web).getJavascriptInterface("JHAPP");
        Method onPayment = bridge.getClass().getMethod("onPayment", String.class);
        onPayment.setAccessible(true);
        onPayment.invoke(bridge, find(page, "JHAPP\\.onPayment\\(JSON\\.stringify\\((\\{.*?\\})\\)\\)"));
        await(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(topline, web.getUrl());

        // Back with no page left goes to the first tab.
        tab.getView().findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleFragment(main) instanceof HomeFragment);
    }
}
