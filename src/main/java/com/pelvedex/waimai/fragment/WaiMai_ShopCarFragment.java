/*
 * Builds the cart tab from the LitePal tables on this device: each Shop row that has Commodity
 * rows becomes one block. The list is rebuilt on every resume and on every REFRESH_COMMODITY
 * event. Deleting a block clears that shop's cart and then posts that same event, so this fragment
 * redraws itself through the bus. Bus registration and view binding both start in onCreateView and
 * end in onDestroyView, and the order of these steps matters.
 */
package com.pelvedex.waimai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.ShopActivity;
import com.pelvedex.waimai.adapter.ShopCarAdapter;
import com.pelvedex.waimai.litepal.Commodity;
import com.pelvedex.waimai.litepal.Shop;
import com.pelvedex.waimai.model.MessageEvent;
import com.pelvedex.waimai.model.ShopCarInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The cart tab: the carts kept on this device, one block per shop. A block opens its shop; its
 * delete button empties that shop's cart.
 */
public class WaiMai_ShopCarFragment extends Fragment {
    /** Argument: show the back button (when a screen of its own hosts the cart). */
    public static final String SHOW_BACK = "show_back";

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.content_view)
    LRecyclerView shopcarList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvSubTitle;
    @BindView(R.id.statusview)
    MultipleStatusView statusview;
    /**
     * Non-null only while the view exists; the event handler uses it to tell whether the views can
     * be drawn.
     */
    private Unbinder unbinder;
    private ShopCarAdapter shopCarAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waimai_shop_car, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A tab has nothing to go back to.
        boolean showBack = getArguments() != null && getArguments().getBoolean(SHOW_BACK);
        // With no arguments, or without SHOW_BACK set to true, the back button stays hidden.
        ivBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        // Back closes the whole hosting activity rather than popping the fragment.
        ivBack.setOnClickListener(v -> requireActivity().finish());
        tvTitle.setText(R.string.购物车);
        shopCarAdapter = new ShopCarAdapter(getContext());
        shopCarAdapter.setOnShopItemClickListener(new ShopCarAdapter.OnShopItemClickListener() {
            @Override
            public void goShop(String shopId, int position) {
                Intent intent = new Intent(getContext(), ShopActivity.class);
                intent.putExtra(ShopActivity.SHOP_ID, shopId);
                startActivity(intent);
            }

            @Override
            public void deteleComm(ShopCarInfoBean shopCarInfoBean, int position) {
                // The cart is cleared first, so the event below makes showCart read tables that no
                // longer hold this shop's lines.
                SaveCommodityUtils.clearShopCart(shopCarInfoBean.getShop().getShop_id());
                EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
            }
        });
        shopcarList.setLayoutManager(new LinearLayoutManager(getContext()));
        shopcarList.setAdapter(new LRecyclerViewAdapter(shopCarAdapter));
        // Pull-to-refresh and load-more are off because the whole cart is read at once from the
        // local database.
        shopcarList.setPullRefreshEnabled(false);
        shopcarList.setLoadMoreEnabled(false);
        // Registering with each new view and unregistering in onDestroyView keeps each view to one
        // registration; EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showCart();
    }

    /** One block per shop that has goods in the cart, newest shop last. */
    private void showCart() {
        List<ShopCarInfoBean> carts = new ArrayList<>();
        for (Shop shop : DataSupport.findAll(Shop.class)) {
            // Runs one query per shop on the calling thread; a shop with zero stored commodities
            // gets no block.
            List<Commodity> products = DataSupport.where("shop_id = ?", shop.getShop_id()).find(Commodity.class);
            if (!products.isEmpty()) {
                carts.add(new ShopCarInfoBean(shop, products));
            }
        }
        // The list is replaced as a whole each time, so removed shops disappear.
        shopCarAdapter.setDataList(carts);
        if (carts.isEmpty()) {
            statusview.showEmpty();
        } else {
            statusview.showContent();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Events that arrive once the views are unbound are skipped, since showCart would touch
        // released views.
        if (ShopActivity.REFRESH_COMMODITY.equals(event.message) && unbinder != null) {
            showCart();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering comes before unbinding so no event can reach the cleared fields.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        unbinder = null;
    }
}
