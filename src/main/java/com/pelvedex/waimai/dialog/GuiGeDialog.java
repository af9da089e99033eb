/*
 * Shows a product's spec and attribute choices and lets the user change how many of the chosen
 * variant are in the cart. The caller passes the product and the ordering person through setData
 * before show. show runs initData, which fills the discount banner, the spec tags, the attribute
 * list and the title, then loads the cart count for the default choice. Tag clicks and attribute
 * selections go through selectTag and dealWithCommCount. These rebuild tempItem, attrName,
 * attrPrice and the cart key shopCartAttrName in shared fields, then post refresh events on
 * EventBus. The minus and add buttons change the stored cart through SaveCommodityUtils, using
 * that key.
 */
package com.pelvedex.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.common.model.Data_WaiMai_ShopDetail;
import com.pelvedex.common.utils.LogUtil;
import com.pelvedex.common.utils.NumberFormatUtils;
import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.InStoreSearchActivity;
import com.pelvedex.waimai.activity.ShopActivity;
import com.pelvedex.waimai.activity.ShopDetailActivity;
import com.pelvedex.waimai.adapter.GuiGeDialogAdapter;
import com.pelvedex.waimai.model.Goods;
import com.pelvedex.waimai.model.MessageEvent;
import com.pelvedex.waimai.model.OrderingPersonBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * setData must be called before show, because initData reads detail, item, specification and
 * orderingPersonBean without null checks.
 */
public class GuiGeDialog extends Dialog {

    @BindView(R.id.tv_comment_name)
    TextView tvCommentName;
    @BindView(R.id.tfl_spec)
    TagFlowLayout tflSpec;
    @BindView(R.id.ll_spec)
    LinearLayout llSpec;

    @BindView(R.id.rv_attr)
    RecyclerView rvAttr;
    @BindView(R.id.ll_attr)
    LinearLayout llAttr;

    @BindView(R.id.tv_comm_pices)
    TextView tvCommPices;
    @BindView(R.id.tv_comm_product)
    TextView tvCommProduct;
    @BindView(R.id.tvMinus)
    TextView tvMinus;
    @BindView(R.id.tv_comm_count)
    TextView tvCommCount;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    @BindView(R.id.tv_activity_symbol)
    TextView tvActivitySymbol;
    @BindView(R.id.tv_xiangou)
    TextView tvXiangou;
    @BindView(R.id.tv_shenyu)
    TextView tvShenyu;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;

    /**
     * Spec options; tag position n in tflSpec matches index n here and in goodList.
     */
    private List<Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity> specsEntityList;
    /**
     * Attribute groups; each one's first val and first new_val price are the defaults.
     */
    private List<Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity> specification;
    private List<String> mValsList;
    private String[] spec;
    private List<Goods> goodList;
    /**
     * False while every spec tag is deselected, which hides the price and disables add.
     */
    private boolean isSelect = true;
    private boolean isAttrSelect = true;
    /**
     * Attribute price last computed from the adapter selection; it is reset to 0 when the dialog
     * is closed.
     */
    private Double attrPrice = 0.0;
    private Data_WaiMai_ShopDetail.DetailEntity detail;
    /**
     * Index of the current spec, used by dealWithCommCount to pick tempItem from goodList.
     */
    private int specPosition = 0;
    private Integer tflPosition = 0;
    private TagAdapter<String> mAdapter;
    private String attrName;
    /**
     * True when specsEntityList is non-empty; decides whether tempItem comes from goodList or is
     * item itself.
     */
    private boolean isSpecComm = false;
    private Context context;
    private LayoutInflater mInflater;
    private Goods item;
    private GuiGeDialogAdapter dialogAdapter;
    /**
     * The Goods that the minus and add buttons act on.
     */
    private Goods tempItem;
    private OrderingPersonBean orderingPersonBean;
    /**
     * Cart key: tempItem.name followed by "+val" for each chosen attribute value, so one item with
     * different choices is counted separately.
     */
    private String shopCartAttrName;

