/*
 * Supplies the rows of a list of nearby shops to a RecyclerView, filling each row from a ShopItems
 * record. Records are appended with addItemDataList and dropped with clear, and both redraw the
 * whole list. onBindViewHolder sets each row's text, icons and visibility, and rebuilds its
 * activity tags through createActivityItem, whose layout depends on the type string given at
 * construction. Rows with more than three activities start collapsed and toggle through
 * hideActivity and showActivity. When the adapter is built with a HomeFragment, getItemCount also
 * tells that fragment whether the list is empty.
 */
package com.pelvedex.waimai.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvedex.common.utils.NumberFormatUtils;
import com.pelvedex.common.utils.SaveCommodityUtils;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.ShopActivity;
import com.pelvedex.waimai.home.fragment.HomeFragment;
import com.pelvedex.waimai.model.ShopItems;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RvNearbyAdapter extends RecyclerView.Adapter<RvNearbyAdapter.ViewHolder> {

    /**
     * Set only by the fragment constructor. When present it supplies the context and receives the
     * empty-list callbacks.
     */
    private HomeFragment mFragment;
    /**
     * Set only by the Context constructor, and used only while mFragment is null.
     */
    private Context mContext;
    /**
     * Rows in display order; the position in onBindViewHolder indexes straight into this list.
     */
    private List<ShopItems> mDataList = new ArrayList<>();
    /**
     * Chooses how activity tags are drawn: "1" gives one inflated row per activity, "2" gives one
     * container of small tags, and anything else gives no tags.
     */
    private String mType;

    public RvNearbyAdapter(HomeFragment fragment, String type) {
        mFragment = fragment;
        mType = type;
        mDataList.clear();
    }

    /** The same rows on a screen of their own (BusinessListActivity); nobody is told of an empty list. */
    public RvNearbyAdapter(Context context, String type) {
        mContext = context;
        mType = type;
    }

    /**
     * Uses the fragment's context when a fragment was given, otherwise the context passed in.
     */
    private Context getContext() {
        return mFragment != null ? mFragment.getContext() : mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the row's layout parameters resolve against it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_rv_nearby, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each shop twice; call
     * clear first to start over. A null argument makes addAll throw.
     */
    public void addItemDataList(List<ShopItems> data) {
        if (mDataList != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ShopItems shopItems = mDataList.get(position);

        if (getContext() != null) {
            Glide.with(getContext()).load(shopItems.getLogo())
                    .into(holder.ivLogo);
        }
        holder.tvTitle.setText(shopItems.getTitle());
        // When both switches are present, a "0" in comment_switch blanks the comment count and a
        // "0" in comment_score_switch shows "--" as the score. For example, switches "1" and "0"
        // give the count text with a "--" score. If either switch is null, both values are shown.
        if (shopItems.getComment_switch() != null && shopItems.getComment_score_switch() != null) {
            if (shopItems.getComment_switch().equals("0")) {
                holder.tvSellCount.setText("");
            } else {
                holder.tvSellCount.setText(String.format(getContext().getString(R.string.评价_s), shopItems.getComments()));
            }
            if (shopItems.getComment_score_switch().equals("0")) {
                holder.tvScore.setText("--");
            } else {
                holder.tvScore.setText(shopItems.getAvg_score());
            }
        } else {
            holder.tvSellCount.setText(String.format(getContext().getString(R.string.评价_s), shopItems.getComments()));
            holder.tvScore.setText(shopItems.getAvg_score());
        }

        // Looks up how many of this shop's items are saved in the cart, by shop id. A count of 3
        // shows "3"; 0 or less hides the badge.
        int shopCartCommCount = SaveCommodityUtils.getShopCartCommCount(shopItems.getShop_id());
        if (shopCartCommCount > 0) {
            holder.tvShopCarCount.setVisibility(View.VISIBLE);
            holder.tvShopCarCount.setText(String.format(Locale.CHINESE, "%d", shopCartCommCount));
        } else {
            holder.tvShopCarCount.setVisibility(View.GONE);
        }
        // tvHasProfing shows only when yyst is exactly "0", and the tips show only for a non-empty
        // label.
        holder.tvHasProfing.setVisibility("0".equals(shopItems.getYyst()) ? View.VISIBLE : View.GONE);
        holder.tvTips.setVisibility(!TextUtils.isEmpty(shopItems.getTips_label()) ? View.VISIBLE : View.GONE);
        holder.tvTips.setText(shopItems.getTips_label());

        if ("0".equals(shopItems.getPei_type())) {   //0=商家配送,1=平台配送
            holder.ivDelivery.setImageResource(R.mipmap.ic_shopgive);
        } else if ("1".equals(shopItems.getPei_type())) {
            holder.ivDelivery.setImageResource(R.mipmap.ic_platgive);
        }
        // Each visibility is set both ways because holders are reused for other shops; setting
        // only VISIBLE would leave a reused row showing the previous shop's label.
        if ("1".equals(mDataList.get(position).getIs_new())) {
            holder.ivNewLabel.setVisibility(View.VISIBLE);
        } else {
            holder.ivNewLabel.setVisibility(View.GONE);
        }
        // min_amount is parsed to a double and reformatted by NumberFormatUtils before it goes
        // into the start-delivery text.
        String minAmount = NumberFormatUtils.getInstance().format(Utils.parseDouble(shopItems.getMin_amount()));
        holder.tvStartDelivery.setText(String.format(getContext().getString(R.string.起送_s), minAmount));

        // With a reduced fee, the row shows the reduced freight plus the normal freight struck
        // through along its whole length. Otherwise a parsed freight of 0 or below reads as free
        // delivery, and the price tag is emptied so a reused row loses its struck-through price.
        if ("1".equals(shopItems.getIs_reduce_pei())) {
            holder.tvDeliveryMoney.setText(String.format(getContext().getString(R.string.配送_s起), shopItems.getReduceEd_freight()));
            SpannableString ss = new SpannableString(String.format(getContext().getString(R.string.欧元), shopItems.getFreight()));
            ss.setSpan(new StrikethroughSpan(), 0,
                    ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvDeliveryPriceTag.setText(ss);
        } else {
            String deliveryMoney;
            if (Utils.parseDouble(shopItems.getFreight()) <= 0) {
                deliveryMoney = getContext().getString(R.string.免费配送);
            } else {
                deliveryMoney = String.format(getContext().getString(R.string.配送_s)
                        , shopItems.getFreight());
            }
            holder.tvDeliveryMoney.setText(deliveryMoney);
            holder.tvDeliveryPriceTag.setText("");
        }

        holder.tvTime.setText(String.format(getContext().getString(R.string.s_分钟), shopItems.getPei_time()));
        holder.tvDistance.setText(shopItems.getJuli_label());

        // With more than three activities, the header is shown and the tags are built, then
        // collapsed with mShowActivity reset, so a reused holder never starts expanded. With three
        // or fewer, the header is hidden and every tag stays visible. For example, five activities
        // of type "1" show three tags and hide two.
        List<ShopItems.HuodongBean> huodong = mDataList.get(position).getHuodong();
        if (!huodong.isEmpty() && huodong.size() > 3) {
            holder.rlActivityCount.setVisibility(View.VISIBLE);
            createActivityItem(holder, shopItems, huodong);
            hideActivity(holder);
            holder.mShowActivity = false;
        } else {
            holder.rlActivityCount.setVisibility(View.GONE);
            createActivityItem(holder, shopItems, huodong);
        }
        if ("1".equals(shopItems.getIs_ziti())) {
            holder.tvZiti.setVisibility(View.VISIBLE);
        } else {
            holder.tvZiti.setVisibility(View.GONE);
        }
        if ("1".equals(shopItems.getIs_refund())) {
            holder.tvRefund.setVisibility(View.VISIBLE);
        } else {
            holder.tvRefund.setVisibility(View.GONE);
        }

        // At tap time the listener reads the shop id from the list at the position captured during
        // binding, and starts ShopActivity with it under SHOP_ID.
        holder.clItem.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), ShopActivity.class);
            String itemShopId = mDataList.get(position).getShop_id();
            intent.putExtra(ShopActivity.SHOP_ID, itemShopId);
            getContext().startActivity(intent);
        });

        // Tapping the activity header flips mShowActivity, and the tags and arrow icon follow the
        // new value.
        holder.rlActivityCount.setOnClickListener(view -> {
            if (holder.mShowActivity) {
                holder.mShowActivity = false;
                hideActivity(holder);
            } else {
                holder.mShowActivity = true;
                showActivity(holder);
            }

        });

    }

    /**
     * Empties the list and redraws it; with a fragment present, the next getItemCount reports an
     * empty list to it.
     */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts down from the child count and hides each child whose index is above 2, so the first
     * three stay visible. The first pass asks for index childCount, one past the end, where
     * getChildAt returns null and the check skips it. With five children, index 5 is skipped,
     * indexes 4 and 3 are hidden, and the loop ends at 2.
     */
    private void hideActivity(ViewHolder holder) {
        int childCount = holder.llActivity.getChildCount();
        for (; childCount > 0; childCount--) {
            if (childCount > 2) {
                View childView = holder.llActivity.getChildAt(childCount);
                if (childView != null) {
                    childView.setVisibility(View.GONE);
                }
            }
        }
        holder.ivNearbyArrow.setImageResource(R.mipmap.ic_nearby_arrow_down);
    }

    /**
     * Makes every child visible, including the three that hideActivity leaves alone, and points
     * the arrow up.
     */
    private void showActivity(ViewHolder holder) {
        int childCount = holder.llActivity.getChildCount();
        for (int i = 0; i < childCount; i++) {
            holder.llActivity.getChildAt(i).setVisibility(View.VISIBLE);
        }
        holder.ivNearbyArrow.setImageResource(R.mipmap.ic_nearby_arrow_up);
    }

    /**
     * Old children are removed first because a reused holder still holds the previous shop's tags,
     * which would otherwise pile up. An empty mType returns right after, leaving the list empty.
     */
    private void createActivityItem(ViewHolder holder, ShopItems shopItems, List<ShopItems.HuodongBean> huodong) {
        int itemCount = huodong.size();
        holder.llActivity.removeAllViews();
        if (TextUtils.isEmpty(mType)) {
            return;
        }

        View childItemView;
        switch (mType) {
            case "1":
                // Type "1": the header shows the activity count, and each activity gets an
                // inflated row showing its word tag and title.
                holder.tvActivityCount.setText(String.format(getContext().getString(R.string.活动_s), String.valueOf(itemCount)));
                for (int i = 0; i < itemCount; i++) {
                    childItemView = LayoutInflater.from(getContext()).inflate(R.layout.item_nearby_activity, holder.llActivity, false);
                    TextView tvWord = childItemView.findViewById(R.id.tv_word);
                    TextView tvDescription = childItemView.findViewById(R.id.tv_description);
                    ShopItems.HuodongBean itemBean = huodong.get(i);
                    tvWord.setText(itemBean.getWord());
                    // The stored color lacks the leading hash, so one is prefixed here.
                    // Color.parseColor throws IllegalArgumentException for text it cannot read.
                    tvWord.setBackgroundColor(Color.parseColor("#" + itemBean.getColor()));
                    tvDescription.setText(itemBean.getTitle());
                    holder.llActivity.addView(childItemView);
                }

                break;
            case "2":
                // Type "2": the features block is hidden, and one inflated container receives an
                // outlined tag per activity, its text in the activity's color, followed by the
                // pick-up and refund tags.
                holder.rlFeatures.setVisibility(View.GONE);
                childItemView = LayoutInflater.from(getContext()).inflate(R.layout.item_nearby_activity2, holder.llActivity, false);
                for (int i = 0; i < itemCount; i++) {
                    ShopItems.HuodongBean huodongBean = huodong.get(i);
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Margins and padding here are plain pixels; setTextSize(10) is in scaled
                    // pixels.
                    layoutParams.setMarginStart(8);
                    layoutParams.setMarginEnd(8);
                    layoutParams.topMargin = 4;

                    TextView featureTextView = new TextView(getContext());
                    featureTextView.setText(huodongBean.getTitle());
                    featureTextView.setPadding(8, 4, 8, 4);
                    featureTextView.setTextSize(10);
                    featureTextView.setBackgroundResource(R.drawable.bg_stroke_nearby);
                    featureTextView.setTextColor(Color.parseColor("#" + huodongBean.getColor()));
                    ((ViewGroup) childItemView).addView(featureTextView, layoutParams);
                }
                // The pick-up and refund tags are always added, but each stays GONE unless its
                // flag is "1", so a hidden one takes no space.
                TextView featureTextView = new TextView(getContext());
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMarginStart(8);
                layoutParams.setMarginEnd(8);
                layoutParams.topMargin = 4;

                TextView featureRefundTextView = new TextView(getContext());
                ViewGroup.MarginLayoutParams layoutParams1 = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMarginStart(8);
                layoutParams1.setMarginEnd(8);
                layoutParams1.topMargin = 4;

                if ("1".equals(shopItems.getIs_ziti())) {
                    featureTextView.setVisibility(View.VISIBLE);
                    featureTextView.setText(R.string.支持自提);
                    featureTextView.setPadding(8, 4, 8, 4);
                    featureTextView.setTextSize(10);
                    featureTextView.setBackgroundResource(R.drawable.bg_stroke_nearby_gray);
                } else {
                    featureTextView.setVisibility(View.GONE);
                }
                if ("1".equals(shopItems.getIs_refund())) {
                    featureRefundTextView.setVisibility(View.VISIBLE);
                    featureRefundTextView.setText(R.string.极速退款);
                    featureRefundTextView.setPadding(8, 4, 8, 4);
                    featureRefundTextView.setTextSize(10);
                    featureRefundTextView.setBackgroundResource(R.drawable.bg_stroke_nearby_gray);
                } else {
                    featureRefundTextView.setVisibility(View.GONE);
                }
                ((ViewGroup) childItemView).addView(featureTextView, layoutParams);
                ((ViewGroup) childItemView).addView(featureRefundTextView, layoutParams1);
                holder.llActivity.addView(childItemView);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Each call reports to the fragment: true when the list is null or empty, false otherwise.
        // A null or empty list counts as zero rows.
        if (mDataList == null || mDataList.isEmpty()) {
            if (mFragment != null){
                mFragment.onNearbyIsEmpty(true);
            }
            return 0;
        }
        if (mFragment != null){
            mFragment.onNearbyIsEmpty(false);
        }
        return mDataList.size();
    }

    /**
     * Inner holder whose view fields ButterKnife fills through the generated binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /** Whether this row shows all its activities; a tap on its activity header flips it. */
        boolean mShowActivity;
        @BindView(R.id.cl_item)
        ConstraintLayout clItem;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.iv_new_shop)
        ImageView ivNewLabel;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_rating)
        ImageView ivRating;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_sell_count)
        TextView tvSellCount;
        @BindView(R.id.iv_delivery)
        ImageView ivDelivery;
        @BindView(R.id.tv_start_delivery)
        TextView tvStartDelivery;
        @BindView(R.id.tv_delivery_money)
        TextView tvDeliveryMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_ziti)
        TextView tvZiti;
        @BindView(R.id.tv_refund)
        TextView tvRefund;
        @BindView(R.id.tv_activity_count)
        TextView tvActivityCount;
        @BindView(R.id.rl_activity_count)
        RelativeLayout rlActivityCount;
        @BindView(R.id.iv_nearby_arrow)
        ImageView ivNearbyArrow;
        @BindView(R.id.ll_activity)
        LinearLayout llActivity;
        @BindView(R.id.tv_shop_car_count)
        TextView tvShopCarCount;
        @BindView(R.id.tv_has_proofing)
        TextView tvHasProfing;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.rl_features)
        RelativeLayout rlFeatures;
        @BindView(R.id.tv_delivery_price_tag)
        TextView tvDeliveryPriceTag;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
