/*
 * Builds and submits an order for the cart of one shop. initData reads shop_id and is_ziti and
 * calls requestInfo, which posts params(), the cart rows from the local Commodity table plus every
 * current choice, and show() redraws the whole screen from the answer, copying back the ids the
 * server kept. Each change of choice (dialogs, the first-order switch, the add-on adapter, results
 * from the address, red packet and coupon screens) sets one field and calls requestInfo again, so
 * the prices shown all come from the server. Paying reuses params(), adds the pay code and note,
 * posts create, clears the cart, posts a refresh event for ShopActivity and opens
 * ToPayNewActivity.
 */
package com.pelvedex.waimai.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.common.MultipleStatusView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.NumberFormatUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.adapter.HuangouAdapter;
import com.pelvedex.waimai.dialog.OrderHongBaoDialog;
import com.pelvedex.waimai.dialog.ShopTipDialog;
import com.pelvedex.waimai.dialog.TipDialog2;
import com.pelvedex.waimai.dialog.VipCardSelectDialog;
import com.pelvedex.waimai.dialog.VipCardSelectUseDialog;
import com.pelvedex.waimai.home.activity.ReceivingAddressActivity;
import com.pelvedex.waimai.litepal.Commodity;
import com.pelvedex.waimai.model.BuyDeliveryVipCardBean;
import com.pelvedex.waimai.model.ConfirmOrderBean;
import com.pelvedex.waimai.model.CouponsBean;
import com.pelvedex.waimai.model.HongbaoBean;
import com.pelvedex.waimai.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Confirm order: the cart of one shop (extra "shop_id"), delivered or picked up. Each choice
 * (address, time, red packet, coupon, first-order discount, add-on items, delivery VIP card) is
 * posted to client/waimai/order/preinfo, which prices the order; pay posts
 * client/waimai/order/create and goes on to ToPayNewActivity with the new order.
 */
