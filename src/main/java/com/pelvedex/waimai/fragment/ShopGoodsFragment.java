/*
 * Shows a shop's menu as a category list beside a sectioned goods list, with an optional
 * horizontal recommendation strip and coupon and ad headers on the goods list. initView inflates
 * and binds the views and fixes layout heights once they are measured. initData wires the adapters
 * and listeners. setData, called after both, turns the shop detail into Type and Goods objects
 * keyed by category index and feeds them to the adapters. The two lists stay in step: tapping a
 * category jumps the goods list, and scrolling the goods list moves the category highlight. Goods
 * taps open a detail screen under request code 19, and spec goods open a GuiGeDialog; several
 * calls cast the host to ShopActivity, so it must be one.
 */
package com.pelvedex.waimai.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvedex.common.model.Data_WaiMai_ShopDetail;
import com.pelvedex.common.model.ShopDetail;
import com.pelvedex.common.utils.LogUtil;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.common.widget.NestedScrollViewIntercept;
import com.pelvedex.common.widget.PinnedHeaderListView;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.ShopActivity;
import com.pelvedex.waimai.activity.ShopCouponsActivity;
import com.pelvedex.waimai.activity.ShopDetailActivity;
import com.pelvedex.waimai.activity.WebViewActivity;
import com.pelvedex.waimai.adapter.Goods2Adapter;
import com.pelvedex.waimai.adapter.GoodsTypeAdapter;
import com.pelvedex.waimai.adapter.ShopRecommendAdapter;
import com.pelvedex.waimai.dialog.GuiGeDialog;
import com.pelvedex.waimai.model.Goods;
import com.pelvedex.waimai.model.OrderingPersonBean;
import com.pelvedex.waimai.model.Type;
import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopGoodsFragment extends CustomerBaseFragment {

    @BindView(R.id.left_listView)
    RecyclerView leftListView;
    @BindView(R.id.right_listview)
    PinnedHeaderListView rightListview;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView statusview;
    @BindView(R.id.bottomFormatSheetLayout)
    BottomSheetLayout bottomFormatSheetLayout;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.content_view)
    NestedScrollViewIntercept contentView;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_recommend_title)
    TextView tvRecommendTitle;

    /**
     * Goods of the category built last in setData. Each loop pass there replaces this list, so
     * afterwards it holds only the last category's goods, which goProductDetail and findProduct
     * read.
     */
    private ArrayList<Goods> goodsList;
    private ArrayList<Goods> couGoodsList;
    private GoodsTypeAdapter typeAdapter;
    private int visibleItem;
    private Goods2Adapter myAdapter;
    private List<Type> types;
    /**
     * Flipped on each onScroll callback, so the category list is synced only on every second
     * callback; typeAdapterClick resets it to false.
     */
    private boolean isScroll = false;
    /**
     * Goods per category, keyed by the category index 0..n-1 that also indexes types and the goods
     * adapter's sections.
     */
    private HashMap<Integer, ArrayList<Goods>> goodsMap;
    private List<ShopDetail.ItemsEntity> data;
    private ShopDetail.ItemsEntity recommendData;
    private ShopRecommendAdapter shopRecommendAdapter;
    private List<Goods> recommendGoods;
    private LinearLayout llYouhui;
    private TextView tvYouhuiPrices;
    private TextView tvYouhuiMan;
    private SuperTextView tvYouhui;
    private String shop_id;
    private GuiGeDialog dialog;
    private OrderingPersonBean orderingPersonBean;
    private ShopDetail shopDetail;
    /**
     * Ad header view, kept so that setAdHeader adds it at most once.
     */
    private LinearLayout adHeader;

    /**
     * Last measured height of contentView, compared with the next layout pass to detect when the
     * height has settled.
     */
    int contentHeight = 0;
    public static final String TAG = "ShopGoodsFragment";
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_waimai_shopgoods, null);
        unbinder = ButterKnife.bind(this, view);
        // Waits until contentView reports the same non-zero height on two layout passes in a row,
        // then gives llGoods exactly that height and stops listening. A zero height is ignored,
        // and a changed height only updates contentHeight. For example, passes of 1700 then 1800
        // then 1800 px fix llGoods at 1800.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int measuredHeight = contentView.getMeasuredHeight();
                if (measuredHeight > 0) {
                    if (contentHeight == measuredHeight) {
                        ViewGroup.LayoutParams layoutParams = llGoods.getLayoutParams();
                        layoutParams.height = measuredHeight;
                        llGoods.setLayoutParams(layoutParams);
                        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        contentHeight = measuredHeight;
                    }
                }
            }
        });
        llRecommend.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int measuredHeight = v.getHeight();
                // Heights of 150 px or less are ignored and the listener stays attached; the first
                // larger height becomes contentView's intercept height and the listener removes
                // itself.
                if (measuredHeight > 150) {
                    v.removeOnLayoutChangeListener(this);
                    contentView.setInterceptHeight(measuredHeight);
                }
                Log.e(TAG, "onLayoutChange: "+measuredHeight );
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        dialog = new GuiGeDialog(getActivity());

        leftListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapters take the host as a ShopActivity, so under any other activity this cast
        // throws ClassCastException.
        typeAdapter = new GoodsTypeAdapter(((ShopActivity) getActivity()));
        leftListView.setAdapter(typeAdapter);
        typeAdapter.setOnClickListener(new GoodsTypeAdapter.onClickListener() {

            public void onClick(int position) {
               typeAdapterClick(position);
            }
        });
        myAdapter = new Goods2Adapter(((ShopActivity) getActivity()));
        rightListview.setAdapter(myAdapter);
        rightListview.setFocusable(false);
        rightListview.setNestedScrollingEnabled(true);
        rightListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only every second callback syncs. It maps the first visible row to its section
                // and, if that differs from the highlighted category, scrolls the left list there
                // and highlights it. With no goods the sync is skipped, but the toggle is still
                // reset.
                if (isScroll) {
                    if (goodsList != null && goodsList.size() > 0) {
                        visibleItem = firstVisibleItem;
                        int rightSection = myAdapter.getSectionForPosition(firstVisibleItem);
                        if (typeAdapter.getSelectTypeId() != rightSection) {
                            leftListView.smoothScrollToPosition(rightSection);
                            typeAdapter.setSelectTypeId(rightSection);
                        }
                    }
                    isScroll = false;
                } else {
                    isScroll = true;
                }
            }
        });
        myAdapter.setOnItemClickListener(new Goods2Adapter.OnItemClickListener() {
            @Override
            public void itemClick(View view, Goods goods) {
                // Taps within Utils.isFastDoubleClick's window are dropped, so one tap opens one
                // detail screen; the result returns to the host activity under request code 19.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = ShopDetailActivity.buildIntent(getContext(), shopDetail, ((ShopActivity) getContext()).getGoodsList(), goods, orderingPersonBean);
                    getActivity().startActivityForResult(intent, 19);
                }
            }
        });
        myAdapter.setOnGuiGeClickListener(new Goods2Adapter.OnGuiGeClickListener() {
            @Override
            public void guiGeClick(Goods goods) {
                // Spec goods go through the spec dialog, with the current ordering person, instead
                // of opening the detail screen.
                dialog.setData(goods, orderingPersonBean);
                dialog.show();
            }
        });
    }


    //当商品二级分类点击后
    public void typeAdapterClick(int position) {
        // Resetting the toggle makes the first onScroll callback after the jump skip the sync,
        // which leaves the tapped category highlighted.
        isScroll = false;
        typeAdapter.setSelectTypeId(position);
        rightListview.setSelection(getSelectedPosition(position));
    }

    /**
     * 获取点击分类对应的第一个商品 下标
     *
     * @param position 点击下标
     */
    private int getSelectedPosition(int position) {
        // Sums the goods counts of every section before position, then adds position and the
        // list's header view count. For example, sections of 3 and 2 goods, position 2 and one
        // coupon header give 3 + 2 + 2 + 1 = 8.
        int rightSection = 0;
        for (int i = 0; i < position; i++) {
            rightSection = rightSection + myAdapter.getCountForSection(i);
        }
        rightSection += position + rightListview.getHeaderViewsCount();
        LogUtil.i("rightSection" + rightSection);
        return rightSection;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; setData uses those views, so it must not run after this.
        unbinder.unbind();
    }


    /**
     * Must run after initView and initData, since it uses the bound views and the adapters. The
     * coupon header is added only while the goods list has no header views, and the ad header only
     * once, so a repeat call rebuilds the goods data without duplicating headers.
     */
    public void setData(ShopDetail detail, ArrayList<Goods> couGood, String product_id, OrderingPersonBean orderingPersonBeanl) {
        shop_id = detail.shop_id;
        this.shopDetail=detail;
        data = detail.items;
        couGoodsList = couGood;
        this.orderingPersonBean = orderingPersonBeanl;

        recommendData = detail.tj_items;
        // The strip is shown only when tj_items is present, and setRecommendData reads
        // recommendData, so it is set first.
        if (recommendData != null) {
            llRecommend.setVisibility(View.VISIBLE);
            setRecommendData();
        } else {
            llRecommend.setVisibility(View.GONE);
        }
        // The empty view is shown when items is null or an empty list.
        if (detail.items != null && detail.items.size() != 0) {
            statusview.showContent();
            types = new ArrayList<>();
            ShopDetail.ShopCouponEntity couponEntity = detail.shop_coupon;

            // The header is inflated on every call but attached only when the coupon has a title
            // and the list has no header yet. Because this happens before setAdHeader, the coupon
            // header comes first in the list.
            LinearLayout header = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.shop_coupon_view, null);
            if (couponEntity != null && !TextUtils.isEmpty(couponEntity.title) && rightListview.getHeaderViewsCount() == 0) {
                llYouhui = header.findViewById(R.id.ll_youhui);
                tvYouhuiPrices = header.findViewById(R.id.tv_youhui_prices);
                tvYouhuiMan =header. findViewById(R.id.tv_youhui_man);
                tvYouhui = header.findViewById(R.id.tv_youhui);
                rightListview.addHeaderView(header);
                //填充数据
                tvYouhuiPrices.setText(couponEntity.coupon_amount);
                tvYouhuiMan.setText(couponEntity.title);
                tvYouhui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Repeated taps are dropped; the coupons screen receives this shop's id
                        // under the key shop_id.
                        if (!Utils.isFastDoubleClick()) {
                            Intent intent = new Intent(getActivity(), ShopCouponsActivity.class);
                            intent.putExtra("shop_id", shop_id);
                            startActivity(intent);
                        }
                    }
                });
            }

            // Builds one Type and one Goods list per category, keyed by category index i. Each
            // Goods gets product_id set to the product id plus ":0" and spec id "0"; for example,
            // product 57 becomes "57:0".
            goodsMap = new HashMap<>();
            for (int i = 0; i < data.size(); i++) {
                goodsList = new ArrayList<>();
                Type type = new Type(data.get(i), i);
                types.add(type);
                for (int j = 0; j < data.get(i).products.size(); j++) {
                    Goods goods = new Goods(data.get(i).products.get(j), data.get(i).products.get(j).product_id, data.get(i).title, i);
                    goods.setIs_spec(data.get(i).products.get(j).is_spec);
                    goods.setPrice(data.get(i).products.get(j).price);
                    goods.setProduct_id(data.get(i).products.get(j).product_id + ":" + 0);
                    goods.setProductId(data.get(i).products.get(j).product_id);
                    goods.setSale_sku(data.get(i).products.get(j).sale_sku);
                    goods.setShop_id(data.get(i).products.get(j).shop_id);
                    goods.setSpec_id("0");
                    goods.setPagePrice(data.get(i).products.get(j).package_price);
                    goods.setName(data.get(i).products.get(j).title);
                    goods.setTitle(data.get(i).title);
                    goods.setLogo(data.get(i).products.get(j).photo);
                    goods.setTypeId(data.get(i).products.get(j).cate_str);
                    goods.setIs_must(data.get(i).products.get(j).is_must);
                    // The shop name comes from the shop detail, not from the product entry.
                    goods.setShop_name(detail.title);
                    goods.setIs_discount(data.get(i).products.get(j).is_discount);
                    goods.setOldprice(data.get(i).products.get(j).oldprice);
                    goods.setDiffprice(data.get(i).products.get(j).diffprice);
                    goods.setIntro(data.get(i).products.get(j).intro);
                    goodsList.add(goods);
                }
                goodsMap.put(i, goodsList);
            }
            typeAdapter.setData(types, orderingPersonBean);
            setAdHeader(detail.advs);

            myAdapter.setOrderingPersonBean(orderingPersonBean);
            myAdapter.setData(detail.sold_count_switch, types, goodsMap);
            // A requested product is looked up only in the first category (key 0). On a match the
            // goods list jumps to row i + 1 and the adapter marks index i as hot; with no match
            // the list is left where it is.
            if (!TextUtils.isEmpty(product_id)) {
                Integer group = 0;
                for (int i = 0; i < goodsMap.get(group).size(); i++) {
                    if (goodsMap.get(group).get(i).product_id.equals(product_id)) {
                        rightListview.setSelection(i + 1);
                        myAdapter.setHotProductId(i);
                        break;
                    }
                }
            }
        } else {
            statusview.showEmpty();
        }
    }

    /**
     * Returns early if the header already exists or there are no ads. Each ad becomes a full-width
     * row 96 dp high inside adHeader, and its link is stored as a view tag under R.id.right_list
     * for the click handler.
     */
    private void setAdHeader(List<ShopDetail.AdBean> beans) {
        if (adHeader != null) {
            return;
        }
        if (beans == null || beans.size() == 0) {
            return;
        }
        LayoutInflater from = LayoutInflater.from(getContext());
        adHeader = (LinearLayout) from.inflate(R.layout.item_ad_container_layout, rightListview, false);
        int parentWidth = rightListview.getMeasuredWidth();
        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, getResources().getDisplayMetrics());
        int width = (int) (parentWidth - margin) / 3;
        for (int i = 0; i < beans.size(); i++) {
            ShopDetail.AdBean adBean = beans.get(i);
            View view = from.inflate(R.layout.item_ad_layout, adHeader, false);

            ImageView imageView = view.findViewById(R.id.iv_image);
            ViewGroup.LayoutParams pa = view.getLayoutParams();
            pa.width = ViewGroup.LayoutParams.MATCH_PARENT;
            pa.height = DensityUtil.dp2px(96);
            view.setLayoutParams(pa);

            Utils.LoadRoundPicture(getContext(), "" + adBean.getPhoto(), imageView);
            adHeader.addView(view);
            imageView.setTag(R.id.right_list, adBean.getLink());
            // A link that names a product opens that product's detail screen, any other non-empty
            // link opens in WebViewActivity, and an empty link does nothing.
            imageView.setOnClickListener(view1 -> {
                String url = (String) view1.getTag(R.id.right_list);
                if (!TextUtils.isEmpty(url)) {
                    String productId = isProductLink(url);
                    if (!TextUtils.isEmpty(productId)) {
                        goProductDetail(productId);
                    } else {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra(WebViewActivity.URL, url);
                        startActivity(intent);
                    }
                }
            });
        }
        // Added after any coupon header from setData, so it sits below it in the goods list.
        rightListview.addHeaderView(adHeader);
    }

    private void goProductDetail(String productId) {
        // The guard tests goodsList, the last category built, for emptiness, while the search
        // below covers every category in goodsMap.
        if (goodsMap == null || goodsList.size() == 0) {
            return;
        }
        Collection<ArrayList<Goods>> values = goodsMap.values();
        // Flattens all categories, keeps goods whose getProductId equals productId and takes the
        // first one. The search runs on the io scheduler and the detail screen opens on the main
        // thread; with no match nothing opens.
        Flowable.fromIterable(values)
                .filter(goodses -> goodses != null && goodses.size() > 0)
                .flatMap((Function<ArrayList<Goods>, Publisher<Goods>>) Flowable::fromIterable)
                .filter(goods -> productId.equals(goods.getProductId()))
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goods -> {
                    Intent intent = ShopDetailActivity.buildIntent(getContext(), shopDetail, ((ShopActivity) getContext()).getGoodsList(), goods, orderingPersonBean);
                    getActivity().startActivityForResult(intent, 19);
                    Log.e(TAG, "goProductDetail: " + goods.getProductId() + ":" + goods.getShop_name());
                });
    }

    private String isProductLink(String url) {
        // Returns the digits after "waimai/product/detail-" anywhere in url, so
        // "x/waimai/product/detail-123" yields "123"; with no match it returns null.
        Pattern pattern = Pattern.compile("waimai/product/detail-(\\d+)");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    private Goods findProduct(String productId) {
        // Linear search of goodsList, which after setData holds only the last category. Returns
        // null for a null or empty list or when no goods matches.
        if (goodsList == null || goodsList.size() == 0) {
            return null;
        }
        for (Goods goods : goodsList) {
            if (productId.equals(goods.getProductId())) {
                return goods;
            }
        }
        return null;
    }

    private void setRecommendData() {
        // The first call builds the list, which fills the adapter once inside initRecommendList;
        // the clear and add below then replace that content, so the adapter ends with one copy.
        // Later calls keep the first title and only swap the goods.
        if (shopRecommendAdapter == null) {
            initRecommendList();
        }
        recommendGoods = processRecommendData(recommendData);
        shopRecommendAdapter.clearData();
        shopRecommendAdapter.addData(recommendGoods);
    }

    private void initRecommendList() {
        tvRecommendTitle.setText(recommendData.title);

        shopRecommendAdapter = new ShopRecommendAdapter(getContext(), orderingPersonBean);
        shopRecommendAdapter.addData(processRecommendData(recommendData));
        rvRecommend.setAdapter(shopRecommendAdapter);
        rvRecommend.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        shopRecommendAdapter.setOnItemClickListener((position, goods) -> {
            if (!Utils.isFastDoubleClick()) {
                Intent intent = ShopDetailActivity.buildIntent(getContext(), shopDetail, ((ShopActivity) getContext()).getGoodsList(), goods, orderingPersonBean);
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.startActivityForResult(intent, 19);
            }
        });
        shopRecommendAdapter.setOnItemEventListener((position, goods, itemEvent) -> {
            // EVENT_CART_CHANGED asks the host activity to refresh its commodities. EVENT_PICK_SPEC
            // opens the spec dialog for that goods.
            switch (itemEvent.getEvent()) {
                case ShopRecommendAdapter.EVENT_CART_CHANGED:
                    // The activity can be gone by the time the event arrives, so it is checked
                    // before the cast.
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    ((ShopActivity) activity).updateCommodity(true);
                    break;
                case ShopRecommendAdapter.EVENT_PICK_SPEC:
                    dialog.setData(goods, orderingPersonBean);
                    dialog.show();
                    break;
            }
        });
    }

    /**
     * Uses the same field mapping as the category goods in setData, but with category index -1
     * because recommended goods belong to no section, and without intro. shopDetail must already
     * be set for the shop name, and an entity with null products throws.
     */
    private List<Goods> processRecommendData(ShopDetail.ItemsEntity entity) {
        List<Goods> goodsList = new ArrayList<>();
        List<Data_WaiMai_ShopDetail.DetailEntity> products = entity.products;
        for (int j = 0; j < products.size(); j++) {
            Data_WaiMai_ShopDetail.DetailEntity detailEntity = products.get(j);
            Goods goods = new Goods(detailEntity, detailEntity.product_id, entity.title, -1);
            goods.setIs_spec(detailEntity.is_spec);
            goods.setPrice(detailEntity.price);
            goods.setProduct_id(detailEntity.product_id + ":" + 0);
            goods.setProductId(detailEntity.product_id);
            goods.setSale_sku(detailEntity.sale_sku);
            goods.setShop_id(detailEntity.shop_id);
            goods.setSpec_id("0");
            goods.setPagePrice(detailEntity.package_price);
            goods.setName(detailEntity.title);
            goods.setTitle(entity.title);
            goods.setLogo(detailEntity.photo);
            goods.setTypeId(detailEntity.cate_str);
            goods.setIs_must(detailEntity.is_must);
            goods.setShop_name(shopDetail.title);
            goods.setIs_discount(detailEntity.is_discount);
            goods.setOldprice(detailEntity.oldprice);
            goods.setDiffprice(detailEntity.diffprice);
            goodsList.add(goods);
        }
        return goodsList;
    }

    /**
     * These notify methods let the host refresh a list after cart changes elsewhere; each does
     * nothing while its adapter has not been built.
     */
    public void setMyAdapterDataChanged() {
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
    }

    public void setTypeAdapterDataChanged() {
        if (typeAdapter != null) {
            typeAdapter.notifyDataSetChanged();
        }
    }

    public void setShopRecommendAdapteChanged() {
        if (shopRecommendAdapter != null) {
            shopRecommendAdapter.notifyDataSetChanged();
        }
    }
}
