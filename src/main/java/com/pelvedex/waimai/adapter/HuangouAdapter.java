/*
 * Lists add-on purchase items and tracks how many of each the user picks, with counts held in
 * commodityCount keyed by bean. Each row starts with a single pick button. The first tap sets the
 * count to 1 and swaps in minus, count and add controls, which then move the count within the
 * item's quota and sale stock. Each count change calls the OnInfoChangeListener.
 * getFormatHuangouStr joins the non-zero counts as "productId:count" pairs separated by commas.
 * Prices are formatted with NumberFormatUtils, the old price struck through, and the first
 * character of each is sized 14dp.
 */
package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelvedex.common.adapter.BaseRvAdapter;
import com.pelvedex.common.adapter.BaseViewHolder;
import com.pelvedex.common.utils.NumberFormatUtils;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.model.HuangouBean;

import java.util.HashMap;

public class HuangouAdapter extends BaseRvAdapter<HuangouBean> {
    private OnInfoChangeListener infoChangeListener;
    private double totalPrice;
    /**
     * Keyed by HuangouBean, so lookups follow the bean's equals and hashCode; a bean missing from
     * the map counts as 0.
     */
    public HashMap<HuangouBean, Integer> commodityCount = new HashMap<>();

    public HuangouAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_huangou_layout;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        HuangouBean bean = data.get(position);
        Utils.LoadStrPicture(context, bean.getPhoto() + "", (ImageView) holder.getView(R.id.iv_image));
        holder.setText(bean.getTitle(), R.id.tv_name);
        holder.setText(getFormatPriceStr(bean.getPrice()), R.id.tv_price);
        holder.setText(getFormatOldPriceStr(bean.getOldprice()), R.id.tv_old_price);
        int selecteCount = getSelecteCount(bean);
        int quota = Utils.parseInt(bean.getQuota());
        int sale_sku = Utils.parseInt(bean.getSale_sku());
        // Clamps a stored count that exceeds a lowered quota or stock and writes it back without
        // notifying the listener; e.g. count 5 with quota 3 and stock 10 becomes 3.
        if (selecteCount > quota || selecteCount > sale_sku) {
            selecteCount = Math.min(quota, sale_sku);
            commodityCount.put(bean, selecteCount);
        }
        holder.setText(String.valueOf(selecteCount), R.id.tv_count);
        updateButtonVisibility(holder, selecteCount);
        // Add is enabled only while both the quota and the stock leave room for one more.
        holder.getView(R.id.tv_add).setEnabled(selecteCount < quota && selecteCount < sale_sku);
        // The handlers are set again on every bind, so a recycled row acts on the bean it
        // currently shows.
        holder.setOnClickListener(R.id.tv_minus, v -> onMinusEvent(holder, bean));
        holder.setOnClickListener(R.id.tv_add, v -> onAddEvent(holder, bean, v));
        holder.setOnClickListener(R.id.tv_huangou, v -> onHuangouEvent(holder, bean));
    }

    private int getSelecteCount(HuangouBean bean) {
        Integer count = commodityCount.get(bean);
        return count == null ? 0 : count;
    }

    private void onHuangouEvent(BaseViewHolder holder, HuangouBean huangouBean) {
        int selecteCount = getSelecteCount(huangouBean);
        int quota = Utils.parseInt(huangouBean.getQuota());
        int sale_sku = Utils.parseInt(huangouBean.getSale_sku());
        // A positive count shows the error toast and leaves the count unchanged.
        if (selecteCount > 0) {
            Toast.makeText(context, R.string.mall_程序出错, Toast.LENGTH_SHORT).show();
            return;
        }
        // Nothing can be picked once the quota or the stock is used up.
        if (quota <= 0 || sale_sku <= 0) {
            return;
        }
        // Moves the count from 0 to 1, after which updateButtonVisibility swaps the pick button
        // for the stepper.
        selecteCount = selecteCount + 1;
        updateButtonVisibility(holder, selecteCount);
        holder.getView(R.id.tv_add).setEnabled(selecteCount < quota && selecteCount < sale_sku);
        commodityCount.put(huangouBean, selecteCount);
        holder.setText(String.valueOf(selecteCount), R.id.tv_count);
        notifyTotalPriceChange();
    }

    private void onMinusEvent(BaseViewHolder holder, HuangouBean huangouBean) {
        int selecteCount = getSelecteCount(huangouBean);
        int quota = Utils.parseInt(huangouBean.getQuota());
        int sale_sku = Utils.parseInt(huangouBean.getSale_sku());
        // The count never goes below zero.
        if (selecteCount <= 0) {
            return;
        }
        selecteCount = selecteCount - 1;
        // Visibility changes only on reaching 0, when the stepper collapses back to the pick
        // button.
        if (selecteCount == 0) {
            updateButtonVisibility(holder, selecteCount);
        }
        holder.getView(R.id.tv_add).setEnabled(selecteCount < quota && selecteCount < sale_sku);
        commodityCount.put(huangouBean, selecteCount);
        holder.setText(String.valueOf(selecteCount), R.id.tv_count);
        notifyTotalPriceChange();
    }

    private void onAddEvent(BaseViewHolder holder, HuangouBean huangouBean, View view) {
        int selecteCount = getSelecteCount(huangouBean);
        int quota = Utils.parseInt(huangouBean.getQuota());
        int sale_sku = Utils.parseInt(huangouBean.getSale_sku());
        // Only the quota is checked here; the stock limit is applied through the add button's
        // enabled state.
        if (selecteCount >= quota) {
            return;
        }
        selecteCount = selecteCount + 1;
        // E.g. quota 3, stock 2, count 1: the new count 2 disables add, since 2 < 2 is false.
        view.setEnabled(selecteCount < quota && selecteCount < sale_sku);
        commodityCount.put(huangouBean, selecteCount);
        holder.setText(String.valueOf(selecteCount), R.id.tv_count);
        notifyTotalPriceChange();
    }

    private void updateButtonVisibility(BaseViewHolder holder,int selecteCount) {
        // Zero or below shows only the pick button; anything above shows minus, count and add.
        boolean isRemove = selecteCount <= 0;
        holder.setVisibility(isRemove ? View.VISIBLE : View.GONE, R.id.tv_huangou);
        holder.setVisibility(isRemove ? View.GONE : View.VISIBLE, R.id.tv_minus);
        holder.setVisibility(isRemove ? View.GONE : View.VISIBLE, R.id.tv_count);
        holder.setVisibility(isRemove ? View.GONE : View.VISIBLE, R.id.tv_add);
    }

    private void notifyTotalPriceChange() {
        if (infoChangeListener != null) {
            infoChangeListener.onInfoChange();
        }
    }

    private SpannableString getFormatOldPriceStr(String price) {
        String string = NumberFormatUtils.getInstance().format(Utils.parseDouble(price));
        SpannableString r = new SpannableString(string);
        // 14 with dip set to true means 14dp.
        final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
        final StrikethroughSpan span = new StrikethroughSpan();
        // The size span covers only the first character, while the strike covers the whole string.
        r.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        r.setSpan(span, 0, r.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return r;
    }

    private SpannableString getFormatPriceStr(String price) {
        String string = NumberFormatUtils.getInstance().format(Utils.parseDouble(price));
        SpannableString r = new SpannableString(string);
        final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
        r.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return r;
    }

    public void setInfoChangeListener(OnInfoChangeListener infoChangeListener) {
        this.infoChangeListener = infoChangeListener;
    }

    public String getFormatHuangouStr() {
        StringBuilder value = new StringBuilder("");
        // Returns an empty string when there is no data or nothing has been picked yet.
        if (data == null || data.size() == 0 || commodityCount.size() == 0) {
            return value.toString();
        }
        for (HuangouBean bean : data) {
            int selecteCount = getSelecteCount(bean);
            if (selecteCount > 0) {
                // Order follows data, not the map; e.g. product 12 with count 2 and product 7 with
                // count 1 give "12:2,7:1,".
                value.append(bean.getProduct_id() + ":" + selecteCount + ",");
            }
        }
        String string = value.toString();
        // Drops the trailing comma; beans stepped back to 0 stay in the map but are skipped above,
        // so the result can still be empty.
        if (string.length() > 0) {
            return string.substring(0, string.length() - 1);
        }
        return string;
    }

    public interface OnInfoChangeListener {
        void onInfoChange();
    }
}
