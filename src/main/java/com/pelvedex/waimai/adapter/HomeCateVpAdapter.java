/*
 * Splits a Module3Bean's category list into pages of two rows of columnCount cells. Each page is
 * shown in a ViewPager as its own grid RecyclerView backed by a HomeCateAdapter. Column width is
 * the screen width divided by columnCount; it is computed once in the constructor and passed to
 * each page's adapter. setData rebuilds the pages and keeps the bean's text color, but leaves
 * notifying the pager to the caller. A tap stores the cell's title in Hawk under "cateName" before
 * the bean is forwarded.
 */
package com.pelvedex.waimai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.pelvedex.common.listener.BaseListener;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.model.Module3Bean;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class HomeCateVpAdapter extends PagerAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private BaseListener<Module3Bean.ContentBean> listener;
    private final int columnCount;
    /**
     * Float division, e.g. 1080px over 5 columns is 216.0, truncated to int when handed to
     * HomeCateAdapter.
     */
    private final float columnWidth;
    private final List<List<Module3Bean.ContentBean>> pageData;
    private String mTextColor;

    public HomeCateVpAdapter(Context context, int columnCount) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.columnCount = columnCount;
        pageData = new ArrayList<>();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.columnWidth = ((float) displayMetrics.widthPixels) / columnCount;
    }

    /**
     * Like setData, this does not notify the pager.
     */
    public void clearData(){
        pageData.clear();
    }

    public void setData(Module3Bean bean) {
        pageData.clear();
        // The pages are subList views backed by the bean's content list, not copies.
        List<List<Module3Bean.ContentBean>> lists = buildPageData(bean.getContent());
        this.mTextColor = bean.getColor();
        pageData.addAll(lists);
    }

    private List<List<Module3Bean.ContentBean>> buildPageData(List<Module3Bean.ContentBean> data) {
        List<List<Module3Bean.ContentBean>> result = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return result;
        }

        // Ceiling division by a page size of columnCount*2; e.g. 4 columns and 11 items give 11/8
        // = 1 with remainder 3, so 2 pages of 8 and 3 items.
        int pageCount = data.size() / (columnCount * 2);
        if (data.size() % (columnCount * 2) > 0) {
            pageCount = pageCount + 1;
        }

        for (int i = 0; i < pageCount; i++) {
            // Every page except the last is full; the last takes what remains up to data.size().
            if (i < pageCount - 1) {
                result.add(data.subList(columnCount * 2 * i, ((i + 1) * (columnCount * 2))));
            } else {
                result.add(data.subList(columnCount * 2 * i, data.size()));
            }
        }

        return result;
    }

    @Override
    public int getCount() {
        return pageData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is identified by its RecyclerView, the object instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, @SuppressLint("RecyclerView") int position) {
        RecyclerView rv = (RecyclerView) inflater.inflate(R.layout.vp_item_cate_layout, container, false);
        // With nested scrolling off, the page grid doesn't pass nested scroll events to its
        // parents.
        rv.setLayoutManager(new GridLayoutManager(context, columnCount));
        rv.setNestedScrollingEnabled(false);
        HomeCateAdapter cateAdapter = new HomeCateAdapter(context, (int) columnWidth, mTextColor);
        cateAdapter.setOnItemClickListener((position1, contentBean) -> {
            if (listener != null) {
                // position is the page index and position1 the index within that page, which
                // together pick the tapped cell's title; the index forwarded to the listener is
                // always 0.
                Hawk.put("cateName",pageData.get(position).get(position1).getTitle());
                listener.onItemClick(0, contentBean);
            }
        });
        cateAdapter.addData(pageData.get(position));
        rv.setAdapter(cateAdapter);
        // instantiateItem has to add the view itself, and destroyItem removes the same object.
        container.addView(rv);
        return rv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setOnCateClickListener(BaseListener<Module3Bean.ContentBean> listener) {
        this.listener = listener;
    }
}
