/*
 * Full-screen filter popup holding three 3-column grids: delivery method, coupons and business
 * features. Each grid is backed by its own RvFilterAdapter. Each adapter's listener writes the
 * current choice into a matching string field. The clear button resets those strings and the
 * adapters' selections. The confirm button reports the three strings through OnItemClickListener
 * and closes the popup. Callers fill titles and data through the setters before showing it with
 * show.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.waimai.R;
import com.pelvedex.waimai.home.adapter.RvFilterAdapter;

import java.util.List;

/**
 * 筛选 PopWin
 */

@SuppressWarnings("unused")
public class FilterPopWin extends PopupWindow {

    /**
     * Views are bound from the inflated popwin_filter layout by ButterKnife.bind in the
     * constructor, so they are null until it runs.
     */
    @BindView(R.id.rv_delivery)
    RecyclerView rvDelivery;
    @BindView(R.id.rv_coupons)
    RecyclerView rvCoupons;
    @BindView(R.id.rv_biz_feature)
    RecyclerView rvBizFeature;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    private RvFilterAdapter mFilterDelivery;
    private RvFilterAdapter mFilterCoupons;
    private RvFilterAdapter mBizFeature;

    private OnItemClickListener mListener;

    /**
     * Current selections, empty until an adapter reports one or after clear.
     */
    private String mDelivery = "";
    private String mCoupons = "";
    private String mFeatures = "";

    public FilterPopWin(Context context) {

        // Inflated with no parent because the popup window supplies its own container.
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_filter, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background together with focusable and outside-touchable lets a touch outside
        // the content dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());

        // Delivery uses the one-argument constructor; the other two grids pass false.
        mFilterDelivery = new RvFilterAdapter(context);
        mFilterCoupons = new RvFilterAdapter(context, false);
        mBizFeature = new RvFilterAdapter(context, false);

        rvDelivery.setAdapter(mFilterDelivery);
        rvDelivery.setLayoutManager(new GridLayoutManager(context, 3));

        rvCoupons.setAdapter(mFilterCoupons);
        rvCoupons.setLayoutManager(new GridLayoutManager(context, 3));

        rvBizFeature.setAdapter(mBizFeature);
        rvBizFeature.setLayoutManager(new GridLayoutManager(context, 3));

        // The lambda parameter shadows the field, hence the explicit FilterPopWin.this to store
        // the chosen value.
        mFilterDelivery.setListener(mDelivery -> FilterPopWin.this.mDelivery = mDelivery);
        mFilterCoupons.setListener(mCoupons -> FilterPopWin.this.mCoupons = mCoupons);
        mBizFeature.setListener(mFeatures -> FilterPopWin.this.mFeatures = mFeatures);

        //popwin的根布局  布局铺满整个屏幕用来消费自己window的触摸事件 点击后pop消失
        rlRoot.setOnClickListener(v -> dismiss());
    }

    /**
     * 送货方式
     */
    public void setFilterDeliveryTitle(List<String> list) {
        mFilterDelivery.setTitle(list);
    }

    public void setFilterDelivery(List<String> list) {
        mFilterDelivery.setData(list);
    }


    /**
     * 优惠
     */
    public void setFilterCouponsTitle(List<String> list) {
        mFilterCoupons.setTitle(list);
    }

    public void setFilterCoupons(List<String> list) {
        mFilterCoupons.setData(list);
    }

    /**
     * 商家服务
     */

    public void setFilterBizFeatureTitle(List<String> list) {
        mBizFeature.setTitle(list);
    }

    public void setFilterBizFeature(List<String> list) {
        mBizFeature.setData(list);
    }

    @OnClick({R.id.tv_clear, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {

            // Clear sets every adapter position to -1, reports three empty strings to the listener
            // and leaves the popup open.
            case R.id.tv_clear:
                mDelivery = "";
                mCoupons = "";
                mFeatures = "";

                mFilterDelivery.setPosition(-1);
                mFilterCoupons.setPosition(-1);
                mBizFeature.setPosition(-1);

                if (mListener != null) {
                    mListener.onClick(mDelivery, mCoupons, mFeatures);
                }

                break;

            // Confirm reports the current selections even if none were made, then dismisses.
            case R.id.tv_sure:
                if (mListener != null) {
                    mListener.onClick(mDelivery, mCoupons, mFeatures);
                }

                dismiss();
                break;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // Height runs from the anchor's bottom edge to the screen bottom, so the popup fills the
        // space below it. Example: screen 1920 px, anchor bottom at 400 gives 1520.
        int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        setHeight(h);
        super.showAsDropDown(anchor);
    }


    /**
     * Acts as a toggle: a second call with the popup showing closes it.
     */
    public void show(final View view) {
        if (isShowing()) {
            this.dismiss();
        } else {
            this.showAsDropDown(view);
        }
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(String delivery, String coupons, String features);
    }
}
