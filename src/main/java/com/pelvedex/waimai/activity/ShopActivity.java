/*
 * Shows one shop: it requests the shop by the id in the intent, fills the header from the reply,
 * hands the shop to the single menu page and keeps the cart bar matched to this shop's cart lines
 * stored through LitePal. The cart is shared state. The menu, the cart sheet, the re-order step
 * and other screens change it through SaveCommodityUtils and post REFRESH_COMMODITY on EventBus.
 * Each such message makes this activity recount the stored lines and redraw the menu and any open
 * sheet. The first cart update runs in onCreate before the shop arrives, so the bar shows a
 * minimum order and delivery fee of 0 until setShop recounts.
 */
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pelvedex.common.model.Data_WaiMai_ShopDetail;
import com.pelvedex.common.model.ShopDetail;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.NumberFormatUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.litepal.Commodity;
import com.pelvedex.waimai.model.Goods;
import com.pelvedex.waimai.model.MessageEvent;
import com.pelvedex.waimai.model.OrderingPersonBean;
import com.pelvedex.waimai.model.WaimaiOrderListBean;
import com.pelvedex.waimai.adapter.ShopCarListAdapter;
import com.pelvedex.waimai.dialog.ShopShareDialog;
import com.pelvedex.waimai.fragment.ActivitiesPopFragment;
import com.pelvedex.waimai.fragment.ShopGoodsFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.HashMap;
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

    /**
     * These view fields are read after ButterKnife.bind(this) in onCreate, and nothing in this
     * class assigns them, so any of them used before that call would be null.
     */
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

    /**
     * shopId comes from the SHOP_ID extra and is the key for both the detail request and every
     * cart query. shopDetail stays null until the request succeeds, which is why the click
     * handlers and the cart bar check it.
     */
    private String shopId;
    private ShopDetail shopDetail;
    private final ArrayList<Goods> goodsList = new ArrayList<>();
    /**
     * One ordering person serves this whole screen. The same object goes to the menu, the cart
     * sheet adapter and every addCommodity call here, so every cart line added from this screen
     * carries its id.
     */
    private final OrderingPersonBean orderingPersonBean = new OrderingPersonBean();
    private ShopGoodsFragment goodsFragment;
    /**
     * The cart sheet view and its adapter are created together on the first showCartSheet and
     * reused after that.
     */
    private View cartSheet;
    private ShopCarListAdapter cartAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so cart messages reach this screen for
        // its whole life, including while another screen is on top.
        EventBus.getDefault().register(this);
        shopId = getIntent().getStringExtra(SHOP_ID);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Strikes through the old total, which is shown next to the real total when discounts
        // lower it.
        tvOldCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        goodsFragment = new ShopGoodsFragment();
        // A pager with one page that always returns the same fragment instance. This keeps
        // goodsFragment pointing at the page the user sees, so showMenu can wait on that page's
        // view.
        mainVpContainer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return goodsFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.商品);
            }
        });
        toolbarTab.setupWithViewPager(mainVpContainer);
        // Draws the bar from the stored cart before the shop is loaded. With shopDetail still
        // null, the minimum and the delivery fee read as 0 until setShop calls this again.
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
                        // A reply without data leaves the status view in its loading state. A
                        // finishing activity is left alone because its views are going away.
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
        // A yyst of "1" shows the open label; any other value, null included, shows the resting
        // label.
        tvShopStatus.setText("1".equals(detail.yyst) ? R.string.营业中 : R.string.休息中);
        tvShopDelivery.setText(getString(R.string.起送配送费分钟, money(Utils.parseDouble(detail.min_amount)),
                money(Utils.parseDouble(detail.freight)), detail.pei_time));
        tvNotice.setText(TextUtils.isEmpty(detail.notice) ? getString(R.string.暂无公告) : detail.notice);
        tvZiti.setVisibility("1".equals(detail.is_ziti) ? View.VISIBLE : View.GONE);
        // Cleared first so that loading the shop again does not stack a second copy of each
        // activity line.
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
        // The re-ordered lines are stored before the menu gets the shop and before the bar is
        // recounted, so both include them.
        putOrderAgain(detail);
        showMenu();
        updateCommodity(false);
    }

    /** Puts the lines of an order to order again into the cart, once, as the menu's goods. */
    private void putOrderAgain(ShopDetail detail) {
        @SuppressWarnings("unchecked")
        List<WaimaiOrderListBean.DataBean.ItemsBean.ProductsBean.ProductBean> lines =
                (List<WaimaiOrderListBean.DataBean.ItemsBean.ProductsBean.ProductBean>) getIntent().getSerializableExtra(ORDER_AGAIN);
        // Removing the extra makes any later call read null and add nothing, so an old order goes
        // into the cart only once even if the shop is loaded again.
        getIntent().removeExtra(ORDER_AGAIN);
        // Each old line is matched by product_id against every product of every category. A line
        // with no matching product adds nothing, and a null list or null items skip the whole
        // step.
        for (int i = 0; lines != null && detail.items != null && i < lines.size(); i++) {
            for (ShopDetail.ItemsEntity cate : detail.items) {
                for (Data_WaiMai_ShopDetail.DetailEntity p : cate.products) {
                    if (!p.product_id.equals(lines.get(i).product_id)) {
                        continue;
                    }
                    Goods goods = new Goods(p, p.product_id, cate.title, 0);
                    goods.shop_id = p.shop_id;
                    goods.shop_name = detail.title;
                    goods.typeId = p.cate_str;
                    goods.logo = p.photo;
                    goods.is_discount = p.is_discount;
                    goods.oldprice = p.oldprice;
                    // Without a matching spec the goods keep the "id:0" form of a product with no
                    // specs. A matching spec below overwrites the id, name, prices and stock:
                    // product 12 with spec 5 becomes "12:5", named "title(spec name)".
                    goods.product_id = p.product_id + ":0";
                    goods.name = p.title;
                    goods.price = p.price;
                    goods.PagePrice = p.package_price;
                    goods.sale_sku = p.sale_sku;
                    // A line of a spec is that spec's goods, as the spec picker makes it.
                    for (int k = 0; p.specs != null && k < p.specs.size(); k++) {
                        Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity spec = p.specs.get(k);
                        if (spec.spec_id.equals(lines.get(i).spec_id)) {
                            goods.product_id = p.product_id + ":" + spec.spec_id;
                            goods.name = p.title + "(" + spec.spec_name + ")";
                            goods.price = spec.price;
                            goods.PagePrice = spec.package_price;
                            goods.sale_sku = spec.sale_sku;
                        }
                    }
                    // Calls addCommodity once per unit, so a line with product_number "3" adds the
                    // goods three times.
                    for (int n = 0; n < Utils.parseInt(lines.get(i).product_number); n++) {
                        SaveCommodityUtils.addCommodity(goods, null, 0d, goods.name, orderingPersonBean.getOrderingPersonId());
                    }
                }
            }
        }
    }

    /** Hands the shop to the menu page once its views are made. */
    private void showMenu() {
        // The pager creates the fragment's view later. Until that view exists, this posts itself
        // to the pager's message queue and tries again on a later pass of the UI thread, so
        // setData only ever reaches a fragment that has a view.
        if (goodsFragment.getView() == null) {
            mainVpContainer.post(this::showMenu);
            return;
        }
        // The menu marks a product as "id:0", the form it gives goods without specs.
        String productId = getIntent().getStringExtra(PRODUCT_ID);
        // A search product id "57" is passed as "57:0"; an empty or absent extra passes null.
        goodsFragment.setData(shopDetail, goodsList, TextUtils.isEmpty(productId) ? null : productId + ":0", orderingPersonBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        updateCommodity(true);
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
        // Redrawing the menu's lists lets their per-item counts follow the cart. goodsFragment is
        // null only before onCreate creates it.
        if (refreshMenu && goodsFragment != null) {
            goodsFragment.setMyAdapterDataChanged();
            goodsFragment.setTypeAdapterDataChanged();
            goodsFragment.setShopRecommendAdapteChanged();
        }
        // Only this shop's lines are counted; lines of other shops in the same stored cart are
        // ignored.
        List<Commodity> commodities = DataSupport.where("shop_id = ?", shopId == null ? "" : shopId).find(Commodity.class);
        int count = 0;
        double total = 0;
        double oldTotal = 0;
        for (Commodity commodity : commodities) {
            count += commodity.getCount();
            total += commodity.getTotalPrice();
            // A discounted line adds its old total and any other line adds its real total, so
            // oldTotal exceeds total only when some discounted line is cheaper than before. For
            // example, a discounted line at 8 (old price 10) plus a plain line at 5 gives a total
            // of 13 and a struck-through 15.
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
        // With min_amount "20", an empty cart shows the 20 minimum and a total of 15 shows that 5
        // is still missing. A total of 20 or more hides the tip and shows the submit button.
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

    /**
     * Formats an amount with the shared NumberFormatUtils instance; every price in the bar and the
     * header goes through here.
     */
    private static String money(double value) {
        return NumberFormatUtils.getInstance().format(value);
    }

    /**
     * Delivered on the main thread because it changes views. An open cart sheet is rebuilt too,
     * and the rebuild closes it if the cart has become empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (REFRESH_COMMODITY.equals(event.message)) {
            updateCommodity(true);
            if (shopCartLayout.isSheetShowing()) {
                showCartSheet();
            }
        }
    }

    public void onBindClick(View view) {
        switch (view.getId()) {
            // The share dialog gets the shop's header values as strings; tapping before the shop
            // is loaded does nothing.
            case R.id.iv_more:
                if (shopDetail != null) {
                    HashMap<String, String> values = new HashMap<>();
                    values.put("shopName", shopDetail.title);
                    values.put("shopLogoUrl", shopDetail.logo);
                    values.put("qiSong", shopDetail.min_amount);
                    values.put("timeLabel", getString(R.string.s_分钟, shopDetail.pei_time));
                    values.put("deliveryPrice", shopDetail.freight);
                    values.put("isZiti", shopDetail.is_ziti);
                    values.put("isRefund", shopDetail.is_refund);
                    new ShopShareDialog(this, new ShopShareDialog.ShopShareModel(values, shopDetail.huodong, shopDetail.share)).show();
                }
                break;
            case R.id.tv_ziti:
            case R.id.tvSubmit:
                // The order screen reads the shop's cart; 到店自取 opens it for pick-up.
                Intent intent = new Intent().setClassName(this, "com.pelvedex.waimai.activity.ConfirmOrderActivity");
                intent.putExtra("shop_id", shopId);
                intent.putExtra("is_ziti", view.getId() == R.id.tv_ziti);
                startActivity(intent);
                break;
            case R.id.ll_notice:
            case R.id.ll_huodong:
                // Both rows need a loaded shop with an activity list. The notice row puts the
                // notice text first; then comes one line per activity in the same "word title"
                // form as the marquee.
                if (shopDetail != null && shopDetail.huodong != null) {
                    ArrayList<String> lines = new ArrayList<>();
                    if (view.getId() == R.id.ll_notice) {
                        lines.add(tvNotice.getText().toString());
                    }
                    for (ShopDetail.HuodongEntity huodong : shopDetail.huodong) {
                        lines.add(huodong.word + " " + huodong.title);
                    }
                    Bundle args = new Bundle();
                    args.putString("pop_logo", shopDetail.logo);
                    args.putString("pop_title", shopDetail.title);
                    args.putStringArrayList("pop_huodong", lines);
                    ActivitiesPopFragment pop = new ActivitiesPopFragment();
                    pop.setArguments(args);
                    pop.show(getSupportFragmentManager(), "activities");
                }
                break;
            case R.id.tvTips:
            case R.id.tv_selected:
            case R.id.ll_bottom:
                // The tip, the selected label and the bottom bar all open the cart sheet, or close
                // it if it is already showing.
                if (shopCartLayout.isSheetShowing()) {
                    shopCartLayout.dismissSheet();
                } else {
                    showCartSheet();
                }
                break;
            default:
                break;
        }
    }

    /** The sheet of this shop's cart lines with their package fee; closed once the cart is empty. */
    private void showCartSheet() {
        List<Commodity> commodities = DataSupport.where("shop_id = ?", shopId == null ? "" : shopId).find(Commodity.class);
        // An empty cart never opens the sheet and closes it if it is open; this is how clearing
        // the cart or removing the last line dismisses it.
        if (commodities.isEmpty()) {
            if (shopCartLayout.isSheetShowing()) {
                shopCartLayout.dismissSheet();
            }
            return;
        }
        if (cartSheet == null) {
            cartSheet = LayoutInflater.from(this).inflate(R.layout.view_shop_cart_sheet, shopCartLayout, false);
            cartAdapter = new ShopCarListAdapter(this, orderingPersonBean);
            RecyclerView list = cartSheet.findViewById(R.id.rv_selected);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(cartAdapter);
            // Clearing touches only this shop's lines and then posts REFRESH_COMMODITY. The
            // message that follows recounts the bar and runs this method again, which closes the
            // sheet.
            cartSheet.findViewById(R.id.tv_clear_cart).setOnClickListener(v -> {
                SaveCommodityUtils.clearShopCart(shopId);
                EventBus.getDefault().post(new MessageEvent(REFRESH_COMMODITY));
            });
        }
        double packagePrice = 0;
        for (Commodity commodity : commodities) {
            // The package fee is each line's package_price times its count, summed: two units at
            // 1.5 and one at 1 give 4.
            packagePrice += Utils.parseDouble(commodity.getPackage_price()) * commodity.getCount();
        }
        cartAdapter.setData(commodities);
        cartAdapter.setTotalPackagePrice(packagePrice);
        cartAdapter.notifyDataSetChanged();
        // A sheet that is already showing just gets the new lines; it only has to be shown when it
        // is closed.
        if (!shopCartLayout.isSheetShowing()) {
            shopCartLayout.showWithSheetView(cartSheet);
        }
    }
}
