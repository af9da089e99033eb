/*
 * Opens the URL extra in a WebView with JavaScript and DOM storage turned on, and uses the app's
 * user agent when one is set. Page titles fill the title bar, and tel: links open the dialler.
 * Both the title-bar back button and the system back step through page history before closing. The
 * WebView is destroyed together with the activity.
 */
package com.pelvedex.waimai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.MyApplication;
import com.pelvedex.waimai.R;

/**
 * Shows the web page named by the URL extra; the page title fills the title bar and back steps
 * back in the page history first.
 */
public class WebViewActivity extends AppCompatActivity {
    /** Extra key of the address to open (JHRoute puts it as "url"). */
    public static final String URL = "url";

    private WebView webView;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        WebSettings settings = webView.getSettings();
        // A null or empty user agent leaves the WebView's own string in place.
        if (!TextUtils.isEmpty(MyApplication.userAgent)) {
            settings.setUserAgentString(MyApplication.userAgent);
        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Phone links go to the dialler; other links stay in this page.
                if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                }
                // Returning false lets the WebView load the link itself.
                return false;
            }
        });

        String url = getIntent().getStringExtra(URL);
        // With no URL the page stays blank, and cookies are synced only for a URL that will
        // actually load.
        if (!TextUtils.isEmpty(url)) {
            // Runs before loadUrl, passing the cookies CookieManager already holds for that URL.
            Utils.synCookies(this, url, CookieManager.getInstance().getCookie(url));
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // canGoBack is false on the first page, so back then closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView when the activity ends.
        webView.destroy();
        super.onDestroy();
    }
}
