/*
 * Shows one product from a shop's menu and lets the user add it to the shop's cart. It starts from
 * the shop, goods and ordering person that buildIntent put into the intent and draws them at once.
 * It then requests the product again and redraws with the fresher entity and intro. Cart state
 * lives in LitePal Commodity rows keyed by shop_id and product_id. Every change made here goes
 * through SaveCommodityUtils and is announced with the shop screen's REFRESH_COMMODITY message,
 * which this screen also handles, so this screen and the shop screen recount together. The goods
 * extra must be present, because onCreate draws and requests it straight away.
 */
package com.pelvedex.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.flipboard.bottomsheet.BottomSheetLayout;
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
import com.pelvedex.common.widget.ListenerScrollView;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.adapter.SelectDetailAdapter;
import com.pelvedex.waimai.dialog.GuiGeDialog;
import com.pelvedex.waimai.litepal.Commodity;
import com.pelvedex.waimai.model.Goods;
import com.pelvedex.waimai.model.MessageEvent;
import com.pelvedex.waimai.model.OrderingPersonBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * A product of a shop's menu: its photo, price, sales, intro and activity, adding it to the cart
 * (or picking its spec), and the shop's cart bar. The product is read again from
 * client/waimai/product/detail.
 */
public class ShopDetailActivity extends AppCompatActivity {
    /** EventBus message: the cart changed, for this screen. */
    public static final String REFRESH_COMMODITY = "REFRESH_PRODUCT_DETAIL";
    /**
     * Extra keys written by buildIntent.
     */
    private static final String SHOP_DETAIL = "shop_detail";
    private static final String GOODS_LIST = "goods_list";
    private static final String GOODS = "goods";
    private static final String ORDERING_PERSON = "ordering_person";

    /**
     * These view fields are read after ButterKnife.bind(this) in onCreate, and nothing in this
     * class assigns them.
     */
    ImageView ivCommPic;
    TextView tvCommTitle;
    TextView tvCommentPrice;
    TextView tvCommentSales;
    TextView tvCommIntro;
    TextView tvMinus;
    TextView count;
    TextView tvAdd;
    TextView tvShopName;
    ImageView ivShopCall;
    TextView tvTitle;
    ImageView ivBack;
    TextView tvCost;
    TextView tvTips;
    TextView tvSubmit;
    LinearLayout llBottom;
    ImageView imgCart;
    TextView tvCount;
    RelativeLayout rlShopCart;
    ListenerScrollView scrollView;
    ProgressBar progressBar;
    RelativeLayout containerLayout;
    BottomSheetLayout shopCartLayout;
    MultipleStatusView statusview;
    TextView tvGoodRate;
    LinearLayout llNormal;
    SuperTextView tvGuige;
    SuperTextView tvGuigeNum;
    LinearLayout llGuige;
    LinearLayout llSoldOut;
    ImageView ivCoucou;
    BottomSheetLayout minatoSheetLayout;
    TextView tvActivitySymbol;
    TextView tvXiangou;
    TextView tvShenyu;
    LinearLayout llActivity;
    TextView tvOriginalPrice;
    TextView tvZiti;
    TextView tvBottomTip;
    TextView tvSelected;
    TextView tvZan;
    TextView tvOldCost;

    private ShopDetail shopDetail;
    /**
     * goods is the product shown and the key of every cart query here. requestProduct replaces its
     * entity and intro in place.
     */
    private Goods goods;
    private OrderingPersonBean orderingPersonBean;
    /**
     * The spec picker dialog is created once and reused; tv_guige fills it with the current goods
     * before each show.
     */
    private GuiGeDialog guiGeDialog;
    /**
     * Created on the first showCartSheet and reused after that.
     */
    private View cartSheet;
    private SelectDetailAdapter cartAdapter;

