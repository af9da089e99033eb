/*
 * Presents a bottom sheet listing delivery VIP cards, with the content area fixed at 45% of the
 * screen height and fully revealed on open. onCreate binds the views, sizes the sheet, and fills a
 * DeliveryVipCardAdapter from the list given to the constructor. Picking a card disables the
 * select view; tapping the not-buy row re-enables it and clears the adapter's selection.
 * getSelectCard reads that flag to report either the chosen card or null. No result callback is
 * offered, so the caller must query getSelectCard.
 */
package com.pelvedex.waimai.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.adapter.DeliveryVipCardAdapter;
import com.pelvedex.waimai.model.BuyDeliveryVipCardBean;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * 功能: 购买外卖VIP时的选择外卖卡对话框
 */
public class VipCardSelectDialog extends BottomSheetDialog {

    private final Context context;

    private DeliveryVipCardAdapter adapter;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv_card)
    RecyclerView rvCard;
    @BindView(R.id.ll_not_buy)
    LinearLayout llNotBuy;
    @BindView(R.id.tv_select)
    TextView tvSelect;

    /**
     * This list is only read in onCreate, when it is handed to the adapter.
     */
    private final List<BuyDeliveryVipCardBean> data;

    public VipCardSelectDialog(@NonNull Context context, List<BuyDeliveryVipCardBean> data) {
        super(context, R.style.Dialog);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_vip_card_layout);

        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParam = window.getAttributes();
        // Full width at the window level lets the sheet span the screen, and bottom gravity
        // anchors it there.
        layoutParam.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParam);
        window.setGravity(Gravity.BOTTOM);


        ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
        // For example, a 2000 px tall screen gives a 900 px content area; the cast truncates any
        // fraction.
        layoutParams.height = (int) (Utils.getScreenH(context) * 0.45f);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        llContent.setLayoutParams(layoutParams);

        // The content's parent is taken to be the bottom sheet frame. BottomSheetBehavior.from
        // throws IllegalArgumentException if that view's layout params do not carry a bottom sheet
        // behavior.
        FrameLayout bottomSheet = (FrameLayout) llContent.getParent();
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        // Setting the peek height to the content height makes the collapsed state show the whole
        // list area rather than a partial peek.
        behavior.setPeekHeight(layoutParams.height);

        adapter = new DeliveryVipCardAdapter(context, true);
        adapter.addData(data);

        rvCard.setAdapter(adapter);
        rvCard.setLayoutManager(new LinearLayoutManager(context));

        // A disabled "select" view marks that a card has been picked
        adapter.setOnItemClickListener((position, item) -> {
            tvSelect.setEnabled(false);
        });
    }

    /**
     * This must be called after onCreate, because tvSelect is bound there. An enabled select view
     * means nothing is chosen, so null is returned before any pick and after not-buy.
     */
    public BuyDeliveryVipCardBean getSelectCard() {
        if (tvSelect.isEnabled()) {
            return null;
        }

        return adapter.getSelect();
    }

    @OnClick({R.id.ll_not_buy, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Re-enabling the select view makes getSelectCard return null regardless of what the
            // adapter still holds.
            case R.id.ll_not_buy:
                tvSelect.setEnabled(true);
                adapter.cleanSelect();

                break;
            // Cancel only dismisses. A card picked earlier stays selected, so getSelectCard still
            // returns it afterwards.
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

}
