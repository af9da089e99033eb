/*
 * Full-screen sort popup listing options in a vertical RecyclerView backed by RvSortAdapter. The
 * adapter holds a reference to the popup, and item taps are forwarded to this class's
 * OnItemClickListener. setSortDataList caps the list at half the screen height when the rows would
 * reach it. show toggles the popup below an anchor view.
 */
package com.pelvedex.waimai.home.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvedex.waimai.R;
import com.pelvedex.waimai.home.adapter.RvSortAdapter;
import com.pelvedex.waimai.utils.ScreenUtils;

import java.util.List;

/**
 * desc   : 排序 PopWin
 */

@SuppressWarnings("all")
public class SortPopWin extends PopupWindow {

    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    private RvSortAdapter mSortAdapter;

    private OnItemClickListener mListener;

    /**
     * Kept for the dp-to-pixel and screen-size lookups in setSortDataList.
     */
    private Context mContext;

    public SortPopWin(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_sort, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //背景设置为空，让点击外部时popwin消失
        setBackgroundDrawable(new ColorDrawable());

        mSortAdapter = new RvSortAdapter(context);
        // The adapter gets this popup, presumably to dismiss or query it from item taps.
        mSortAdapter.setPopWin(this);

        rvSort.setLayoutManager(new LinearLayoutManager(context));
        rvSort.setAdapter(mSortAdapter);
        // Taps are dropped unless setListener was called.
        mSortAdapter.setListener(s -> {
            if (mListener != null) {
                mListener.onClick(s);
            }
        });

        //popwin的根布局  布局铺满整个屏幕用来消费自己window的触摸事件 点击后pop消失
        rlRoot.setOnClickListener(v -> dismiss());
    }

    /**
     * 设置排序列表
     */
    public void setSortDataList(List<String> dataList) {
        mSortAdapter.setDataList(dataList);
        /*列表高度(size*48dp)达到屏幕一半时，限制为屏幕高度的50%*/
        if (mSortAdapter.getItemCount() * ScreenUtils.dp2px(mContext, 48) >= ScreenUtils.getScreenSize(mContext).heightPixels / 2) {
            ViewGroup.LayoutParams layoutParams = rvSort.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenSize(mContext).heightPixels / 2;
            rvSort.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置排序标题
     */
    public void setSortTitle(List<String> sortTitle) {
        mSortAdapter.setDataListTitle(sortTitle);
    }

    /**
     * 添加 Item 点击事件
     */
    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // Same sizing as FilterPopWin: the popup spans from the anchor's bottom to the bottom of
        // the screen.
        int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        setHeight(h);
        super.showAsDropDown(anchor);
    }

    /**
     * pop显示 与隐藏
     */
    public void show(final View view) {
        if (isShowing()) {
            this.dismiss();
        } else {
            this.showAsDropDown(view);
        }
    }

    /**
     * desc   : 排序 PopWin Item 点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the string the adapter reports for the tapped row.
         */
        void onClick(String s);
    }
}
