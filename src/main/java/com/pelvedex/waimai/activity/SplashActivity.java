/*
 * Shows a splash screen that either plays a timed ad banner or goes straight on to the main
 * screen. initView sets up the full-screen layout and a default notification channel. initData
 * then loads the cached ad list from Hawk and requests runtime permissions. However the request
 * ends, a SET_ADV message filters the ads by their start and end times. If at least one ad is
 * left, the banner and a 3.5 second countdown start, and the screen is left when the countdown
 * ends, the skip label is tapped or a banner is tapped; if none is left, init opens the main
 * screen at once.
 */
package com.pelvedex.waimai.activity;

import android.Manifest;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.common.listener.PermissionListener;
import com.pelvedex.common.model.AdvBean;
import com.pelvedex.common.utils.NotificationUtils;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.MyApplication;
import com.pelvedex.waimai.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends SwipeBaseActivity {


    private final int GET_WECHAT_INFO = 256;
    private final int SET_ADV = 272;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.count_tv)
    SuperTextView countTv;
    @BindView(R.id.ff_ad)
    FrameLayout ffAd;
    @BindView(R.id.ff_root)
    FrameLayout ffRoot;
    private ArrayList<String> bannerImages;
    private List<AdvBean.ItemsEntity> advItems;
    /**
     * 3500 ms in total with a tick every 1000 ms; onTick shows the whole seconds left, so about
     * 2500 ms remaining displays 2.
     */
    private Countdown mCountdown = new Countdown(3500, 1000);

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_ADV:

                    bannerImages = new ArrayList<>();
                    List<AdvBean.ItemsEntity> shown = new ArrayList<>();
                    /**
                     * 是否活动开始后显示
                     * */
                    if (advItems != null && advItems.size() > 0) {
                        for (int i = 0; i < advItems.size(); i++) {
                            AdvBean.ItemsEntity itemsEntity = advItems.get(i);
                            // An ad is kept when its stime is 0 or passes Utils.CompareTime, and
                            // its ltime is 0 or fails that check; a zero in either field leaves
                            // that side unbounded.
                            if ((0 == itemsEntity.stime || Utils.CompareTime(itemsEntity.stime)) && (itemsEntity.ltime == 0 || !Utils.CompareTime(itemsEntity.ltime))) {
                                bannerImages.add(itemsEntity.thumb);
                                shown.add(itemsEntity);
                            }
                        }
                    }
                    // The banner's clicks read the ads it shows.
                    advItems = shown;
                    // If no ad is left after filtering, the ad frame is hidden and init moves to
                    // the main screen without any countdown.
                    if (bannerImages.size() > 0) {
                        initBanner(bannerImages);
                    } else {
                        ffAd.setVisibility(View.GONE);
                        init();
                    }

                    break;
            }
        }
    };

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splish);
        ButterKnife.bind(this);

        NotificationUtils.INSTANCE.createDefaultChannel(MyApplication.getContext());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling init after the activity is destroyed, for example
        // after a banner tap has already finished it.
        mCountdown.cancel();
    }

    @Override
    protected void initData() {
        advItems = new ArrayList<>();
        // Hawk.get returns whatever list was cached under advkey, which can be null; the SET_ADV
        // branch checks for null before reading it, so the empty list from the previous line is
        // simply replaced.
        advItems = Hawk.get("advkey");

        handler.sendEmptyMessage(GET_WECHAT_INFO);

        requestPermission();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // toSet is cleared before the request so that one resume triggers at most one new
        // permission request.
        if (toSet) {
            toSet = false;
            requestPermission();
        }
    }

    private String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private void requestPermission() {


        // Both outcomes post SET_ADV, so the splash continues to the ad step whether or not any
        // permission was granted.
        requestRuntimePermission(permission, new PermissionListener() {
            @Override
            public void onGranted() {

                handler.sendEmptyMessage(SET_ADV);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                handler.sendEmptyMessage(SET_ADV);
            }
        });
    }

    public String getUserAgent() {
        WebView webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        return settings.getUserAgentString() + "com.aioeuropa.android";
    }

    class Countdown extends CountDownTimer {

        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * When the countdown runs out, the splash moves on to the main screen in the same way the
         * skip label does.
         */
        @Override
        public void onFinish() {
            init();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            countTv.setText(String.format(getString(R.string.jumpXseconds), millisUntilFinished / 1000));
        }
    }

    private void init() {

        // Opens the main screen through Utils.goMain and finishes the splash, so it is removed
        // from the back stack.
        Utils.goMain(this);
        finish();
    }

    private void initBanner(List<String> list) {
        mCountdown.start();
        ffAd.setVisibility(View.VISIBLE);

        // startTurning receives Integer.MAX_VALUE ms, about 24.8 days, so the pages do not turn by
        // themselves during the 3.5 second splash.
        banner.setPages(() -> new LocalImageHolderView(), list)
                .startTurning(Integer.MAX_VALUE)
                .setPageIndicator(new int[]{R.mipmap.icon_banner_normal, R.mipmap.icon_banner_choose})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener((position) -> {
                    // position indexes advItems, which after filtering holds only the shown ads in
                    // banner order; only links beginning with http are followed, and a tap inside
                    // the fast-double-click window is ignored.
                    if (!Utils.isFastDoubleClick() && !TextUtils.isEmpty(advItems.get(position).link) && advItems.get(position).link.startsWith("http")) {
                            Utils.dealWithHomeLink(this, advItems.get(position).link, "splash");
                           finish();
                    }
                });
    }


    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // Each holder creates one ImageView with FIT_XY scaling, which stretches the picture
            // to the banner's size whatever its aspect ratio.
            imageView = new ImageView(context);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            Glide.with(context).load("" + data).into(imageView);
        }
    }

    /**
     * The countdown label also serves as a skip button.
     */
    @OnClick(R.id.count_tv)
    public void onViewClicked() {
        init();
    }
}
