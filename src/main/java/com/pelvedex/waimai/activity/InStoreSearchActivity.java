/*
 * Searches one shop's goods by keyword and lets the user add them to that shop's cart from the
 * results. The ShopDetail passed in the intent supplies the shop_id for the search request, the
 * cart query and the order screen. Search results from the server are turned into Goods and handed
 * to ShopRecommendAdapter. Cart changes arrive as EventBus messages, after which updateCart
 * re-reads the shop's Commodity rows from LitePal and redraws the bottom bar. The activity is
 * registered with EventBus from onCreate until onDestroy.
 */
package com.pelvedex.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.common.MultipleStatusView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.JsonObject;
import com.pelvedex.common.model.Data_WaiMai_ShopDetail;
import com.pelvedex.common.model.ShopDetail;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.NumberFormatUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.adapter.ShopRecommendAdapter;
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
 * Search inside a shop (client/waimai/product/search): the shop's goods whose name holds the word,
 * to add to the cart, and the shop's cart bar.
 */
public class InStoreSearchActivity extends AppCompatActivity {
    /** EventBus message: the cart changed, for this screen. */
    public static final String REFRESH_GOODS = "REFRESH_IN_STORE_SEARCH";
    /**
     * Intent extra key for the Serializable ShopDetail; buildIntent writes it and onCreate reads
     * it back.
     */
    private static final String SHOP_DETAIL = "shop_detail";

    /**
     * The view fields below are read only after ButterKnife.bind(this) in onCreate.
     */
    ImageView ivBack;
    EditText etContent;
    LinearLayout llSearchDel;
    Toolbar toolbar;
    RecyclerView rvSearch;
    ImageView ivCoucou;
    TextView tvCost;
    TextView tvTips;
    TextView tvSubmit;
    LinearLayout llBottom;
    ImageView imgCart;
    TextView tvCount;
    RelativeLayout rlShopCart;
    RelativeLayout rlRoot;
    BottomSheetLayout minatoSheetLayout;
    BottomSheetLayout shopCartLayout;
    BottomSheetLayout formatLayout;
    MultipleStatusView statusView;
    TextView tvBottomTip;
    TextView tvSelected;
    TextView tvOldCost;
    TextView tvZiti;

    /**
     * Set once in onCreate, then read by search, toGoods, updateCart and the submit click, so the
     * screen must be started with this extra (buildIntent adds it).
     */
    private ShopDetail shopDetail;
    private ShopRecommendAdapter adapter;
    private GuiGeDialog guiGeDialog;
    /**
     * A single instance shared by the adapter, the spec dialog and each ShopDetailActivity opened
     * from a row.
     */
    private final OrderingPersonBean orderingPersonBean = new OrderingPersonBean();

