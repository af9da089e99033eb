/*
 * Lists search-result shops, each with a nested column of product rows inflated afresh on every
 * bind. The caller fills the data with clearData and addData and then notifies the adapter itself,
 * because neither method does. setKeyWodrds and setColor only affect rows bound afterwards. Shop
 * taps give the adapter position and the shop; product taps give the product's index inside its
 * shop's list, not an adapter position.
 */
package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.model.SearchDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The results of the shop search: each shop with its matching products under it. The keyword is
 * marked in the server's colour. A shop row and a product row each report to their own listener.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, SearchDataBean.ItemsBean item);
    }

    public interface OnSubClickListener {
        void onSubClick(int position, SearchDataBean.ItemsBean.ProductsBean sub);
    }

    private final Context mContext;
    private final List<SearchDataBean.ItemsBean> mData = new ArrayList<>();
    /**
     * Green default, used until setColor gets a colour it can parse.
     */
    private int mColor = Color.parseColor("#20AD20");
    private String mKeyWords;
    private OnItemClickListener mItemListener;
    private OnSubClickListener mSubListener;

    public SearchAdapter(Context context) {
        mContext = context;
    }

    /** The keyword colour, hex without "#"; an unreadable value keeps the last one. */
    public void setColor(String color) {
        try {
            // parseColor throws IllegalArgumentException for text it cannot read, including a null
            // colour, which becomes "#null"; the catch keeps the previous colour.
            mColor = Color.parseColor("#" + color);
        } catch (RuntimeException ignored) {
        }
    }

    public void setKeyWodrds(String keyWords) {
        mKeyWords = keyWords;
    }

    public void clearData() {
        mData.clear();
    }

    /**
     * A null batch is ignored; batches append in order, so each page is added at the end.
     */
    public void addData(List<SearchDataBean.ItemsBean> items) {
        if (items != null) {
            mData.addAll(items);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemListener = listener;
    }

    public void setSubListener(OnSubClickListener listener) {
        mSubListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchDataBean.ItemsBean item = mData.get(position);
        Utils.loadRect(mContext, item.getLogo(), holder.ivLogo, 4);
        holder.tvTitle.setText(mark(item.getTitle()));
        holder.itemView.setOnClickListener(v -> {
            if (mItemListener != null) {
                // The shop object is captured at bind, while the position is read at tap time.
                mItemListener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
        // Holders are reused, so the previous shop's product rows are cleared before this shop's
        // are added; a null product list leaves the area empty.
        holder.llProducts.removeAllViews();
        List<SearchDataBean.ItemsBean.ProductsBean> products = item.getProducts();
        if (products == null) {
            return;
        }
        for (int i = 0; i < products.size(); i++) {
            SearchDataBean.ItemsBean.ProductsBean sub = products.get(i);
            // Each row is inflated with the container as parent for its layout params, but
            // attached only by addView below.
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_search_product, holder.llProducts, false);
            ((TextView) row.findViewById(R.id.tv_product_title)).setText(mark(sub.getTitle()));
            ((TextView) row.findViewById(R.id.tv_product_price)).setText(sub.getPrice());
            // The loop index is copied into a final local for the lambda; it is the product's
            // index within this shop.
            final int index = i;
            row.setOnClickListener(v -> {
                if (mSubListener != null) {
                    mSubListener.onSubClick(index, sub);
                }
            });
            holder.llProducts.addView(row);
        }
    }

    /** The text with each occurrence of the keyword (any case) in the keyword colour. */
    private CharSequence mark(String text) {
        // Null text comes back as null, and no keyword means no marking.
        if (text == null || TextUtils.isEmpty(mKeyWords)) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        // Both sides are lowercased so the match ignores case, while the spans are placed on the
        // original text.
        String lower = text.toLowerCase(Locale.ROOT);
        String key = mKeyWords.toLowerCase(Locale.ROOT);
        // The search resumes after the end of each match, so overlaps are not marked: in "aaaa"
        // with the key "aa" spans cover 0–2 and 2–4, and in "aaa" only 0–2.
        for (int at = lower.indexOf(key); at >= 0; at = lower.indexOf(key, at + key.length())) {
            span.setSpan(new ForegroundColorSpan(mColor), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivLogo;
        final TextView tvTitle;
        final LinearLayout llProducts;

        ViewHolder(View view) {
            super(view);
            ivLogo = view.findViewById(R.id.iv_logo);
            tvTitle = view.findViewById(R.id.tv_title);
            llProducts = view.findViewById(R.id.ll_products);
        }
    }
}
