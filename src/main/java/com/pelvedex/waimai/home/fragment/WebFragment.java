/*
 * Shows a web page inside a fragment and lets that page's script start payments and navigation
 * through a bridge object named JHAPP. Bridge calls arrive on a WebView thread, so each one is
 * wrapped in a Message and handled by mHandler. The handler either gives a parsed WebPaymentJson
 * to the presenter, posts the order to client/payment/order, opens ToPayNewActivity, or routes a
 * link. The server reply to that post decides between going back and handing the order data to one
 * shared WaiMaiPay. Card payments that need 3DS go through Stripe confirmPayment, whose result
 * returns in onActivityResult and, on success, loads the saved backUrl.
 */
package com.pelvedex.waimai.home.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvedex.common.model.Data_WaiMai_PayOrder;
import com.pelvedex.common.model.Response_WaiMai_PayOrder;
import com.pelvedex.common.model.WebPaymentJson;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.JHRoute;
import com.pelvedex.common.utils.LogUtil;
import com.pelvedex.common.utils.OnRequestSuccessCallback;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.common.utils.WaiMaiPay;
import com.pelvedex.waimai.MyApplication;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.MainActivity;
import com.pelvedex.waimai.activity.ToPayNewActivity;
import com.pelvedex.waimai.interfaces.WebPayContact;
import com.pelvedex.waimai.interfaces.imp.ImpWebPayPresenter;
import com.pelvedex.waimai.utils.ScreenUtils;
import com.google.gson.Gson;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends Fragment implements WebPayContact.WebPayView, ImpWebPayPresenter.StripeSCAListener {

    public static final String TAG = "WebFragment";

    /**
     * Message codes that tell bridge calls apart in mHandler; the values only need to differ from
     * one another.
     */
    private static final int PAYMENT = 291; //支付
    private static final int PAYMENT_CODE = 292;
    private static final int TITLE_CONFIG = 293;
    private static final int SHOP_PAGE = 294; //跳转到店铺页

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fw_web)
    WebView fwWeb;


    private String mUrl = "";

    private WaiMaiPay mWaiMaiPay;
    /**
     * Only the PAYMENT_CODE path sets this, and a successful Stripe result reads it; if that path
     * never ran it stays null, and onReback then does nothing.
     */
    private String backUrl; //支付成功返回地址
    //在主线程处理JS发来的消息
    private Handler mHandler=new Handler(){

        // msg.obj always holds the raw string the page passed to the bridge, so each case parses
        // it itself before touching views or the presenter.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            switch (msg.what){
                case PAYMENT_CODE:
                    WebPaymentJson webPaymentResult = gson.fromJson((String) msg.obj, WebPaymentJson.class);
                    // The return address is kept before goToPay so that a later 3DS confirmation
                    // in onActivityResult can send the page back to it.
                    backUrl = webPaymentResult.getRebackurl();
                    /**
                     * 网页直接调起支付
                     */
                    webPayPresenter.goToPay(webPaymentResult);
                    break;
                case PAYMENT:
                    WebPaymentJson webPaymentJson = gson.fromJson((String) msg.obj, WebPaymentJson.class);
                    double amount = webPaymentJson.getAmount();
                    String order_id = webPaymentJson.getOrder_id();
                    String code = webPaymentJson.getCode();
                    String rebackurl = webPaymentJson.getRebackurl();
                    // Example: code "alipay" posts the order directly through payOrder, while an
                    // empty code or any code outside these three opens ToPayNewActivity instead.
                    if(!TextUtils.isEmpty(code) && ("money".equals(code) || "alipay".equals(code) || "yabandwxpay".equals(code))) {
                        payOrder(order_id, code,amount);
                    }else {
                        // The activity gets the amount, the order id, TO_WEBVIEW as its origin and
                        // rebackurl as BACK_URL.
                        Intent toPayIntent = new Intent(getContext(), ToPayNewActivity.class);
                        toPayIntent.putExtra(ToPayNewActivity.MONEY,amount);
                        toPayIntent.putExtra(ToPayNewActivity.ORDER_ID,order_id);
                        toPayIntent.putExtra(ToPayNewActivity.FROM,ToPayNewActivity.TO_WEBVIEW);
                        toPayIntent.putExtra(ToPayNewActivity.BACK_URL,rebackurl);
                        startActivity(toPayIntent);
                    }

                    break;
                case TITLE_CONFIG://设置标题
                    String titleConfig = (String) msg.obj;
                    try {
                        // Both keys must be present, because get throws JSONException for a
                        // missing key (caught below) before either view changes. A showBack of "0"
                        // hides the back arrow and any other value shows it.
                        JSONObject titleObj=new JSONObject(titleConfig);
                        String title = (String) titleObj.get("title");
                        String showBack = (String) titleObj.get("showBack");
                        if (!TextUtils.isEmpty(title))
                            tvTitle.setText(title);
                        if ("0".equals(showBack)) {
                            ivBack.setVisibility(View.GONE);
                        } else {
                            ivBack.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case SHOP_PAGE://跳转到店铺页
                    // The link goes to JHRoute unchanged.
                    String link = (String) msg.obj;
                    JHRoute.route(link);
                    break;
            }
        }
    };

    private WebPayContact.WebPayPresenter webPayPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter receives this fragment twice: once as its view for errors and return
        // addresses, and once as the listener for 3DS requests.
        webPayPresenter = new ImpWebPayPresenter(this, getContext(), this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing or empty "url" argument leaves mUrl as "", and that empty string is what
            // gets loaded.
            String url = arguments.getString("url");
            if(!TextUtils.isEmpty(url)){
                mUrl = url;
            }
        }


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        ButterKnife.bind(this,view);

        ScreenUtils.setImmersive(getContext(), llRoot);

        ivBack.setOnClickListener(v -> goBack());

        WebSettings webSettings=fwWeb.getSettings();
        //得到UA
        webSettings.getUserAgentString();
        //设置UA
        webSettings.setUserAgentString(MyApplication.userAgent);
        // 开启javaScript支持
        webSettings.setJavaScriptEnabled(true);

        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //开启数据库
        webSettings.setDatabaseEnabled(true);
        // 开启定位
        webSettings.setGeolocationEnabled(true);

        webSettings.setDomStorageEnabled(true);

        // Together with wide viewport support, this makes a page that lacks its own viewport
        // settings zoom out to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        fwWeb.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Every title the page reports replaces the toolbar title, including any title set
                // earlier by the bridge.
                tvTitle.setText(title);
            }
        });

        fwWeb.setWebViewClient(new WebViewClient(){

            // Newer platforms call the request overload and older ones call the string overload;
            // both go through jumpTo, so they behave the same.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url=request.getUrl().toString();
                return jumpTo(view,url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return jumpTo(view,url);
            }

        });
        // Registered before the first loadUrl, so the page's script can reach window.JHAPP.
        fwWeb.addJavascriptInterface(new JavascriptBridge(getContext()),"JHAPP");

        //添加cookie
        String url = mUrl;
        // The cookie currently stored for mUrl is read and handed to Utils.synCookies before the
        // page is loaded.
        String cookie = CookieManager.getInstance().getCookie(url); // 得到原有cookie

        Utils.synCookies(getContext(), url, cookie);

        fwWeb.loadUrl(mUrl);
        return view;
    }

    private boolean jumpTo(WebView view, String url) {
        if (url.startsWith("tel:")) {
            startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.parse(url)));
            return true;
        }
        // Only pages of the tab's own site open here, where JHAPP answers them; others go to the
        // browser.
        if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        view.loadUrl(url);
        return true;
    }

    /**
     * Called by the back arrow and after a successful payment. It steps back through the page
     * history first, then switches to the home tab when the host is MainActivity, and otherwise
     * does nothing.
     */
    private void goBack() {
        if (fwWeb.canGoBack()) { //如果有上一个页面则回退页面
            fwWeb.goBack();
            return;
        }
        if (getContext() instanceof MainActivity) {
            ((MainActivity)getContext()).selectHomePage();//回到首页
        }
    }

    /**
     *
     * JS调用android的方法
     */
    private class JavascriptBridge {

        private Context mContext;

        public JavascriptBridge(Context context){
            this.mContext=context;
        }

        /**
         * 支付 ---> 平台支付
         * @param webResultJson
         */
        @JavascriptInterface
        public void onPayment(String webResultJson){
            LogUtil.i("onPayment" + webResultJson);
            // Message.obtain takes a pooled message, and sending it to mHandler moves the work off
            // the WebView's bridge thread.
            Message msg= Message.obtain();
            msg.what=PAYMENT;
            msg.obj=webResultJson;
            mHandler.sendMessage(msg);
        }

        /**
         *
         * @param paramsResultJson  {"order_id":"订单ID","code":"三方ID","rebackurl":"支付回调成功后展示指定页面"}
         */
        @JavascriptInterface
        public void onPaymentByCode(String paramsResultJson){
            // The JSON is parsed on the handler side into WebPaymentJson, whose rebackurl becomes
            // backUrl.
            Message msg= Message.obtain();
            msg.obj=paramsResultJson;
            msg.what=PAYMENT_CODE;
            mHandler.sendMessage(msg);
        }


        /**
         * 跳转到某个店铺
         * @param link
         */
        @JavascriptInterface
        public void goJumpByLink(String link){
            LogUtil.d("link== " + link);
            // The link is routed by mHandler through JHRoute.
            Message msg= Message.obtain();
            msg.what=SHOP_PAGE;
            msg.obj=link;
            mHandler.sendMessage(msg);
        }

        /**
         * 标题配置，当前不做处理
         * @param titleConfig
         */
        @JavascriptInterface
        public void showBackBtnAndTitle(String titleConfig){
        }

    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void onPayError(String errStr) {
        // Used both for errors reported by the presenter and for every failed Stripe outcome.
        Toast.makeText(getContext(), errStr, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReback(String rebackurl) {
        // A null or empty address leaves the current page as it is.
        if(TextUtils.isEmpty(rebackurl)){
            return;
        }
        fwWeb.loadUrl(rebackurl);
    }

    /**
     * Posts {"order_id","code"} to the server; the amount is not sent. On error "0", the app goes
     * back when go_order_detail is "1" or the code is "money", and otherwise passes the reply data
     * to the payment gateway. Any other error value only shows the server message.
     */
    public void payOrder(String orderId, String paycode,double amount) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
            jsonObject.put("code", paycode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postData = jsonObject.toString();
        HttpUtils.postUrl(getContext(), "client/payment/order", postData, true, new OnRequestSuccessCallback() {

            @Override
            public void onBeforeAnimate() {
            }

            @Override
            public void onErrorAnimate() {
            }

            @Override
            public void onSuccess(String url, String responseStr) {
                Gson gsonRequest = new Gson();
                Response_WaiMai_PayOrder response = gsonRequest.fromJson(responseStr, Response_WaiMai_PayOrder.class);

                // error is compared as the string "0", so a reply without an error field cannot
                // take this branch.
                if (response.error.equals("0")) {
                    if(response.data.go_order_detail != null && "1".equals(response.data.go_order_detail))
                    {
                        ToastUtil.show(response.message);
                        goBack();
                    }
                    else
                    {
                        if (paycode.equals("money")) {
                            //钱包支付成功
                            ToastUtil.show(response.message);
                            goBack();

                        } else {
                            Data_WaiMai_PayOrder data_WaiMai_payOrder = response.data;
                            payOrder(paycode, data_WaiMai_payOrder);
                        }
                    }

                } else {
                    //返回提示错误信息
                    ToastUtil.show(response.message);
                }
            }
        });
    }

    /**
     * The listener always shows a success or failure toast, and leaves the page only when the
     * payment succeeds.
     */
    private void payOrder(String paycode, Data_WaiMai_PayOrder data_WaiMai_payOrder) {
        WaiMaiPay.OnPayListener refreshListener=new WaiMaiPay.OnPayListener(){
            @Override
            public void onFinish(boolean success) {
                String tip=getString(success?R.string.支付成功:R.string.支付失败);
                ToastUtil.show(tip);
                if(success){
                    goBack();
                }
            }
        };
        dealWithPayOrder(paycode,data_WaiMai_payOrder,refreshListener);
    }

    /**
     * 供其它类调用
     * @param paycode
     * @param data_WaiMai_payOrder
     * @param refreshListener
     */
    public void dealWithPayOrder(String paycode, Data_WaiMai_PayOrder data_WaiMai_payOrder,WaiMaiPay.OnPayListener refreshListener) {
        // WaiMaiPay is created on the first call and reused afterwards, so only the first caller's
        // listener receives results; listeners passed on later calls are dropped.
        if(mWaiMaiPay==null){
            mWaiMaiPay=new WaiMaiPay(getContext(),refreshListener);
        }
        mWaiMaiPay.pay(paycode,data_WaiMai_payOrder);
    }

    /**
     * 信用卡支付有3DS的调用
     * @param paymentSecret
     */
    @Override
    public void OnStripeSCARequire(String paymentSecret) {

        // The client secret comes from the presenter. Confirming with this fragment makes the
        // Stripe result come back through onActivityResult below.
        ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams.create(paymentSecret);
        MyApplication.mStripe.confirmPayment(this, confirmParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handle the result of stripe.confirmPayment
        MyApplication.mStripe.onPaymentResult(requestCode, data,
                new ApiResultCallback<PaymentIntentResult>() {
                    @Override
                    public void onSuccess(@NonNull PaymentIntentResult result) {
                        PaymentIntent paymentIntent = result.getIntent();
                        // Only Succeeded counts as paid and loads backUrl. Every other status,
                        // including one that still needs confirmation, shows the same failure
                        // message.
                        if (paymentIntent.getStatus() == StripeIntent.Status.Succeeded) {
                            ToastUtil.show(getString(R.string.支付成功));
                            onReback(backUrl);
                        } else if (paymentIntent.requiresConfirmation()) {
                            onPayError(getString(R.string.支付失败));
                        } else {
                            onPayError(getString(R.string.支付失败));
                        }
                    }

                    @Override
                    public void onError(@NonNull Exception e) {
                        onPayError(getString(R.string.支付失败));
                    }
                });
    }
}
