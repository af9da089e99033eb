/*
 * Builds a sectioned list for a shop's menu from a category list and a map from category index to
 * that category's goods. Each category takes one header row followed by its goods rows, and
 * PinnedHeaderListView pins headers through getSectionForPosition and getSectionHeaderView. Goods
 * without specs get add and minus buttons: these change the cart in SaveCommodityUtils for the
 * current ordering person and post REFRESH_COMMODITY on EventBus. Goods with specs get a spec
 * button that calls OnGuiGeClickListener instead. Row taps go to OnItemClickListener.
 */
package com.pelvedex.waimai.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvedex.common.utils.NumberFormatUtils;
import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.common.widget.PinnedHeaderListView;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.ShopActivity;
import com.pelvedex.waimai.model.Goods;
import com.pelvedex.waimai.model.MessageEvent;
import com.pelvedex.waimai.model.OrderingPersonBean;
import com.pelvedex.waimai.model.Type;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The shop's menu: for each category a header row, then its goods. Goods without specs or
 * attributes are added and taken out here; the others open the spec dialog.
 */
public class Goods2Adapter extends BaseAdapter implements PinnedHeaderListView.PinnedSectionedAdapter {
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_GOODS = 1;

    private final ShopActivity activity;
    private final LayoutInflater inflater;
    /**
     * Only the value "1" shows the monthly sales line.
     */
    private String soldCountSwitch;
    private List<Type> types = new ArrayList<>();
    /**
     * Keys are section indexes into types; a section with no entry counts as empty.
     */
    private HashMap<Integer, ArrayList<Goods>> goodsMap = new HashMap<>();
    private OrderingPersonBean orderingPersonBean;
    /**
     * -1 marks no row; only the goods row in section 0 whose index equals this value is
     * highlighted.
     */
    private int hotProductId = -1;
    private OnItemClickListener onItemClickListener;
    private OnGuiGeClickListener onGuiGeClickListener;

    public interface OnItemClickListener {
        void itemClick(View view, Goods goods);
    }

    public interface OnGuiGeClickListener {
        void guiGeClick(Goods goods);
    }

