/*
 * Runs the app's main screen of bottom tabs, which are built from the home config the server
 * returns. initApp requests that config, records the city id and hands module10 to the bottom bar,
 * which creates one fragment for each tab. Tab fragments stay added and are only hidden or shown,
 * so a tab keeps its state when the user switches away. A rebuild removes every fragment before
 * the bar gets the new list. The loading bar is hidden when the request fails or when a tab calls
 * initialSuccessful.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.pelvedex.common.model.AdvBean;
import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.home.widget.AppBottomBar;
import com.pelvedex.waimai.model.ModuleBean;
import com.pelvedex.waimai.utils.RawJsonParser;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Hosts the bottom tabs. The tab list (module10 of the home config) comes from
 * client/waimai/index/index; each tab's fragment is shown in place of the previous one. The splash
 * ads of the app config are kept in Hawk "advkey" for the next start.
 */
public class MainActivity extends BaseActivity {

    private AppBottomBar bottomBar;
    private ProgressBar pbLoading;
    /**
     * The fragment on screen now; null means nothing is shown, either before the first build or
     * right after a rebuild.
     */
    private Fragment currentFragment;
    /**
     * Tells whether the bar already holds items, so a rebuild can change them instead of setting
     * them.
     */
    private boolean tabsBuilt;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        bottomBar = findViewById(R.id.bottom_bar);
        pbLoading = findViewById(R.id.pb_loading);
        // Tab taps switch fragments directly; returning true reports the tap as handled to the
        // bar.
        bottomBar.setListener((view, position, contentBean) -> {
            showFragment(bottomBar.getFragments().get(position));
            return true;
        });
    }

    @Override
    protected void initData() {
        initApp();
        loadSplashAds();
    }

    /**
     * Loads the home config and (re)builds the tabs from it; called again when the city changes.
     */
    public void initApp() {
        // The flag is cleared before the request, so a city change made while the config loads
        // sets it again.
        Api.CITY_CHANGED = false;
        pbLoading.setVisibility(View.VISIBLE);
        HttpUtils.postWithObserver("client/waimai/index/index", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonStr -> {
                    JsonObject jsonData = RawJsonParser.parseResponse(jsonStr);
                    // A non-zero error code ends the load with the server's message and leaves the
                    // current tabs as they are.
                    if (jsonData.get("error").getAsInt() != 0) {
                        pbLoading.setVisibility(View.GONE);
                        ToastUtil.show(jsonData.get("message").getAsString());
                        return;
                    }
                    Api.CITY_ID = RawJsonParser.getCityId(jsonStr);
                    ModuleBean modules = new Gson().fromJson(RawJsonParser.parserTheme(jsonData), ModuleBean.class);
                    buildTabs(modules);
                }, throwable -> {
                    pbLoading.setVisibility(View.GONE);
                    ToastUtil.show(throwable.getMessage());
                });
    }

    private void buildTabs(ModuleBean modules) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All fragments are removed and committed at once, so the old tabs' fragments are gone
        // before the bar creates new ones.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            transaction.remove(fragment);
        }
        transaction.commitNow();
        // Reset so showFragment neither hides a removed fragment nor stops early on a fragment it
        // has already seen.
        currentFragment = null;
        if (tabsBuilt) {
            bottomBar.changeItemList(modules.getModule10());
        } else {
            bottomBar.setItemList(modules.getModule10());
            tabsBuilt = true;
        }
        showFragment(bottomBar.getFragments().get(0));
    }

    private void showFragment(Fragment fragment) {
        // Tapping the tab that is already shown does nothing.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        // Committed synchronously, so isAdded is already true for this fragment on the next
        // switch.
        transaction.commitNow();
        currentFragment = fragment;
    }

    /**
     * Called by the home and rush-buy tabs once their first screen has loaded.
     */
    public void initialSuccessful() {
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Goes back to the first tab, the way a tap on it does.
     */
    public void selectHomePage() {
        bottomBar.brightRushBuyItem(0);
    }

    private void loadSplashAds() {
        HttpUtils.postUrlWithBaseResponse(this, "client/app/info", null, false, new OnRequestSuccess<BaseResponse<JsonObject>>() {
            @Override
            public void onSuccess(String url, BaseResponse<JsonObject> data) {
                // The stored ads are replaced only when the reply has an "adv" entry; otherwise
                // the earlier value stays in Hawk.
                if (data.getData() != null && data.getData().has("adv")) {
                    List<AdvBean.ItemsEntity> ads = new Gson().fromJson(data.getData().get("adv"),
                            new TypeToken<List<AdvBean.ItemsEntity>>() {}.getType());
                    Hawk.put("advkey", ads);
                }
            }
        });
    }
}
