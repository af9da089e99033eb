/*
 * Shows rush-buy items in the same cells as RvNearbyRushBuyAdapter, reusing its ViewHolder and its
 * static bind. The adapter keeps its own item list. After the shared bind, each title is replaced
 * by a copy with the keyword coloured, so the keyword affects only rows bound after it is set.
 */
package com.pelvedex.waimai.home.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.waimai.R;
import com.pelvedex.waimai.model.RushBuyListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The rush-buy grid of a screen (category list, search): the cells of RvNearbyRushBuyAdapter, with
 * the searched keyword marked in the titles.
 */
public class RvNearbyRushBuyActivityAdapter extends RecyclerView.Adapter<RvNearbyRushBuyAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Grows through addItemDataList and empties only through clear; each call redraws all rows.
     */
    private final List<RushBuyListItem> mDataList = new ArrayList<>();
    private final String mType;
    private String mKeyWords;

    public RvNearbyRushBuyActivityAdapter(Context context, String type) {
        mContext = context;
        mType = type;
    }

    public void addItemDataList(List<RushBuyListItem> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Triggers no redraw; rows already on screen keep their old marking until they are bound
     * again.
     */
    public void setKeyWodrds(String keyWords) {
        mKeyWords = keyWords;
    }

    @NonNull
    @Override
    public RvNearbyRushBuyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_nearby_rush_buy, parent, false);
        return new RvNearbyRushBuyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RvNearbyRushBuyAdapter.ViewHolder holder, int position) {
        RushBuyListItem item = mDataList.get(position);
        RvNearbyRushBuyAdapter.bind(mContext, holder, item);
        // The title is set after the shared bind so the marked text is what the row finally shows.
        holder.tvTitle.setText(mark(item.getTitle()));
    }

    /** The title with each occurrence of the keyword (any case) in the theme colour. */
    private CharSequence mark(String title) {
        // Returning early on an empty keyword also prevents an endless loop, since an empty key
        // matches at every index with a step of zero.
        if (TextUtils.isEmpty(mKeyWords) || title == null) {
            return title;
        }
        SpannableString span = new SpannableString(title);
        String lower = title.toLowerCase(Locale.ROOT);
        String key = mKeyWords.toLowerCase(Locale.ROOT);
        int color = mContext.getColor(R.color.color_FF797C);
        // Matching is case-insensitive and non-overlapping: for "Milk Tea" and "tea", indices 5 to
        // 8 are coloured, then the search resumes at 8 and stops; for "aaa" and "aa", only 0 to 2
        // are coloured.
        for (int i = lower.indexOf(key); i >= 0; i = lower.indexOf(key, i + key.length())) {
            span.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
