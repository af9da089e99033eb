/*
 * A full-screen-width drop-down with two lists: top-level categories set by setPrimaryDataList,
 * and beside them the sub-categories of the highlighted one in RvSecondaryListAdapter. A tap on a
 * top-level row moves the highlight (mPrimaryPosition). It then shows that row's children, or
 * reports its cate_id if it has none. A sub-category tap also reports. report passes the id to the
 * listener when one is set and always dismisses. show toggles the window, and showAsDropDown sizes
 * it to run from the anchor's bottom edge to the bottom of the screen.
 */
package com.pelvedex.waimai.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.waimai.R;
import com.pelvedex.waimai.home.adapter.RvSecondaryListAdapter;
import com.pelvedex.waimai.model.HomeCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 全部分类 PopWin. Top-level categories on the left, the chosen one's sub-categories
 * (RvSecondaryListAdapter) on the right; a sub-category, or a top-level one without any, is
 * reported by cate_id and closes the window.
 */
public class AllCategoryPopWin extends PopupWindow {

    private final Context mContext;
    private final List<HomeCategory.CategoryBean> mPrimaryList = new ArrayList<>();
    /**
     * This anonymous adapter reads mPrimaryPosition at bind time, so every change to that index
     * must be followed by notifyDataSetChanged.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mPrimaryAdapter;
    private final RvSecondaryListAdapter mSecondaryAdapter;
    /**
     * Index into mPrimaryList of the highlighted row. It resets to 0 on each setPrimaryDataList.
     */
    private int mPrimaryPosition;
    /**
     * May be null, and report then only closes the window.
     */
    private OnItemClickListener mListener;

    public AllCategoryPopWin(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_all_category, null);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // This MATCH_PARENT height is replaced in showAsDropDown by the space below the anchor.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //背景设置为空，让点击外部时popwin消失
        setBackgroundDrawable(new ColorDrawable());

        RecyclerView rvPrimary = view.findViewById(R.id.rv_primary);
        RecyclerView rvSecondary = view.findViewById(R.id.rv_secondary);
        mPrimaryAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_rv_primary_list, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
                tvTitle.setText(mPrimaryList.get(position).getTitle());
                // Both text color and background are set in each branch, so a recycled row never
                // keeps the highlight of another position.
                boolean chosen = position == mPrimaryPosition;
                tvTitle.setTextColor(Color.parseColor(chosen ? "#20AD20" : "#333333"));
                holder.itemView.setBackgroundColor(Color.parseColor(chosen ? "#FFFFFF" : "#F5F5F5"));
                // The position is read when the tap happens, not captured at bind, so it follows
                // later changes to the list.
                holder.itemView.setOnClickListener(v -> choosePrimary(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return mPrimaryList.size();
            }
        };
        rvPrimary.setLayoutManager(new LinearLayoutManager(context));
        rvPrimary.setAdapter(mPrimaryAdapter);

        mSecondaryAdapter = new RvSecondaryListAdapter(context);
        mSecondaryAdapter.setListener(cateId -> report(cateId));
        rvSecondary.setLayoutManager(new LinearLayoutManager(context));
        rvSecondary.setAdapter(mSecondaryAdapter);

        //popwin的根布局，点击空白处pop消失
        view.findViewById(R.id.rl_root).setOnClickListener(v -> dismiss());
    }

    /**
     * The highlight moves first. A category with null or empty children is then reported, which
     * closes the window. Otherwise the right list is replaced, so a category with three children
     * shows those three and the window stays open.
     */
    private void choosePrimary(int position) {
        mPrimaryPosition = position;
        mPrimaryAdapter.notifyDataSetChanged();
        HomeCategory.CategoryBean bean = mPrimaryList.get(position);
        if (bean.getChildrens() == null || bean.getChildrens().isEmpty()) {
            report(bean.getCate_id());
        } else {
            mSecondaryAdapter.setDataList(bean.getChildrens());
        }
    }

    /**
     * The listener runs while the window is still showing, and dismiss follows.
     */
    private void report(String cateId) {
        if (mListener != null) {
            mListener.onClick(cateId);
        }
        dismiss();
    }

    /**
     * 设置一级分类；第一个分类的二级分类随即显示
     */
    public void setPrimaryDataList(List<HomeCategory.CategoryBean> dataList) {
        // Copies into the window's own list, so later changes to the caller's list do not reach
        // the adapter, and null acts as an empty list.
        mPrimaryList.clear();
        if (dataList != null) {
            mPrimaryList.addAll(dataList);
        }
        mPrimaryPosition = 0;
        mPrimaryAdapter.notifyDataSetChanged();
        // A null child list for the first category leaves the right list showing what it held
        // before, while an empty non-null list is passed on.
        if (!mPrimaryList.isEmpty() && mPrimaryList.get(0).getChildrens() != null) {
            mSecondaryAdapter.setDataList(mPrimaryList.get(0).getChildrens());
        }
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // With a 2000 px tall screen and the anchor's visible bottom at 600, the height becomes
        // 1400, so the window covers only the area below the anchor.
        setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        super.showAsDropDown(anchor);
    }

    /**
     * pop显示 与隐藏
     */
    public void show(final View view) {
        // A second call while the window is open closes it.
        if (isShowing()) {
            this.dismiss();
        } else {
            this.showAsDropDown(view);
        }
    }

    public interface OnItemClickListener {
        void onClick(String cateId);
    }
}
