/*
 * Shows the member's takeaway orders a page at a time. requestData records the page, posts a JSON
 * body {"page": p} to API and hands the reply to onSuccess. For page 1, onSuccess replaces the
 * orders list; for later pages it appends to it. Pull-to-refresh and each onResume ask for page 1,
 * and load-more asks for the page after page. Failures go through onErrorAnimate, which shows the
 * error state. Taps read orders by position to pay or to reorder.
 */
package com.pelvedex.waimai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccessCallback;
import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.ShopActivity;
import com.pelvedex.waimai.activity.ToPayNewActivity;
import com.pelvedex.waimai.adapter.WaimaiOrderListAdapter;
import com.pelvedex.waimai.model.WaimaiOrderListBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The takeaway orders tab: the member's orders page by page from client/waimai/order/index, as in
 * WaimaiOrderListActivity. "topay" opens ToPayNewActivity, "again" reopens the shop with the order's
 * lines; the list reloads when the tab shows again.
 */
public class WaiMai_OrderFragment extends Fragment implements OnRequestSuccessCallback {

    private static final String API = "client/waimai/order/index";

    /**
     * Switches between the content, empty and error states after each reply.
     */
    private MultipleStatusView statusView;
    private LRecyclerView recyclerView;
    private WaimaiOrderListAdapter adapter;
    private LRecyclerViewAdapter lAdapter;
    /**
     * Accumulates across pages; its positions are the adapter positions the click handler
     * receives.
     */
    private final List<WaimaiOrderListBean.DataBean.ItemsBean> orders = new ArrayList<>();
    /**
     * The page of the latest request; onSuccess reads it to choose between replacing and
     * appending.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waimai_order, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.外卖订单);
        view.findViewById(R.id.iv_back).setVisibility(View.GONE);
        statusView = view.findViewById(R.id.multiplestatusview);
        recyclerView = view.findViewById(R.id.mRecyclertview);

        adapter = new WaimaiOrderListAdapter(requireContext());
        lAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerDecoration.Builder(requireContext())
                .setHeight(R.dimen.dp_10)
                .setColorResource(R.color.background)
                .build());
        recyclerView.setFooterViewHint(getString(R.string.拼命加载中), getString(R.string.已经全部为你呈现了), getString(R.string.网络不给力));
        recyclerView.setOnRefreshListener(() -> requestData(1));
        // After page 2 has loaded, scrolling to the end requests page 3.
        recyclerView.setOnLoadMoreListener(() -> requestData(page + 1));
        adapter.setOnClickListener((tag, position) -> {
            WaimaiOrderListBean.DataBean.ItemsBean order = orders.get(position);
            // "topay" opens payment with the order amount parsed to a double, the order id and the
            // takeaway source flag.
            if ("topay".equals(tag)) {
                startActivity(new Intent(getContext(), ToPayNewActivity.class)
                        .putExtra(ToPayNewActivity.MONEY, Utils.parseDouble(order.amount))
                        .putExtra(ToPayNewActivity.ORDER_ID, order.order_id)
                        .putExtra(ToPayNewActivity.FROM, ToPayNewActivity.TO_WAIMAI));
            } else if ("again".equals(tag)) {
                orderAgain(order);
            }
        });
        return view;
    }

    /** Empties the shop's cart and opens the shop with the order's lines (add-on items left out). */
    private void orderAgain(WaimaiOrderListBean.DataBean.ItemsBean order) {
        // Reordering accepts only an order whose products hold exactly one group; anything else
        // shows an error toast and leaves the cart as it is.
        if (order.products == null || order.products.size() != 1) {
            Toast.makeText(getContext(), R.string.mall_程序出错, Toast.LENGTH_SHORT).show();
            return;
        }
        // The shop's stored cart is emptied first, so the shop opens with only the reordered
        // lines.
        SaveCommodityUtils.clearShopCart(order.shop_id);
        ArrayList<WaimaiOrderListBean.DataBean.ItemsBean.ProductsBean.ProductBean> lines = new ArrayList<>();
        for (WaimaiOrderListBean.DataBean.ItemsBean.ProductsBean.ProductBean line : order.products.get(0).product) {
            // Lines with a positive huangou_id are left out: "12" is dropped and "0" is kept.
            if (Utils.parseInt(line.huangou_id) <= 0) {
                lines.add(line);
            }
        }
        startActivity(new Intent(getContext(), ShopActivity.class)
                .putExtra(ShopActivity.SHOP_ID, order.shop_id)
                .putExtra(ShopActivity.ORDER_AGAIN, lines));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the tab reloads page 1, which replaces the list and resets paging.
        requestData(1);
    }

    private void requestData(int p) {
        // page is set before the reply arrives, because onSuccess uses it to decide what to do
        // with the items.
        page = p;
        JSONObject js = new JSONObject();
        try {
            js.put("page", p);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postUrl(getContext(), API, js.toString(), false, this);
    }

    @Override
    public void onSuccess(String url, String body) {
        // A reply that arrives after the view is destroyed is ignored, since the views below no
        // longer exist.
        if (getView() == null) {
            return;
        }
        WaimaiOrderListBean bean = new Gson().fromJson(body, WaimaiOrderListBean.class);
        // An error field of "0" means success; any other value shows the server message and the
        // error state.
        if (!"0".equals(bean.error)) {
            ToastUtil.show(bean.message);
            onErrorAnimate();
            return;
        }
        // Missing data or items count as an empty page instead of failing.
        List<WaimaiOrderListBean.DataBean.ItemsBean> items = bean.data == null || bean.data.items == null
                ? new ArrayList<>() : bean.data.items;
        // For example, if page 3 comes back empty, the footer switches to "no more" and orders
        // keep the rows from pages 1 and 2.
        if (page == 1) {
            orders.clear();
        } else if (items.isEmpty()) {
            recyclerView.setNoMore(true);
        }
        orders.addAll(items);
        adapter.setData(orders);
        lAdapter.notifyDataSetChanged();
        // Passes the total row count to the list, which closes the refresh or load-more indicator.
        recyclerView.refreshComplete(orders.size());
        if (orders.isEmpty()) {
            // The empty state appears only when no page has produced any order.
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
    }

    @Override
    public void onBeforeAnimate() {
    }

    @Override
    public void onErrorAnimate() {
        if (getView() == null) {
            return;
        }
        // Passing 0 still closes the indicator, so the list stops spinning after a failed request.
        recyclerView.refreshComplete(0);
        statusView.showError();
    }
}