    public GuiGeDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        // The inflater builds each spec tag view in dealWithSpec.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guige_layout);
        // Binds the annotated views and the onViewClicked handler, using the dialog window's decor
        // view.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        //设置Dialog的宽高
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer math, so the width rounds down: a 1080 px screen gives 5400 / 6 = 900 px.
        lp.width = (Utils.getScreenW(context) * 5) / 6; // 宽度
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void show() {
        // super.show creates the dialog on first show, so onCreate has bound the views before
        // initData touches them. Each show rebuilds the adapters and listeners.
        super.show();
        initData();
    }

    private void initData() {
        //满赠活动跟限时抢购
        dealWithDiscount();

        //规格处理
        dealWithSpec();

        // 属性处理
        dealWithAttr();

        //商品名
        tvCommentName.setText(detail.title);

        //是否能添加
        tvAdd.setSelected(true);
        tvAdd.setClickable(true);
        // Runs last, so tempItem, attrName, attrPrice and the cart key end up on the defaults
        // (first spec, first value of each attribute), whatever the spec step set before.
        dealWithFirstComm();
    }


    //获取初始规格时的价格
    public Double getFirstAttrPrice() {
        // Sums the first new_val price of each attribute group. Groups with prices "2" and "1.5"
        // give 3.5. A group with no new_val adds nothing, and an unparsable price is skipped.
        Double price = 0d;
        if (specification != null && !specification.isEmpty()) {
            for (Data_WaiMai_ShopDetail.DetailEntity.SpecificationEntity specificationEntity :
                    specification) {
                if (specificationEntity.new_val != null && !specificationEntity.new_val.isEmpty()) {
                    try {
                        price = price + Double.parseDouble(specificationEntity.new_val.get(0).price);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return price;
    }

    //优惠活动
    private void dealWithDiscount() {
        // Only the exact string "1" shows the banner; any other value or null hides it.
        if ("1".equals(detail.is_discount)) {//是否有优惠
            llActivity.setVisibility(View.VISIBLE);
            tvActivitySymbol.setText(detail.disclabel);
            tvXiangou.setText(detail.quotalabel);
            tvShenyu.setText(context.getString(R.string.剩余份, "" + detail.sale_sku));
            tvOriginalPrice.setVisibility(View.VISIBLE);
            // Strikes through the original price; selectTag later replaces the text with the
            // chosen spec's oldprice.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginalPrice.setText(NumberFormatUtils.getInstance().format(Utils.parseDouble(detail.oldprice)));
        } else {
            llActivity.setVisibility(View.GONE);
            tvOriginalPrice.setVisibility(View.GONE);
        }
    }

    //首次的价格
    private void dealWithFirstComm() {
        if (isSpecComm) {//有规格
            // Matches tag 0, which dealWithSpec preselects. goodList is filled only when
            // data.is_spec was "1", so that flag and the specs list must agree.
            tempItem = goodList.get(0);
        } else {
            tempItem = item;
        }

        attrName = getFirstAttrName();
        attrPrice = getFirstAttrPrice();
        shopCartAttrName = tempItem.name + getFirstShopCartAttrName();
        // The count is looked up by product id, cart key and ordering person together.
        int commodityCount = SaveCommodityUtils.getCommodityCount(tempItem.product_id, shopCartAttrName,
                orderingPersonBean.getOrderingPersonId());
        // Minus stays unclickable while nothing of this variant is in the cart.
        if (commodityCount == 0) {
            tvMinus.setClickable(false);
        } else {
            tvMinus.setClickable(true);
        }
        tvCommCount.setText(String.valueOf(commodityCount));
        //通知商店列表的商品数量
        EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));

        EventBus.getDefault().post(new MessageEvent(ShopDetailActivity.REFRESH_COMMODITY));
    }

    //商品属性处理
    private void dealWithAttr() {
        if (specification != null && specification.size() > 0) {//有属性：颜色、外观等
            llAttr.setVisibility(View.VISIBLE);
            //如果有两个以上的属性就使用固定高度的
            if (specification.size() > 2) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.width = Utils.getScreenW(context) * 4 / 5; //宽度为屏幕的4/5
                lp.height = Utils.getScreenW(context) * 2 / 3;
                rvAttr.setLayoutParams(lp);
            } else {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rvAttr.setLayoutParams(lp);
            }
        } else {
            llAttr.setVisibility(View.GONE);
        }

        // The adapter is set even when the section is hidden, so getAttrName and getAttrPrice find
        // a non-null adapter.
        rvAttr.setLayoutManager(new LinearLayoutManager(context));
        dialogAdapter = new GuiGeDialogAdapter(context);
        rvAttr.setAdapter(dialogAdapter);
        dialogAdapter.setData(specification);
        dialogAdapter.setOnSelectListener(selected -> {
            // The body ignores i. It repeats the same update once per selected entry and does
            // nothing when selected is empty.
            for (int i = 0; i < selected.size(); i++) {
                isAttrSelect = true;
                if (isSelect) {
                    tvAdd.setSelected(true);
                    tvAdd.setClickable(true);
                    dealWithCommCount();
                } else {
                    tvAdd.setSelected(false);
                    tvAdd.setClickable(false);
                    tvCommCount.setText(String.valueOf(0));
                }
                // Reprices the current spec with attrPrice and then reruns dealWithCommCount.
                selectTag(tflPosition, attrPrice);
            }

        });
    }

    //商品数量展示
    private void dealWithCommCount() {
        if (isSpecComm) {//有规格
            // specPosition is set by selectTag, so this picks the variant that belongs to the
            // chosen tag.
            tempItem = goodList.get(specPosition);
        } else {
            tempItem = item;
        }
        // Name, price and key come from the adapter's current selection, not the defaults.
        attrName = getAttrName();
        attrPrice = getAttrPrice();
        shopCartAttrName = tempItem.name + getShopCartAttrName();
        LogUtil.i("attrPrice---" + attrPrice);
        int commodityCount = SaveCommodityUtils.getCommodityCount(tempItem.product_id, shopCartAttrName,
                orderingPersonBean.getOrderingPersonId());
        tvCommCount.setText(String.valueOf(commodityCount));
        if (commodityCount > 0) {
            tvMinus.setClickable(true);
        } else {
            tvMinus.setClickable(false);
        }
        //通知商店列表的商品数量
        EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
        EventBus.getDefault().post(new MessageEvent(ShopDetailActivity.REFRESH_COMMODITY));
        // Unlike the first-load path, this also notifies the in-store search screen.
        EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
    }

    //规格
    private void dealWithSpec() {
        if (specsEntityList != null && specsEntityList.size() > 0) {//有规格
            isSpecComm = true;
            llSpec.setVisibility(View.VISIBLE);
            mValsList = new ArrayList<>();
            for (Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity specsEntity : specsEntityList) {
                mValsList.add(specsEntity.spec_name);
            }
            // Tag labels are the spec names in list order, so tag positions line up with
            // specsEntityList and goodList.
            spec = mValsList.toArray(new String[mValsList.size()]);
            mAdapter = new TagAdapter<String>(spec) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout
                            .adapter_guige_dialog_item, tflSpec, false);
                    tv.setText(s);
                    return tv;
                }
            };
            tflSpec.setAdapter(mAdapter);
            if (spec != null && spec.length > 0) {
                // The first tag is selected by default, with the price of the attributes' first
                // values, the ones the item is added with.
                mAdapter.setSelectedList(0);
                tflPosition = 0;
                selectTag(tflPosition, getFirstAttrPrice());
            }
            // Records the clicked position and reprices with the attribute price already computed.
            tflSpec.setOnTagClickListener((view, position, parent) -> {
                tflPosition = position;
                selectTag(tflPosition, attrPrice);
                return true;
            });