    public Goods2Adapter(ShopActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setData(String soldCountSwitch, List<Type> types, HashMap<Integer, ArrayList<Goods>> goodsMap) {
        this.soldCountSwitch = soldCountSwitch;
        this.types = types;
        this.goodsMap = goodsMap;
        notifyDataSetChanged();
    }

    /**
     * This does not redraw, so counts for a new person show at the next redraw.
     */
    public void setOrderingPersonBean(OrderingPersonBean orderingPersonBean) {
        this.orderingPersonBean = orderingPersonBean;
    }

    /** Marks the goods at this index of the first category (the one a search asked for). */
    public void setHotProductId(int hotProductId) {
        this.hotProductId = hotProductId;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnGuiGeClickListener(OnGuiGeClickListener onGuiGeClickListener) {
        this.onGuiGeClickListener = onGuiGeClickListener;
    }

    /**
     * A missing list gives 0, so a category without goods still takes its header row.
     */
    public int getCountForSection(int section) {
        ArrayList<Goods> goods = goodsMap.get(section);
        return goods == null ? 0 : goods.size();
    }

    @Override
    public int getSectionForPosition(int position) {
        // Each section spans its header plus its goods. For example, with sections of 2 and 3
        // goods, positions 0-2 belong to section 0 and positions 3-6 to section 1.
        int start = 0;
        for (int section = 0; section < types.size(); section++) {
            start += getCountForSection(section) + 1;
            if (position < start) {
                return section;
            }
        }
        // A position past the end falls back to the last section, or to 0 when there are no
        // categories.
        return Math.max(0, types.size() - 1);
    }

    /** The index of the goods in its section, -1 for the section's header row. */
    private int indexInSection(int position) {
        // Walks the same spans. With sections of 2 and 3 goods, position 0 gives -1 (header), 2
        // gives index 1, 3 gives -1 and 6 gives index 2.
        int start = 0;
        for (int section = 0; section < types.size(); section++) {
            if (position < start + getCountForSection(section) + 1) {
                return position - start - 1;
            }
            start += getCountForSection(section) + 1;
        }
        // Positions past the last section return -1 and are therefore treated as header rows.
        return -1;
    }

    @Override
    public int getCount() {
        // One header row per category plus every goods row; for example, sections of 2 and 3 goods
        // give 2 + 5 = 7 rows.
        int count = types.size();
        for (int section = 0; section < types.size(); section++) {
            count += getCountForSection(section);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int index = indexInSection(position);
        // Header rows return the category's Type and goods rows return the Goods.
        return index < 0 ? types.get(getSectionForPosition(position)) : goodsMap.get(getSectionForPosition(position)).get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Two view types make the ListView recycle header views only into header rows and goods
        // views only into goods rows.
        return indexInSection(position) < 0 ? TYPE_SECTION : TYPE_GOODS;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_goods_section_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_section)).setText(types.get(section).itemsEntity.title);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        int index = indexInSection(position);
        if (index < 0) {
            // Header rows are built by the same method that draws the pinned header.
            return getSectionHeaderView(section, convertView, parent);
        }
        View view = convertView != null ? convertView : inflater.inflate(R.layout.adapter_goods_item, parent, false);
        Goods goods = goodsMap.get(section).get(index);
        // The colour is set on every bind, since a recycled view may still carry the highlight
        // from another row.
        view.setBackgroundColor(section == 0 && index == hotProductId ? Color.parseColor("#FFF8E1") : Color.WHITE);
        Utils.LoadStrPicture(activity, goods.logo, (ImageView) view.findViewById(R.id.iv_photo));
        ((TextView) view.findViewById(R.id.tv_name)).setText(goods.name);
        TextView sales = view.findViewById(R.id.tv_sales);
        String sold = goods.productsEntity == null ? null : goods.productsEntity.sales;
        sales.setVisibility("1".equals(soldCountSwitch) && sold != null ? View.VISIBLE : View.GONE);
        sales.setText(activity.getString(R.string.月售, sold));
        ((TextView) view.findViewById(R.id.tv_price)).setText(NumberFormatUtils.getInstance().format(Utils.parseDouble(goods.price)));
        TextView oldPrice = view.findViewById(R.id.tv_old_price);
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPrice.setText(NumberFormatUtils.getInstance().format(Utils.parseDouble(goods.oldprice)));
        // The struck-through old price shows only when is_discount is "1".
        oldPrice.setVisibility("1".equals(goods.is_discount) ? View.VISIBLE : View.GONE);

        // Goods count as having specs when is_spec is "1" or their product has a non-empty
        // specification list. Such goods show no count here, because their choices are made in the
        // spec dialog.
        boolean withSpec = "1".equals(goods.is_spec) || (goods.productsEntity != null
                && goods.productsEntity.specification != null && !goods.productsEntity.specification.isEmpty());
        TextView tvGuige = view.findViewById(R.id.tv_guige);
        TextView tvMinus = view.findViewById(R.id.tvMinus);
        TextView tvCount = view.findViewById(R.id.count);
        TextView tvAdd = view.findViewById(R.id.tvAdd);
        TextView soldOut = view.findViewById(R.id.tv_sold_out);
        // Stock of 0 or less shows the sold-out mark and hides the spec and add buttons. Minus
        // stays visible for goods already in the cart.
        boolean none = goods.sale_sku <= 0;
        soldOut.setVisibility(none ? View.VISIBLE : View.GONE);
        tvGuige.setVisibility(!none && withSpec ? View.VISIBLE : View.GONE);
        // The count is looked up by product id, name and ordering person, so the same goods keep
        // separate counts for each person.
        int count = withSpec ? 0 : SaveCommodityUtils.getCommodityCount(goods.product_id, goods.name, personId());
        tvAdd.setVisibility(!none && !withSpec ? View.VISIBLE : View.GONE);
        tvMinus.setVisibility(!withSpec && count > 0 ? View.VISIBLE : View.GONE);
        tvCount.setVisibility(!withSpec && count > 0 ? View.VISIBLE : View.GONE);
        tvCount.setText(String.valueOf(count));

        tvGuige.setOnClickListener(v -> {
            if (onGuiGeClickListener != null) {
                onGuiGeClickListener.guiGeClick(goods);
            }
        });
        tvAdd.setOnClickListener(v -> {
            // The add is refused when one more would exceed stock. For example, with sale_sku 3
            // and getGoodsNum already at 3, the test 3 < 4 holds, so a toast shows and nothing is
            // added.
            if (goods.sale_sku < SaveCommodityUtils.getGoodsNum(goods.shop_id, goods.product_id) + 1) {
                ToastUtil.show(activity.getString(R.string.库存不足));
                return;
            }
            SaveCommodityUtils.addCommodity(goods, null, 0d, goods.name, personId());
            // No redraw happens here; the new count appears when the list is refreshed after this
            // event.
            EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
        });
        tvMinus.setOnClickListener(v -> {
            SaveCommodityUtils.minusCommodity(goods, goods.name, personId());
            EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
        });
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(v, goods);
            }
        });
        return view;
    }

    /**
     * Falls back to the default ordering person id when no person has been set.
     */
    private String personId() {
        return orderingPersonBean == null ? OrderingPersonBean.DEFAULT_ORDERINGPERSONID : orderingPersonBean.getOrderingPersonId();
    }
}
