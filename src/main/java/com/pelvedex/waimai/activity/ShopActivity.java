package com.pelvedex.waimai.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pelvedex.common.model.ShopDetail;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.NumberFormatUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.litepal.Commodity;
import com.pelvedex.waimai.model.Goods;
import com.pelvedex.waimai.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * A shop's page: its header (logo, name, state, delivery, notice, activities), its menu and the
 * cart bar with this shop's goods. The shop comes from client/waimai/shop/detail.
 */
public class ShopActivity extends AppCompatActivity {
    /** The shop id extra; "TYPE" is also what the favourites and promo pages put it under. */
    public static final String SHOP_ID = "TYPE";
    /** A product to open at once, from the search. */
    public static final String PRODUCT_ID = "PRODUCT_ID";
    /** The goods of an order to order again. */
    public static final String ORDER_AGAIN = "ORDER_AGAIN";
    /** EventBus message: the cart changed. The home tabs refresh their cart badge on it too. */
    public static final String REFRESH_COMMODITY = "REFRESH_SHOPITEM";

    ImageView ivShopLogo;
    TextView tvShopName;
    SuperTextView tvShopStatus;
    LinearLayout llShopInfo;
    TextView tvShopDelivery;
    TextView tvNotice;
    LinearLayout llNotice;
    LinearLayout headLayout;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    TabLayout toolbarTab;
    AppBarLayout appBar;
    ViewPager mainVpContainer;
    CoordinatorLayout rootLayout;
    ImageView imgCart;
    TextView tvCount;
    RelativeLayout rlShopCart;
    TextView tvCost;
    TextView tvTips;
    TextView tvSubmit;
    ImageView ivCoucou;
    LinearLayout llBottom;
    LinearLayout rlBottom;
    ViewGroup anim_mask_layout;
    BottomSheetLayout shopCartLayout;
    BottomSheetLayout minatoLayout;
    BottomSheetLayout formatLayout;
    FrameLayout contentLayout;
    TextView tvHuodongNum;
    MultipleStatusView statusView;
    LinearLayout llHuodong;
    ImageView ivMore;
    ViewFlipper marqueeView;
    TextView tvSelected;
    TextView tvOldCost;
    TextView tvZiti;
    TextView tvBottomTip;
    TextView tvDeliverPrice;

    private String shopId;
    private ShopDetail shopDetail;
    private final ArrayList<Goods> goodsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        shopId = getIntent().getStringExtra(SHOP_ID);
        toolbar.setNavigationOnClickListener(v -> finish());
        tvOldCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        updateCommodity(false);
        requestShop();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void requestShop() {
        statusView.showLoading();
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", shopId);
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/shop/detail", json.toString(), false,
                new OnRequestSuccess<BaseResponse<ShopDetail>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<ShopDetail> data) {
                        if (isFinishing() || data.getData() == null) {
                            return;
                        }
                        statusView.showContent();
                        setShop(data.getData());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (isFinishing()) {
                            return;
                        }
                        statusView.showError();
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    private void setShop(ShopDetail detail) {
        shopDetail = detail;
        Utils.LoadStrPicture(this, detail.logo, ivShopLogo);
        tvShopName.setText(detail.title);
        tvShopStatus.setText("1".equals(detail.yyst) ? R.string.营业中 : R.string.休息中);
        tvShopDelivery.setText(getString(R.string.起送配送费分钟, money(Utils.parseDouble(detail.min_amount)),
                money(Utils.parseDouble(detail.freight)), detail.pei_time));
        tvNotice.setText(TextUtils.isEmpty(detail.notice) ? getString(R.string.暂无公告) : detail.notice);
        tvZiti.setVisibility("1".equals(detail.is_ziti) ? View.VISIBLE : View.GONE);
        marqueeView.removeAllViews();
        int huodongCount = detail.huodong == null ? 0 : detail.huodong.size();
        llHuodong.setVisibility(huodongCount > 0 ? View.VISIBLE : View.GONE);
        tvHuodongNum.setText(getString(R.string.个活动, huodongCount));
        if (detail.huodong != null) {
            for (ShopDetail.HuodongEntity huodong : detail.huodong) {
                TextView line = (TextView) LayoutInflater.from(this).inflate(R.layout.item_shop_huodong, marqueeView, false);
                line.setText(huodong.word + " " + huodong.title);
                marqueeView.addView(line);
            }
        }
        updateCommodity(false);
    }

    /** The goods of the shop's menu, as the menu lists them. */
    public ArrayList<Goods> getGoodsList() {
        return goodsList;
    }

    /**
     * Shows this shop's cart in the bar: count, total, the old total of discounted goods, the
     * delivery fee and how much is missing to the minimum order. refreshMenu also redraws the menu.
     */
    public void updateCommodity(boolean refreshMenu) {
        List<Commodity> commodities = DataSupport.where("shop_id = ?", shopId == null ? "" : shopId).find(Commodity.class);
        int count = 0;
        double total = 0;
        double oldTotal = 0;
        for (Commodity commodity : commodities) {
            count += commodity.getCount();
            total += commodity.getTotalPrice();
            oldTotal += "1".equals(commodity.getIs_discount()) ? commodity.getOldTotalPrice() : commodity.getTotalPrice();
        }
        tvCount.setText(String.valueOf(count));
        tvCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        imgCart.setSelected(count > 0);
        tvCost.setText(money(total));
        tvOldCost.setText(money(oldTotal));
        tvOldCost.setVisibility(oldTotal > total ? View.VISIBLE : View.GONE);
        double minAmount = shopDetail == null ? 0 : Utils.parseDouble(shopDetail.min_amount);
        tvDeliverPrice.setText(getString(R.string.另需配送费, money(shopDetail == null ? 0 : Utils.parseDouble(shopDetail.freight))));
        if (count == 0) {
            tvTips.setText(getString(R.string.起送, money(minAmount)));
            tvTips.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.GONE);
        } else if (total < minAmount) {
            tvTips.setText(getString(R.string.还差起送, money(minAmount - total)));
            tvTips.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.VISIBLE);
        }
    }

    private static String money(double value) {
        return NumberFormatUtils.getInstance().format(value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (REFRESH_COMMODITY.equals(event.message)) {
            updateCommodity(true);
        }
    }

    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // The order screen reads the shop's cart.
                Intent intent = new Intent().setClassName(this, "com.pelvedex.waimai.activity.ConfirmOrderActivity");
                intent.putExtra("shop_id", shopId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