    public static Intent buildIntent(Context context, ShopDetail shopDetail) {
        return new Intent(context, InStoreSearchActivity.class).putExtra(SHOP_DETAIL, shopDetail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_store_search);
        ButterKnife.bind(this);
        // The cast matches buildIntent, which stores the ShopDetail through the Serializable
        // putExtra overload.
        shopDetail = (ShopDetail) getIntent().getSerializableExtra(SHOP_DETAIL);
        tvOldCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        guiGeDialog = new GuiGeDialog(this);
        adapter = new ShopRecommendAdapter(this, orderingPersonBean);
        adapter.setOnItemClickListener((position, goods) ->
                startActivity(ShopDetailActivity.buildIntent(this, shopDetail, new ArrayList<>(), goods, orderingPersonBean)));
        // A spec pick opens the spec dialog on the tapped goods; every other item event is
        // reported as a cart change.
        adapter.setOnItemEventListener((position, goods, itemEvent) -> {
            if (itemEvent.getEvent() == ShopRecommendAdapter.EVENT_PICK_SPEC) {
                guiGeDialog.setData(goods, orderingPersonBean);
                guiGeDialog.show();
            } else {
                // This activity is registered too, so the post also reaches onMessageEvent here
                // and refreshes the cart bar.
                EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
            }
        });
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(adapter);
        // Only the keyboard's search action runs a search and is consumed; other actions return
        // false and get the default handling.
        etContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        // Registered before the first updateCart; onDestroy unregisters, otherwise EventBus would
        // keep delivering to the destroyed activity.
        EventBus.getDefault().register(this);
        // Fills the cart bar with what the shop's cart already holds before any search.
        updateCart();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no event reaches the activity while it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Posts the word and lists the goods found; none shows the empty view. */
    void search() {
        JsonObject json = new JsonObject();
        json.addProperty("shop_id", shopDetail.shop_id);
        // The keyword is trimmed, so leading and trailing spaces do not change the search.
        json.addProperty("keyword", etContent.getText().toString().trim());
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/product/search", json.toString(), true,
                new OnRequestSuccess<BaseResponse<SearchResult>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<SearchResult> data) {
                        List<Goods> found = new ArrayList<>();
                        // When the reply has no data or no items, the list stays empty and the
                        // empty view is shown.
                        if (data.getData() != null && data.getData().items != null) {
                            for (Data_WaiMai_ShopDetail.DetailEntity entity : data.getData().items) {
                                found.add(toGoods(entity));
                            }
                        }
                        // Clearing first makes each search replace the earlier results instead of
                        // adding to them.
                        adapter.clearData();
                        adapter.addData(found);
                        if (found.isEmpty()) {
                            statusView.showEmpty();
                        } else {
                            statusView.showContent();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // On failure only a toast is shown; the previous results and status view
                        // stay as they were.
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    /** The goods as the shop's menu makes them. */
    private Goods toGoods(Data_WaiMai_ShopDetail.DetailEntity entity) {
        // Each field is copied the way the shop menu builds its goods, so items in the cart look
        // the same whichever screen added them.
        Goods goods = new Goods(entity, entity.product_id, null, -1);
        goods.setIs_spec(entity.is_spec);
        goods.setIs_must(entity.is_must);
        goods.setPrice(entity.price);
        // The id gets a ":0" suffix, so product 12 becomes "12:0", which goes with spec id "0" set
        // below.
        goods.setProduct_id(entity.product_id + ":" + 0);
        goods.setSale_sku(entity.sale_sku);
        goods.setShop_id(entity.shop_id);
        goods.setSpec_id("0");
        goods.setPagePrice(entity.package_price);
        goods.setName(entity.title);
        goods.setLogo(entity.photo);
        goods.setTypeId(entity.cate_str);
        goods.setShop_name(shopDetail.title);
        goods.setIs_discount(entity.is_discount);
        goods.setOldprice(entity.oldprice);
        goods.setDiffprice(entity.diffprice);
        goods.setIntro(entity.intro);
        return goods;
    }

    /** The reply of the search. */
    static class SearchResult {
        List<Data_WaiMai_ShopDetail.DetailEntity> items;
    }

    /**
     * Sums the shop's stored cart rows. Example: row A has count 2, price 10 and is_discount "1"
     * with old total 14; row B has count 1 and price 5. That gives total 3, cost 15 and oldCost
     * 14+5=19.
     */
    private void updateCart() {
        int total = 0;
        double cost = 0;
        double oldCost = 0;
        for (Commodity commodity : DataSupport.where("shop_id = ?", shopDetail.shop_id).find(Commodity.class)) {
            total += commodity.getCount();
            cost += commodity.getTotalPrice();
            // Only discounted rows add their old total to oldCost; all other rows add their
            // current price, so oldCost is never below cost for a row.
            oldCost += "1".equals(commodity.getIs_discount()) ? commodity.getOldTotalPrice() : commodity.getTotalPrice();
        }
        tvCount.setText(String.valueOf(total));
        tvCount.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        tvCost.setText(NumberFormatUtils.getInstance().format(cost));
        tvOldCost.setText(NumberFormatUtils.getInstance().format(oldCost));
        // The struck-through old price appears only when the discount made a difference, for
        // example 19 against 15.
        tvOldCost.setVisibility(oldCost > cost ? View.VISIBLE : View.GONE);
        tvSubmit.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        tvTips.setVisibility(total > 0 ? View.GONE : View.VISIBLE);
        // The ziti label follows the shop's is_ziti flag and has nothing to do with the cart
        // contents.
        tvZiti.setVisibility("1".equals(shopDetail.is_ziti) ? View.VISIBLE : View.GONE);
        // Rebinds the rows so their cart state matches the stored rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread because updateCart changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Both this screen's own message and the shop screen's commodity message mean the cart
        // changed.
        if (REFRESH_GOODS.equals(event.message) || ShopActivity.REFRESH_COMMODITY.equals(event.message)) {
            updateCart();
        }
    }

    /**
     * Chooses the action from the id of the clicked view; ids not listed here do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search_delete:
                // Clearing the text does not run a new search; the earlier results stay on screen.
                etContent.setText("");
                break;
            case R.id.tvSubmit:
                // ConfirmOrderActivity is started by its class name and receives the shop_id of
                // this shop.
                Intent intent = new Intent().setClassName(this, "com.pelvedex.waimai.activity.ConfirmOrderActivity");
                intent.putExtra("shop_id", shopDetail.shop_id);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