    /**
     * The shop, goods and ordering person put here are read back in onCreate.
     */
    public static Intent buildIntent(Context context, ShopDetail shopDetail, ArrayList<Goods> goodsList, Goods goods,
                                     OrderingPersonBean orderingPersonBean) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra(SHOP_DETAIL, shopDetail);
        intent.putExtra(GOODS_LIST, goodsList);
        intent.putExtra(GOODS, goods);
        intent.putExtra(ORDERING_PERSON, orderingPersonBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        shopDetail = (ShopDetail) getIntent().getSerializableExtra(SHOP_DETAIL);
        goods = (Goods) getIntent().getSerializableExtra(GOODS);
        orderingPersonBean = (OrderingPersonBean) getIntent().getSerializableExtra(ORDERING_PERSON);
        // Without an ordering person extra a new bean is used, so add and minus still have an id
        // to pass.
        if (orderingPersonBean == null) {
            orderingPersonBean = new OrderingPersonBean();
        }
        ivBack.setOnClickListener(v -> finish());
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        guiGeDialog = new GuiGeDialog(this);
        EventBus.getDefault().register(this);
        // Draws the passed goods right away so the page is not blank while the product request
        // runs.
        showGoods();
        requestProduct();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void requestProduct() {
        progressBar.setVisibility(View.VISIBLE);
        JsonObject json = new JsonObject();
        json.addProperty("product_id", goods.getProductId());
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/product/detail", json.toString(), false,
                new OnRequestSuccess<BaseResponse<Data_WaiMai_ShopDetail>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<Data_WaiMai_ShopDetail> data) {
                        // Only a reply that has a detail updates the goods; otherwise the first
                        // drawing stays.
                        if (!isFinishing() && data.getData() != null && data.getData().detail != null) {
                            goods.setProductsEntity(data.getData().detail);
                            goods.setIntro(data.getData().detail.intro);
                            showGoods();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onAfter() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    private boolean withSpec() {
        Data_WaiMai_ShopDetail.DetailEntity entity = goods.productsEntity;
        // An is_spec of "1" decides this even before the product request returns. Once the entity
        // is loaded, a non-empty specification list also counts.
        return "1".equals(goods.is_spec) || (entity != null && entity.specification != null && !entity.specification.isEmpty());
    }

    private void showGoods() {
        Data_WaiMai_ShopDetail.DetailEntity entity = goods.productsEntity;
        tvTitle.setText(goods.name);
        tvShopName.setText(shopDetail == null ? goods.getShop_name() : shopDetail.title);
        ivShopCall.setVisibility(View.GONE);
        Utils.LoadStrPicture(this, goods.logo, ivCommPic);
        tvCommTitle.setText(goods.name);
        tvCommentPrice.setText(money(Utils.parseDouble(goods.price)));
        tvCommentSales.setText(getString(R.string.月售, entity == null ? "0" : entity.sales));
        tvCommIntro.setText(goods.intro);
        tvGoodRate.setVisibility(View.GONE);
        tvZan.setVisibility(View.GONE);
        if (entity != null && "1".equals(entity.is_discount)) {
            llActivity.setVisibility(View.VISIBLE);
            tvActivitySymbol.setText(entity.disclabel);
            tvXiangou.setText(entity.quotalabel);
            tvShenyu.setText(getString(R.string.剩余份, "" + entity.sale_sku));
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText(money(Utils.parseDouble(entity.oldprice)));
        } else {
            llActivity.setVisibility(View.GONE);
            tvOriginalPrice.setVisibility(View.GONE);
        }
        // Stock of 0 or less shows the sold-out row and hides both the plain add controls and the
        // spec button. Otherwise exactly one of the two is shown, chosen by withSpec.
        boolean soldOut = goods.sale_sku <= 0;
        llSoldOut.setVisibility(soldOut ? View.VISIBLE : View.GONE);
        llGuige.setVisibility(!soldOut && withSpec() ? View.VISIBLE : View.GONE);
        llNormal.setVisibility(!soldOut && !withSpec() ? View.VISIBLE : View.GONE);
        tvZiti.setVisibility(shopDetail != null && "1".equals(shopDetail.is_ziti) ? View.VISIBLE : View.GONE);
        updateCommodity();
    }

    /** The goods' count and the shop's cart bar. */
    private void updateCommodity() {
        String productId = goods.getProductId() == null ? "" : goods.getProductId();
        // Sums every line of this product across its specs. With id "12", the pattern "12:%"
        // matches "12:0" and "12:5" but not "120:0", because the colon ends the id.
        List<Commodity> mine = DataSupport.where("shop_id = ? and product_id like ?", goods.shop_id == null ? "" : goods.shop_id,
                productId + ":%").find(Commodity.class);
        int goodsCount = 0;
        for (Commodity commodity : mine) {
            goodsCount += commodity.getCount();
        }
        // The plus/minus count covers only the line for this goods' own id and name, while the
        // spec badge shows the total over all specs.
        int plainCount = SaveCommodityUtils.getCommodityCount(goods.product_id, goods.name, orderingPersonBean.getOrderingPersonId());
        count.setText(String.valueOf(plainCount));
        count.setVisibility(plainCount > 0 ? View.VISIBLE : View.GONE);
        tvMinus.setVisibility(plainCount > 0 ? View.VISIBLE : View.GONE);
        tvGuigeNum.setText(String.valueOf(goodsCount));
        tvGuigeNum.setVisibility(goodsCount > 0 ? View.VISIBLE : View.GONE);

        int total = 0;
        double cost = 0;
        double oldCost = 0;
        for (Commodity commodity : DataSupport.where("shop_id = ?", goods.shop_id == null ? "" : goods.shop_id).find(Commodity.class)) {
            total += commodity.getCount();
            cost += commodity.getTotalPrice();
            oldCost += "1".equals(commodity.getIs_discount()) ? commodity.getOldTotalPrice() : commodity.getTotalPrice();
        }
        tvCount.setText(String.valueOf(total));
        tvCount.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        tvCost.setText(money(cost));
        tvOldCost.setText(money(oldCost));
        tvOldCost.setVisibility(oldCost > cost ? View.VISIBLE : View.GONE);
        double minAmount = shopDetail == null ? 0 : Utils.parseDouble(shopDetail.min_amount);
        // Submitting is allowed only with a non-empty cart at or above the minimum. With
        // min_amount "20", a cost of 15 shows that 5 is still missing, and an empty cart shows the
        // 20 minimum.
        boolean enough = total > 0 && cost >= minAmount;
        tvTips.setText(total == 0 ? getString(R.string.起送, money(minAmount)) : getString(R.string.还差起送, money(minAmount - cost)));
        tvTips.setVisibility(enough ? View.GONE : View.VISIBLE);
        tvSubmit.setVisibility(enough ? View.VISIBLE : View.GONE);
    }

    private static String money(double value) {
        return NumberFormatUtils.getInstance().format(value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Handles both its own message and the shop screen's, because the buttons here post the
        // shop screen's message.
        if (REFRESH_COMMODITY.equals(event.message) || ShopActivity.REFRESH_COMMODITY.equals(event.message)) {
            updateCommodity();
            if (shopCartLayout.isSheetShowing()) {
                showCartSheet();
            }
        }
    }

    /** The sheet of the shop's cart lines; closed once the cart is empty. */
    private void showCartSheet() {
        List<Commodity> commodities = DataSupport.where("shop_id = ?", goods.shop_id == null ? "" : goods.shop_id).find(Commodity.class);
        // Opening the sheet on an empty cart does nothing, and a sheet that is open when the cart
        // empties is closed.
        if (commodities.isEmpty()) {
            if (shopCartLayout.isSheetShowing()) {
                shopCartLayout.dismissSheet();
            }
            return;
        }
        if (cartSheet == null) {
            cartSheet = LayoutInflater.from(this).inflate(R.layout.view_shop_cart_sheet, shopCartLayout, false);
            cartAdapter = new SelectDetailAdapter(this);
            RecyclerView list = cartSheet.findViewById(R.id.rv_selected);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(cartAdapter);
            // Clearing posts the shop screen's message, which both screens handle, so both bars
            // recount and this sheet closes.
            cartSheet.findViewById(R.id.tv_clear_cart).setOnClickListener(v -> {
                SaveCommodityUtils.clearShopCart(goods.shop_id);
                EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
            });
        }
        cartAdapter.setData(commodities);
        cartAdapter.notifyDataSetChanged();
        if (!shopCartLayout.isSheetShowing()) {
            shopCartLayout.showWithSheetView(cartSheet);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                // Adding is refused when one more would exceed the stock. With sale_sku 3 and 3
                // already in the cart, 3 < 4 is true, so the out-of-stock toast shows.
                if (goods.sale_sku < SaveCommodityUtils.getGoodsNum(goods.shop_id, goods.product_id) + 1) {
                    ToastUtil.show(getString(R.string.库存不足));
                    return;
                }
                SaveCommodityUtils.addCommodity(goods, null, 0d, goods.name, orderingPersonBean.getOrderingPersonId());
                EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
                break;
            case R.id.tvMinus:
                SaveCommodityUtils.minusCommodity(goods, goods.name, orderingPersonBean.getOrderingPersonId());
                EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
                break;
            case R.id.tv_guige:
                // The spec picker needs the product entity, so the tap is ignored until an entity
                // has been passed in or loaded.
                if (goods.productsEntity != null) {
                    guiGeDialog.setData(goods, orderingPersonBean);
                    guiGeDialog.show();
                }
                break;
            case R.id.ll_bottom:
                if (shopCartLayout.isSheetShowing()) {
                    shopCartLayout.dismissSheet();
                } else {
                    showCartSheet();
                }
                break;
            // Tapping the shop name finishes this screen.
            case R.id.tv_shop_name:
                finish();
                break;
            case R.id.tvSubmit:
                // The order screen gets only the shop id; unlike on the shop screen no pick-up
                // flag is passed, and without a shop id nothing happens.
                if (!TextUtils.isEmpty(goods.shop_id)) {
                    Intent intent = new Intent().setClassName(this, "com.pelvedex.waimai.activity.ConfirmOrderActivity");
                    intent.putExtra("shop_id", goods.shop_id);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