            tflSpec.setOnSelectListener(selectPosSet -> {
                // An empty set means the user unselected the chosen tag. The count shows 0, the
                // price is hidden and add is disabled.
                if (selectPosSet.size() == 0) {
                    isSelect = false;
                    tvCommCount.setText(String.valueOf(0));
                    setAdd(isSelect, false);
                } else {
                    isSelect = true;
                    dealWithCommCount();
                    setAdd(isSelect, isAttrSelect);
                }
            });
        } else {
            isSpecComm = false;
            llSpec.setVisibility(View.GONE);
            // No specs: the price is base plus the attributes' first values' price, printed
            // unformatted, e.g. "12.5". A null or non-numeric price throws.
            tvCommPices.setText(String.valueOf(Double.parseDouble(detail.price) + getFirstAttrPrice()));
            tvCommProduct.setText("");
        }
    }

    private SpannableString getFomatPrice(String price) {
        // Throws on a non-numeric string; callers pass a value built from a double.
        return new SpannableString(NumberFormatUtils.getInstance().format(Double.parseDouble(price)));
    }

    private void setAdd(boolean isSelect, boolean isQuality) {
        // isQuality enables add; isSelect controls whether the price and spec label are shown.
        tvAdd.setSelected(isQuality);
        tvAdd.setClickable(isQuality);
        tvCommPices.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        tvCommProduct.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }

    /**
     * 有规格的显示
     *
     * @param pos   下标
     * @param price 属性的价格
     */
    private void selectTag(int pos, double price) {
        specPosition = pos;
        if (specsEntityList != null && specsEntityList.size() > 0) {
            // The spec price and the attribute price are added as BigDecimals to avoid double
            // noise. Spec "0.1" plus 0.2 gives 0.3 rather than 0.30000000000000004. A null spec
            // price counts as "0.0".
            BigDecimal price1 = new BigDecimal(specsEntityList.get(pos).price != null ? specsEntityList.get(pos).price : "0.0");
            BigDecimal price2 = new BigDecimal(Double.toString(price));
            double v = price1.add(price2).doubleValue();

            tvCommPices.setText(getFomatPrice(String.valueOf(v)));
            // Shows the chosen spec's own oldprice in place of the product's.
            tvOriginalPrice.setText(NumberFormatUtils.getInstance().format(Utils.parseDouble(specsEntityList.get(pos).oldprice)));
            tvCommProduct.setText("(" + specsEntityList.get(pos).spec_name + ")");
        } else {
            // Without specs, the base price and attribute price are added as plain doubles and
            // printed unformatted.
            tvCommPices.setText(String.valueOf(Double.parseDouble(detail.price) + price));
            tvCommProduct.setText("");
        }
        // The count always follows the new selection, so a reprice also refreshes the cart count
        // and the minus state.
        dealWithCommCount();
    }


    @OnClick({R.id.iv_close, R.id.tvMinus, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Clears the attribute price so it doesn't carry over to the next show.
                attrPrice = 0d;
                this.dismiss();
                break;
            case R.id.tvMinus:
                // Removes one item under the current cart key; the display is refreshed only when
                // the removal succeeded.
                boolean success = SaveCommodityUtils.minusCommodity(tempItem, shopCartAttrName, orderingPersonBean.getOrderingPersonId());
                if (success) {
                    dealWithCommCount();
                }
                break;
            case R.id.tvAdd:
                LogUtil.i("shop_id---" + tempItem.shop_id + "---product_id---" + tempItem.product_id
                        + "--tempItem.sale_sku-" + tempItem.sale_sku);
                // Refuses when the stored count already reaches sale_sku. With sale_sku 3 and 3
                // stored, 3 < 4, so the stock toast shows.
                if (tempItem.sale_sku < (SaveCommodityUtils.getGoodsNum(tempItem.shop_id, tempItem.product_id) + 1)) {
                    ToastUtil.show(context.getString(R.string.库存不足));
                } else {
                    // Stores the item with its attribute name and price under the cart key;
                    // refreshes only on success.
                    boolean success1 = SaveCommodityUtils.addCommodity(tempItem, attrName, attrPrice, shopCartAttrName, orderingPersonBean.getOrderingPersonId());
                    if (success1) {
                        dealWithCommCount();
                    }
                }
                break;
        }
    }

    /***
     * 获得选择了属性后的名字
     * @return
     */
    public String getAttrName() {
        // Without an adapter the result is null.
        if (dialogAdapter != null) {
            SparseArray<String> valMap = dialogAdapter.getValMap();
            SparseArray<String> keyMap = dialogAdapter.getKeyMap();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < keyMap.size(); i++) {
                // Entries are read by keys 0..size-1, giving "-key_val" per attribute, for example
                // "-Size_Large-Sugar_Less".
                sb.append("-" + keyMap.get(i) + "_" + valMap.get(i));
            }
            LogUtil.i("products,sb--->" + sb.toString());
            return sb.toString();
        }
        return null;
    }

    /***
     * 获得选择了属性后的价格
     * @return
     */
    public Double getAttrPrice() {
        if (dialogAdapter != null) {
            SparseArray<Double> priceMap = dialogAdapter.getPriceMap();
            Double sb = 0d;
            for (int i = 0; i < priceMap.size(); i++) {
                // Unboxes each price, so every key from 0 to size-1 needs a value.
                sb += priceMap.get(i);
            }
            return sb;
        }
        return null;
    }

    /***
     * 获得选择了属性后的名字--用于购物车对比
     * @return
     */
    public String getShopCartAttrName() {
        if (dialogAdapter != null) {
            SparseArray<String> valMap = dialogAdapter.getValMap();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < valMap.size(); i++) {
                // Values only, in key order, for example "+Large+Less"; tempItem.name is prepended
                // to form the cart key.
                sb.append("+" + valMap.get(i));
            }
            return sb.toString();
        }
        return null;
    }

    /***
     * 获得默认的
     * @return
     */
    public String getFirstAttrName() {
        StringBuilder sb = new StringBuilder();
        // A null specification, a product without attributes, gives "". Each group must have at
        // least one val.
        if (specification != null && specification.size() > 0) {
            for (int i = 0; i < specification.size(); i++) {
                // Takes val[0] of each group, for example "-Size_Small-Sugar_Normal".
                sb.append("-" + specification.get(i).key + "_" + specification.get(i).val[0]);
            }
            return sb.toString();
        }
        return "";
    }

    /***
     * 获得默认属性后的名字--用于购物车对比
     * @return
     */
    public String getFirstShopCartAttrName() {
        StringBuilder sb = new StringBuilder();
        if (specification != null && specification.size() > 0) {
            for (int i = 0; i < specification.size(); i++) {
                // Default cart suffix, for example "+Small+Normal"; empty without attributes, so
                // the key is the bare item name.
                sb.append("+" + specification.get(i).val[0]);
            }
            return sb.toString();
        }
        return "";
    }

    public void setData(Goods data, OrderingPersonBean orderingPersonBean) {
        this.orderingPersonBean = orderingPersonBean;
        item = data;
        // Each call starts a new list, so earlier variants are dropped.
        goodList = new ArrayList<>();
        detail = data.productsEntity;
        specsEntityList = data.productsEntity.specs;
        specification = data.productsEntity.specification;
        // Variants are built only when data.is_spec is "1"; otherwise goodList stays empty.
        if ("1".equals(data.is_spec)) {//多规格
            if (specsEntityList != null && specsEntityList.size() > 0) {
                for (int i = 0; i < specsEntityList.size(); i++) {
                    Goods goods = new Goods();
                    goods.setIs_spec(detail.is_spec);
                    goods.setIs_must(detail.is_must);
                    goods.setPrice(specsEntityList.get(i).price);
                    // A composite id such as "12:3" for product 12, spec 3, so each spec is stored
                    // and counted on its own; setProductId keeps the plain product id.
                    goods.setProduct_id(detail.product_id + ":" + specsEntityList.get(i).spec_id);
                    goods.setProductId(detail.product_id);
                    goods.setProductsEntity(detail);
                    goods.setPagePrice(specsEntityList.get(i).package_price);
                    goods.setSale_sku(specsEntityList.get(i).sale_sku);
                    goods.setShop_id(detail.shop_id);
                    goods.setLogo(specsEntityList.get(i).spec_photo);
                    goods.setSpec_id(specsEntityList.get(i).spec_id);
                    // The variant's display name, and so the start of its cart key, is "title(spec
                    // name)".
                    goods.setName(detail.title + "(" + specsEntityList.get(i).spec_name + ")");
                    goods.setShop_name(data.getShop_name());
                    goods.setIs_discount(specsEntityList.get(i).is_discount);
                    goods.setOldprice(specsEntityList.get(i).oldprice);
                    goods.setDiffprice(specsEntityList.get(i).diffprice);
                    LogUtil.i("detail.shop_title()--" + data.getShop_name());
                    goods.setTypeId(data.typeId);
                    goodList.add(goods);
                }
            }
        }
    }
}
