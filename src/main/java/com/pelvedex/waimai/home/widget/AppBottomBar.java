/*
 * Bottom navigation bar built from a Module10Bean: each content entry becomes one equal-width
 * icon-and-label item plus a matching Fragment at the same index in the list returned by
 * getFragments. recursionCreateBySize fills both lists. Clicks are passed to the
 * OnItemClickListener, which decides whether the tapped item is highlighted. bright and dark
 * repaint one item using the checked and unchecked icon and colour. mCurrentView and mCurrentState
 * remember the last highlighted item, so restoreStated and reset can repaint the bar after a click
 * that the listener refused.
 */
package com.pelvedex.waimai.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import com.pelvedex.waimai.R;
import com.pelvedex.waimai.fragment.WaiMai_OrderFragment;
import com.pelvedex.waimai.fragment.WaiMai_ShopCarFragment;
import com.pelvedex.waimai.home.fragment.HomeFragment;
import com.pelvedex.waimai.home.fragment.RushBuyFragment;
import com.pelvedex.waimai.home.fragment.WebFragment;
import com.pelvedex.waimai.mine.fragment.MineFragment;
import com.pelvedex.waimai.mine.fragment.NewMineFragment;
import com.pelvedex.waimai.model.Module10Bean;
import com.pelvedex.waimai.utils.LocalizableStringKt;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class AppBottomBar extends LinearLayout {

    /**
     * Kept for Glide and for localising labels in bright and dark.
     */
    private Context mContext;
    /**
     * Index i holds the fragment for the bar item at index i, so a host can show
     * mFragments.get(position) for a clicked position.
     */
    private List<Fragment> mFragments;
    /**
     * Keyed by item position 0..size-1, put in order, so keyAt(j) equals j.
     */
    private SparseArrayCompat<View> mItemViews;

    //两个颜色
    private String darkColor;
    /**
     * Hex colour strings without a leading '#'; bright and dark prepend it before
     * Color.parseColor, which throws if the string is malformed or null.
     */
    private String brightColor;

    //重置标志
    private List<Module10Bean.ContentBean> mResetState;
    /**
     * Last item the listener accepted; it is not updated when the listener returns false.
     */
    private View mCurrentView;
    private Module10Bean.ContentBean mCurrentState;

    //私有化 fragment
    private HomeFragment mHomeFragment = new HomeFragment();
    private RushBuyFragment mRushBuyFragment = new RushBuyFragment();
    private WaiMai_ShopCarFragment mMaiShopCarFragment = new WaiMai_ShopCarFragment();
    private WaiMai_OrderFragment mMaiOrderFragment = new WaiMai_OrderFragment();
    private MineFragment mMineFragment = new MineFragment();
    private NewMineFragment mNewMineFragment = new NewMineFragment();
    private WebFragment mWebFragment1 = new WebFragment();
    private WebFragment mWebFragment2 = new WebFragment();

    public AppBottomBar(Context context) {
        this(context, null);
    }

    public AppBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mFragments = new ArrayList<>();
        mItemViews = new SparseArrayCompat<>();
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 设置数据
     */
    public void setItemList(Module10Bean bottomBarList) {
        // Colours are stored first because recursionCreateBySize calls bright and dark, which read
        // them.
        darkColor = bottomBarList.getColor_nochecked();
        brightColor = bottomBarList.getColor_checked();
        recursionCreateBySize(bottomBarList.getContent(), false);
    }

    /*动态更改品类底部栏内容*/
    public void changeItemList(Module10Bean bottomBarList) {
        darkColor = bottomBarList.getColor_nochecked();
        brightColor = bottomBarList.getColor_checked();
        // Rebuilds the bar from scratch; setItemList does not clear, so calling it a second time
        // appends items and fragments to the existing ones.
        recursionCreateBySize(bottomBarList.getContent(), true);
    }

    /**
     * 底部item被点击的事件
     */
    private OnItemClickListener mListener;

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 创建 size 个文字图标
     */
    private void recursionCreateBySize(List<Module10Bean.ContentBean> bottomBarList, boolean isChangeContent) {
        // An empty list adds nothing; a one-entry list maps its only item to mNewMineFragment.
        final int size = bottomBarList.size();
        // The click handler and reset index into this list by position, so it must stay in step
        // with mItemViews.
        mResetState = bottomBarList;
        if (isChangeContent) {
            // Clears fragments, child views and the position map. Home, rush-buy and both web
            // fragments are recreated so the new positions get fresh instances, while the
            // shop-car, order and mine fragments are reused.
            mFragments.clear();
            mItemViews.clear();
            removeAllViews();
            mHomeFragment = new HomeFragment();
            mRushBuyFragment = new RushBuyFragment();
            mWebFragment1 = new WebFragment();
            mWebFragment2 = new WebFragment();
        }

        for (int i = 0; i < size; i++) {
            // The last entry always gets mNewMineFragment, whatever its link or title.
            if (i == size - 1) {
                mFragments.add(mNewMineFragment);
            } else {
                Log.e("linksssssss", String.valueOf(bottomBarList.get(i).getLink()));
                // A non-empty link is matched by substring in the order qiang, topline, jifen, so
                // a link containing both "qiang" and "topline" gets the rush-buy fragment. Any
                // other non-empty link falls back to the home fragment.
                if (!TextUtils.isEmpty(bottomBarList.get(i).getLink())) {
                    if (bottomBarList.get(i).getLink().contains("qiang")) {
                        mFragments.add(mRushBuyFragment);
                    } else if (bottomBarList.get(i).getLink().contains("topline")) {
                        Bundle bundle1 = new Bundle();
                        // The link itself is passed to the web fragment as its "url" argument.
                        bundle1.putString("url", bottomBarList.get(i).getLink());
                        mWebFragment1.setArguments(bundle1);
                        mFragments.add(mWebFragment1);

                    } else if (bottomBarList.get(i).getLink().contains("jifen")) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("url", bottomBarList.get(i).getLink());
                        mWebFragment2.setArguments(bundle2);
                        mFragments.add(mWebFragment2);

                    } else {
                        // Several positions can share this one HomeFragment instance.
                        mFragments.add(mHomeFragment);
                    }
                } else {
                    // Titles (the server's Chinese) are compared in the app's language.
                    if (getContext().getString(R.string.购物车).equals(LocalizableStringKt.getLocalizableString(getContext(), bottomBarList.get(i).getTitle()))) {
                        mFragments.add(mMaiShopCarFragment);

                    } else if (getContext().getString(R.string.首页).equals(bottomBarList.get(i).getTitle())) {
                        mFragments.add(mHomeFragment);

                    } else if (getContext().getString(R.string.订单).equals(LocalizableStringKt.getLocalizableString(getContext(), bottomBarList.get(i).getTitle()))) {
                        mFragments.add(mMaiOrderFragment);

                    } else {
                        mFragments.add(mHomeFragment);
                    }
                }
            }
        }

        for (int i = 0; i < size; i++) {
            final View item = LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_bar, this, false);
            final Module10Bean.ContentBean contentBean = bottomBarList.get(i);
            // When no listener is set a tap changes nothing. Otherwise every other item is
            // darkened, and the tapped one is brightened and made current only if onClick returns
            // true. If it returns false, the previous highlight is dark and the tapped item keeps
            // its old look.
            item.setOnClickListener(view -> {
                if (mListener != null) {
                    for (int j = 0; j < mItemViews.size(); j++) {
                        int key = mItemViews.keyAt(j);
                        View itemView = mItemViews.get(key);
                        // j doubles as both the key and the index into mResetState, because keys
                        // were put as 0..size-1.
                        Module10Bean.ContentBean contentBean1 = mResetState.get(j);
                        if (view == itemView) {
                            if (mListener.onClick(itemView, j, contentBean1)) {
                                bright(itemView, contentBean1);
                                mCurrentView = itemView;
                                mCurrentState = contentBean1;
                            }
                        } else {
                            dark(itemView, contentBean1);
                        }
                    }
                }
            });

            // The first item starts highlighted and current without calling the listener.
            if (i == 0) {
                bright(item, contentBean);
                mCurrentView = item;
                mCurrentState = contentBean;
            } else {
                dark(item, contentBean);
            }
            // Zero width with weight 1 gives every item an equal share of the bar's width.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mItemViews.put(i, item);
        }
    }

    /**
     * Re-brightens the last accepted item, for example after a refused click darkened it; it needs
     * a prior setItemList because mCurrentView is null before then.
     */
    public void restoreStated() {
        bright(mCurrentView, mCurrentState);
    }


    /*使第几个RushBuyItemView高亮*/
    public void brightRushBuyItem(int i) {
        // callOnClick runs the same handler as a tap, so the listener still decides whether item i
        // lights up.
        View view = mItemViews.get(i);
        if (view != null) {//避免一开始的时候highlightPosition比实际的Item数量大
            view.callOnClick();
        }
    }

    /**
     * 暗
     */
    private void dark(View item, Module10Bean.ContentBean contentBean) {
        ImageView iv_icon = item.findViewById(R.id.iv_icon);
        TextView tv_label = item.findViewById(R.id.tv_label);
        // A GONE item is left untouched, although its views are looked up first.
        if (item.getVisibility() == View.GONE) {
            return;
        }
        // Glide loads the unchecked icon asynchronously into the item's ImageView.
        Glide.with(mContext).asBitmap().load(contentBean.getIcon_nochecked()).into(iv_icon);
        tv_label.setText(LocalizableStringKt.getLocalizableString(mContext, contentBean.getTitle()));
        tv_label.setTextColor(Color.parseColor("#" + darkColor));
    }

    /**
     * 亮
     */
    private void bright(View item, Module10Bean.ContentBean contentBean) {
        ImageView iv_icon = item.findViewById(R.id.iv_icon);
        TextView tv_label = item.findViewById(R.id.tv_label);
        if (item.getVisibility() == View.GONE) {
            return;
        }

        // Same as dark but with the checked icon and brightColor.
        Glide.with(mContext).asBitmap().load(contentBean.getIcon_checked()).into(iv_icon);
        tv_label.setText(LocalizableStringKt.getLocalizableString(mContext, contentBean.getTitle()));
        tv_label.setTextColor(Color.parseColor("#" + brightColor));
    }

    /**
     * 恢复
     */
    public void reset() {
        int count = mItemViews.size();
        // The first child view is treated as the home position; it is brightened and made current,
        // and every other item is darkened.
        View first = getChildAt(0);
        for (int i = 0; i < count; i++) {
            int key = mItemViews.keyAt(i);
            View item = mItemViews.get(key);
            Module10Bean.ContentBean contentBean = mResetState.get(i);
            if (item == first) {
                bright(item, contentBean);
                mCurrentView = item;
                mCurrentState = contentBean;
            } else {
                dark(item, contentBean);
            }
        }
    }

    /**
     * 获取Fragment
     */
    public List<Fragment> getFragments() {
        // The live list is returned, so a later changeItemList clears and refills what the caller
        // holds.
        return mFragments;
    }


    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * Return true to let the bar highlight the tapped item; position is its index in both the
         * item and fragment lists.
         */
        boolean onClick(View view, int position, Module10Bean.ContentBean contentBean);
    }

}