public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Request codes that tell the three picker screens apart in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 0x51;
    private static final int REQUEST_RED = 0x52;
    private static final int REQUEST_COUPON = 0x53;

    ImageView ivBack;
    TextView tvTitle;
    TextView tvTobePaid;
    TextView tvToPay;
    ConstraintLayout llPay;
    TextView tvServiceTime;
    LinearLayout llServiceTime;
    TextView tvPaymentMethod;
    LinearLayout llPaymentMethod;
    TextView tvRed;
    LinearLayout llRed;
    TextView tvCoupon;
    LinearLayout llCoupon;
    LinearLayout llAllcomm;
    LinearLayout llDeliveryFee;
    TextView tvDeliveryFee;
    LinearLayout llPackingFee;
    TextView tvPackingFee;
    TextView tvNumberProducts;
    TextView tvTotal;
    EditText etMessage;
    TextView tvShopName;
    LinearLayout llShopName;
    BottomSheetLayout bottomsheet;
    TextView tvTimeInfo;
    MultipleStatusView statusView;
    LinearLayout llYouhui;
    LinearLayout llPeiBadWeather;
    LinearLayout llPeiDiscount;
    TextView tvPeiBadWeather;
    TextView tvPeiDiscount;
    TextView tvPeiOrigen;
    TextView tvHuangouTotalPrice;
    TextView tvHuangouPackagePrice;
    TextView tvHuangouCount;
    RecyclerView rvHuangou;
    LinearLayout llHuangou;
    TextView tvCardPrice;
    TextView tvValidDay;
    TextView tvVipCardName;
    RelativeLayout rlVipCardContainer;
    LinearLayout llDeliveryVipCard;
    LinearLayout llDeliveryVipCardInfo;
    TextView tvDeliveryVipCard;
    LinearLayout llFirstOrder;
    SwitchCompat scFirstOrder;
    TextView tvWaimai;
    View vWaimai;
    TextView tvZitiTag;
    View vZiti;
    ConstraintLayout clAddress;
    ConstraintLayout clShopAddress;
    TextView tvAddress;
    TextView tvContact;
    TextView tvShopAddress;
    View divider1;
    ImageView ivArrow;
    TextView tvHongbaoName;
    TextView tvHongbaoTip;
    TextView tvHongbaoPackage;
    RelativeLayout rlHongbaoContainer;
    LinearLayout llChangeFee;
    TextView tvChangeFee;

    private String shopId;
    /** pick-up at the shop instead of delivery */
    private boolean ziti;
    /**
     * Ids sent with every request; show() overwrites them with the server's values, so a choice
     * the server drops is dropped here too.
     */
    private String addrId;
    private String hongbaoId;
    private String couponId;
    private String buyCardId;
    private String useCardId;
    /**
     * Null until the user picks a time; while null, show() labels the first offered time but does
     * not send it.
     */
    private String peiTime;
    /**
     * Set once from the first payment in the answer and then only by the payment sheet; it is sent
     * with create, not with preinfo.
     */
    private String payCode;
    private String payTitle;
    /**
     * Keeps the shop-closed dialog to one showing, since show() runs after every request.
     */
    private boolean closedTipShown;
    /**
     * Last answer, null until the first success; taps that need server data do nothing while it is
     * null, and a failure shows the error view only then.
     */
    private ConfirmOrderBean info;
    private HuangouAdapter huangouAdapter;
    /**
     * Kept in a field so show() can detach it and attach it again around setChecked; a user toggle
     * re-prices the order.
     */
    private final CompoundButton.OnCheckedChangeListener firstOrderListener = (button, checked) -> requestInfo();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.确认订单);
        ivBack.setOnClickListener(v -> finish());
        // The original delivery fee is struck through to set it against the charged fee.
        tvPeiOrigen.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        huangouAdapter = new HuangouAdapter(this);
        rvHuangou.setLayoutManager(new LinearLayoutManager(this));
        rvHuangou.setAdapter(huangouAdapter);
        // Changing the add-on choices re-prices the order through requestInfo.
        huangouAdapter.setInfoChangeListener(this::requestInfo);
    }

    @Override
    protected void initData() {
        shopId = getIntent().getStringExtra("shop_id");
        ziti = getIntent().getBooleanExtra("is_ziti", false);
        statusView.showLoading();
        requestInfo();
    }

    /** The cart and the choices, as both paths take them. */
    private JsonObject params() {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", shopId);
        JsonArray lines = new JsonArray();
        // A null shop id is queried as "" so the where argument is never null.
        for (Commodity c : DataSupport.where("shop_id = ?", shopId == null ? "" : shopId).find(Commodity.class)) {
            // The cart keeps goods as "productId:specId".
            String[] ids = c.getProduct_id().split(":");
            JsonObject line = new JsonObject();
            line.addProperty("product_id", ids[0]);
            // For example "123:45" gives product 123 and spec 45, while "123" gives spec "0".
            line.addProperty("spec_id", ids.length > 1 ? ids[1] : "0");
            line.addProperty("num", c.getCount());
            line.addProperty("attr_name", c.getAttr_name() == null ? "" : c.getAttr_name());
            lines.add(line);
        }
        json.add("products", lines);
        json.addProperty("is_ziti", ziti ? 1 : 0);
        json.addProperty("addr_id", addrId);
        json.addProperty("hongbao_id", hongbaoId);
        json.addProperty("coupon_id", couponId);
        // The first-order discount is read from the switch, which show() sets from first_used.
        json.addProperty("first_youhui", scFirstOrder.isChecked() ? 1 : 0);
        json.addProperty("huangou", huangouAdapter.getFormatHuangouStr());
        json.addProperty("buy_card_id", buyCardId);
        json.addProperty("use_card_id", useCardId);
        json.addProperty("pei_time", peiTime);
        return json;
    }

    private void requestInfo() {
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/order/preinfo", params().toString(), false,
                new OnRequestSuccess<BaseResponse<ConfirmOrderBean>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<ConfirmOrderBean> data) {
                        // Answers can arrive after the screen is closing; they are ignored then so
                        // no views are touched.
                        if (isFinishing()) {
                            return;
                        }
                        statusView.showContent();
                        show(data.getData());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (isFinishing()) {
                            return;
                        }
                        // A failure after a success keeps the last prices on screen and only shows
                        // the toast.
                        if (info == null) {
                            statusView.showError();
                        }
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    private static String money(String value) {
        // Parses the amount with Utils.parseDouble, formats it with NumberFormatUtils and puts the
        // euro sign in front.
        return "\u20ac" + NumberFormatUtils.getInstance().format(Utils.parseDouble(value));
    }

    /**
     * Used to hide fee and discount rows whose amount is zero or less.
     */
    private static boolean positive(String value) {
        return Utils.parseDouble(value) > 0;
    }

    private static int shown(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    private void show(ConfirmOrderBean info) {
        this.info = info;
        // What the server took is what the next request asks for.
        addrId = info.addr == null ? null : info.addr.addr_id;
        hongbaoId = info.hongbao_id;
        couponId = info.coupon_id;
        buyCardId = info.buy_card_id;
        useCardId = info.use_card_id;

        tvShopName.setText(info.shop_title);
        tvWaimai.setSelected(!ziti);
        vWaimai.setVisibility(ziti ? View.INVISIBLE : View.VISIBLE);
        tvZitiTag.setSelected(ziti);
        vZiti.setVisibility(ziti ? View.VISIBLE : View.INVISIBLE);
        // The pick-up tab is shown only when the shop's is_ziti is "1".
        findViewById(R.id.ll_ziti).setVisibility(shown("1".equals(info.is_ziti)));
        clAddress.setVisibility(shown(!ziti));
        clShopAddress.setVisibility(shown(ziti));
        if (info.addr == null) {
            tvAddress.setText(R.string.请选择收货地址);
            tvContact.setVisibility(View.GONE);
        } else {
            tvAddress.setText(info.addr.addr + " " + info.addr.house);
            tvContact.setText(info.addr.contact + " " + info.addr.mobile);
            tvContact.setVisibility(View.VISIBLE);
        }
        tvShopAddress.setText(info.shop_addr);
        tvTimeInfo.setText(ziti ? R.string.自取时间 : R.string.送达时间);
        if (peiTime == null && info.times != null && !info.times.isEmpty()) {
            tvServiceTime.setText(info.times.get(0));
        }
        // The first payment becomes the default only while payCode is null, so the user's choice
        // survives later answers; the label is set from payTitle each time.
        if (payCode == null && info.payments != null && !info.payments.isEmpty()) {
            payCode = info.payments.get(0).code;
            payTitle = info.payments.get(0).title;
        }
        tvPaymentMethod.setText(payTitle);

        // Rows are rebuilt from scratch on each answer so repeated answers do not stack
        // duplicates.
        llAllcomm.removeAllViews();
        if (info.products != null) {
            for (ConfirmOrderBean.LineEntity line : info.products) {
                View row = LayoutInflater.from(this).inflate(R.layout.item_confirm_order_product, llAllcomm, false);
                ((TextView) row.findViewById(R.id.tv_product_name)).setText(line.title);
                ((TextView) row.findViewById(R.id.tv_product_number)).setText("x" + line.number);
                ((TextView) row.findViewById(R.id.tv_product_price)).setText(money(line.price));
                llAllcomm.addView(row);
            }
        }
        tvNumberProducts.setText(getString(R.string.共_s件商品, info.product_number));
        llPackingFee.setVisibility(shown(positive(info.package_price)));
        tvPackingFee.setText(money(info.package_price));
        llDeliveryFee.setVisibility(shown(!ziti));
        tvDeliveryFee.setText(money(info.freight));
        tvPeiOrigen.setText(money(info.pei_origen));
        // The struck-through fee shows only when it exceeds the charged fee: pei_origen "5" with
        // freight "3" shows it, equal values hide it.
        tvPeiOrigen.setVisibility(shown(Utils.parseDouble(info.pei_origen) > Utils.parseDouble(info.freight)));
        // Delivery discount and bad-weather rows appear only for delivery and only with a positive
        // amount.
        llPeiDiscount.setVisibility(shown(!ziti && positive(info.pei_reduce)));
        tvPeiDiscount.setText("-" + money(info.pei_reduce));
        llPeiBadWeather.setVisibility(shown(!ziti && positive(info.pei_bad_weather)));
        tvPeiBadWeather.setText(money(info.pei_bad_weather));

        llYouhui.removeAllViews();
        if (info.youhui != null) {
            for (ConfirmOrderBean.YouhuiEntity youhui : info.youhui) {
                View row = LayoutInflater.from(this).inflate(R.layout.item_confirm_order_youhui, llYouhui, false);
                ((TextView) row.findViewById(R.id.tv_youhui_title)).setText(youhui.title);
                ((TextView) row.findViewById(R.id.tv_youhui_amount)).setText("-" + money(youhui.amount));
                llYouhui.addView(row);
            }
        }
        // The discount block hides when the answer gave no discount rows.
        llYouhui.setVisibility(shown(llYouhui.getChildCount() > 0));
        llFirstOrder.setVisibility(shown(positive(info.first_youhui)));
        // Without detaching, setChecked would fire requestInfo, and each answer would then trigger
        // another request.
        scFirstOrder.setOnCheckedChangeListener(null);
        scFirstOrder.setChecked("1".equals(info.first_used));
        scFirstOrder.setOnCheckedChangeListener(firstOrderListener);

        // Each row shows the chosen item's amount off, the count of usable items, or the none text
        // when the list is empty.
        tvRed.setText(choice(info.hongbaos, hongbaoId, info.hongbao_amount, R.string.无可用红包, R.string.个可用));
        tvCoupon.setText(choice(info.coupons, couponId, info.coupon_amount, R.string.无可用优惠券, R.string.张可用));

        boolean huangou = info.huangou != null && !info.huangou.isEmpty();
        llHuangou.setVisibility(shown(huangou));
        // The adapter is filled only while it is empty, so the user's add-on choices in it survive
        // later answers.
        if (huangou && huangouAdapter.getItemCount() == 0) {
            huangouAdapter.addData(info.huangou);
        }
        tvHuangouCount.setText(getString(R.string.已选_s件, info.huangou_number));
        tvHuangouTotalPrice.setText(money(info.huangou_price));
        tvHuangouPackagePrice.setText(getString(R.string.包装费_s, money(info.huangou_package_price)));

        boolean buyCards = info.buy_cards != null && !info.buy_cards.isEmpty();
        boolean myCards = info.my_cards != null && !info.my_cards.isEmpty();
        // The card section needs delivery and at least one card to buy or own; the buy box shows
        // only when the user owns none.
        llDeliveryVipCard.setVisibility(shown(!ziti && (buyCards || myCards)));
        rlVipCardContainer.setVisibility(shown(buyCards && !myCards));
        if (buyCards) {
            // Starts with the first card and switches to the one whose id equals buyCardId; with
            // no id chosen, the prompt text is shown with the first card's price and days.
            BuyDeliveryVipCardBean card = info.buy_cards.get(0);
            for (BuyDeliveryVipCardBean c : info.buy_cards) {
                if (c.card_id.equals(buyCardId)) {
                    card = c;
                }
            }
            tvVipCardName.setText(TextUtils.isEmpty(buyCardId) ? getString(R.string.开通配送会员卡) : card.title);
            tvCardPrice.setText(money(card.amount));
            tvValidDay.setText(getString(R.string.有效期_s天, card.days));
        }
        llDeliveryVipCardInfo.setVisibility(shown(myCards));
        // With no owned card in use, the row shows how many are owned; with one in use, the amount
        // it takes off.
        tvDeliveryVipCard.setText(TextUtils.isEmpty(useCardId) ? getString(R.string.张可用, myCards ? info.my_cards.size() : 0)
                : "-" + money(info.card_reduce));
        llChangeFee.setVisibility(shown(positive(info.card_price)));
        tvChangeFee.setText(money(info.card_price));

        rlHongbaoContainer.setVisibility(shown(info.fan != null));
        if (info.fan != null) {
            tvHongbaoName.setText(info.fan.title);
            tvHongbaoTip.setText(info.fan.tip);
            tvHongbaoPackage.setText(money(info.fan.amount));
        }
        tvTotal.setText(getString(R.string.小计_s, money(info.amount)));
        tvTobePaid.setText(money(info.amount));

        // Any yyst other than "1" shows the shop-closed dialog, once per screen.
        if (!"1".equals(info.yyst) && !closedTipShown) {
            closedTipShown = true;
            ShopTipDialog tip = new ShopTipDialog(this);
            tip.setTipRes(R.string.商家休息中);
            tip.setImageRes(R.mipmap.icon_shop_car);
            tip.show();
        }
    }

    /** A red packet or coupon row: the chosen one's amount off, else how many may be chosen. */
    private String choice(List<?> list, String chosenId, String amount, int none, int count) {
        // For example three red packets and no chosen id give the count text with 3; a chosen id
        // gives "-" and the formatted amount.
        if (list == null || list.isEmpty()) {
            return getString(none);
        }
        return TextUtils.isEmpty(chosenId) ? getString(count, list.size()) : "-" + money(amount);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toPay:
                // Paying does nothing until the first answer has arrived.
                if (info == null) {
                    return;
                }
                // Delivery needs an address: the dialog's positive button opens the picker, and
                // create is not sent.
                if (!ziti && TextUtils.isEmpty(addrId)) {
                    new TipDialog2(this).setMessage(R.string.请选择收货地址)
                            .setButtonText(R.string.取消, R.string.mall_确定)
                            .setPositiveListener(v -> pickAddress()).show();
                    return;
                }
                createOrder();
                break;
            case R.id.ll_service_time:
                if (info != null && info.times != null) {
                    // The picked time is stored and shown but not re-priced now; the next request
                    // or create sends it.
                    showSheet(info.times, i -> {
                        peiTime = info.times.get(i);
                        tvServiceTime.setText(peiTime);
                    });
                }
                break;
            case R.id.ll_payment_method:
                if (info != null && info.payments != null) {
                    List<String> titles = new ArrayList<>();
                    for (ConfirmOrderBean.PayEntity pay : info.payments) {
                        titles.add(pay.title);
                    }
                    // Only the local payment choice changes; nothing is requested until create.
                    showSheet(titles, i -> {
                        payCode = info.payments.get(i).code;
                        payTitle = info.payments.get(i).title;
                        tvPaymentMethod.setText(payTitle);
                    });
                }
                break;
            case R.id.ll_red:
                if (info != null && info.hongbaos != null && !info.hongbaos.isEmpty()) {
                    // The current id is passed so the list screen can mark the chosen red packet.
                    startActivityForResult(RedEnvelopOrCouponsListActivity.buildRedEnvelopIntent(this, info.hongbaos, hongbaoId), REQUEST_RED);
                }
                break;
            case R.id.ll_coupon:
                if (info != null && info.coupons != null && !info.coupons.isEmpty()) {
                    startActivityForResult(RedEnvelopOrCouponsListActivity.buildCouponsIntent(this, info.coupons, couponId), REQUEST_COUPON);
                }
                break;
            case R.id.ll_shop_name:
                // Back to the shop's page, which holds the cart.
                finish();
                break;
            case R.id.tv_vip_card_name:
                if (info != null && info.buy_cards != null) {
                    // When the dialog closes, its selected card, or null for none, becomes
                    // buyCardId and the order is re-priced.
                    VipCardSelectDialog buy = new VipCardSelectDialog(this, info.buy_cards);
                    buy.setOnDismissListener(d -> {
                        BuyDeliveryVipCardBean card = buy.getSelectCard();
                        buyCardId = card == null ? null : card.card_id;
                        requestInfo();
                    });
                    buy.show();
                }
                break;
            case R.id.ll_delivery_vip_card_info:
                if (info != null && info.my_cards != null) {
                    // The owned-card dialog gets useCardId to mark the card in use; picking one,
                    // or none, re-prices the order.
                    VipCardSelectUseDialog use = new VipCardSelectUseDialog(this, info.my_cards, useCardId);
                    use.setOnVipCardSelectedListener(card -> {
                        useCardId = card == null ? null : card.card_id;
                        requestInfo();
                    });
                    use.show();
                }
                break;
            case R.id.cl_address:
                pickAddress();
                break;
            case R.id.cl_shop_address:
                if (info != null) {
                    startActivity(new Intent(this, MapLocationActivity.class)
                            .putExtra("endLat", info.shop_lat).putExtra("endLng", info.shop_lng));
                }
                break;
            // Switching between delivery and pick-up re-prices the order; show() reads ziti to
            // switch the address blocks and tabs.
            case R.id.ll_address:
                ziti = false;
                requestInfo();
                break;
            case R.id.ll_ziti:
                ziti = true;
                requestInfo();
                break;
            default:
                break;
        }
    }

    private void pickAddress() {
        startActivityForResult(new Intent(this, ReceivingAddressActivity.class), REQUEST_ADDRESS);
    }

    private interface OnPick {
        void pick(int index);
    }

    /** A list of choices in the bottom sheet; a tap picks one and closes it. */
    private void showSheet(List<String> items, OnPick onPick) {
        // Each row captures its own index, which the callback uses to read the list it came from.
        LinearLayout sheet = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.sheet_confirm_order_choice, bottomsheet, false);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_confirm_order_choice, sheet, false);
            row.setText(items.get(i));
            row.setOnClickListener(v -> {
                onPick.pick(index);
                bottomsheet.dismissSheet();
            });
            sheet.addView(row);
        }
        bottomsheet.showWithSheetView(sheet);
    }

    private void createOrder() {
        JsonObject json = params();
        // Create gets the same params as the last preinfo plus pay code and note, so the server
        // sees the choices it just priced.
        json.addProperty("pay_code", payCode);
        json.addProperty("note", etMessage.getText().toString());
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/order/create", json.toString(), true,
                new OnRequestSuccess<BaseResponse<ConfirmOrderBean.OrderEntity>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<ConfirmOrderBean.OrderEntity> data) {
                        ConfirmOrderBean.OrderEntity order = data.getData();
                        // The local cart is cleared only after the order exists, and ShopActivity
                        // is told to reload its goods.
                        SaveCommodityUtils.clearShopCart(shopId);
                        EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
                        ToastUtil.show(R.string.订单提交成功);
                        // With red packets won, the dialog is shown first and toPay runs when it
                        // is dismissed by any means; otherwise toPay runs at once.
                        if (Utils.parseInt(order.hongbao_num) > 0) {
                            OrderHongBaoDialog got = new OrderHongBaoDialog(ConfirmOrderActivity.this, order.hongbao_num);
                            got.setOnClickListener(got::dismiss);
                            got.setOnDismissListener(d -> toPay(order));
                            got.show();
                        } else {
                            toPay(order);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    private void toPay(ConfirmOrderBean.OrderEntity order) {
        // The amount string is parsed to a double for the payment screen.
        startActivity(new Intent(this, ToPayNewActivity.class)
                .putExtra(ToPayNewActivity.MONEY, Utils.parseDouble(order.amount))
                .putExtra(ToPayNewActivity.ORDER_ID, order.order_id)
                .putExtra(ToPayNewActivity.FROM, ToPayNewActivity.TO_WAIMAI));
        // Finishing removes this screen, so Back from payment does not return to an order already
        // made.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results without data, leave all choices unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // An address result without an addr_id is ignored; for red packets and coupons a missing
        // extra clears the choice before re-pricing.
        if (requestCode == REQUEST_ADDRESS && !TextUtils.isEmpty(data.getStringExtra("addr_id"))) {
            addrId = data.getStringExtra("addr_id");
            requestInfo();
        } else if (requestCode == REQUEST_RED) {
            HongbaoBean hongbao = (HongbaoBean) data.getSerializableExtra(RedEnvelopOrCouponsListActivity.RESULT_PARAM_RED_ENVELOPE);
            hongbaoId = hongbao == null ? null : hongbao.hongbao_id;
            requestInfo();
        } else if (requestCode == REQUEST_COUPON) {
            CouponsBean coupon = (CouponsBean) data.getSerializableExtra(RedEnvelopOrCouponsListActivity.RESULT_PARAM_COUPONS);
            couponId = coupon == null ? null : coupon.coupon_id;
            requestInfo();
        }
    }
}
