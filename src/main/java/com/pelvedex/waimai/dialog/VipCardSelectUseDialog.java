/*
 * Lets the user pick which delivery VIP card to use, in a full-width dialog anchored to the bottom
 * of the screen. The constructor takes the cards and the currently selected card id, and onCreate
 * fills the adapter and marks that card's position through getIndex. The result goes to an
 * OnVipCardSelectedListener: tapping a card reports that card, the cancel button reports null, and
 * both then dismiss. The listener is read at click time, so it may be set before or after the
 * dialog is shown.
 */
package com.pelvedex.waimai.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.waimai.R;
import com.pelvedex.waimai.adapter.DeliveryVipCardAdapter;
import com.pelvedex.waimai.model.BuyDeliveryVipCardBean;

import java.util.List;

/**
 * 功能: 选择要使用的外卖卡对话框
 */
@SuppressLint("NonConstantResourceId")
public class VipCardSelectUseDialog extends Dialog {

    private final Context context;

    private DeliveryVipCardAdapter adapter;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_card)
    RecyclerView rvCard;

    private final List<BuyDeliveryVipCardBean> data;
    private final String selectedCardId;
    private OnVipCardSelectedListener listener;

    public VipCardSelectUseDialog(@NonNull Context context, List<BuyDeliveryVipCardBean> data, String selectedCardId) {
        super(context, R.style.Dialog);
        this.context = context;
        this.data = data;
        this.selectedCardId = selectedCardId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_vip_card_use_layout);

        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParam = window.getAttributes();
        // Wrap-content height lets the dialog grow with the card list instead of filling the
        // screen.
        layoutParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParam.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParam);
        window.setGravity(Gravity.BOTTOM);

        adapter = new DeliveryVipCardAdapter(context, false);
        adapter.addData(data);
        // The index is set before the adapter is attached to the list. getIndex yields -1 when the
        // id is empty or not found.
        adapter.setCurrentIndex(getIndex(selectedCardId));

        rvCard.setAdapter(adapter);
        rvCard.setLayoutManager(new LinearLayoutManager(context));

        // The chosen item goes to the listener before dismiss, so the caller gets the result while
        // the dialog is still showing. With no listener set, the tap only dismisses.
        adapter.setOnItemClickListener((position, item) -> {
            if (listener != null) {
                listener.onVipCardSelected(item);
            }

            dismiss();
        });
    }

    /**
     * This is a linear search by card id that returns the first match. For ids [A, B, C] and
     * selectedCardId B it returns 1; for an empty id or for D it returns -1. Calling equals on the
     * argument means cards with a null id are skipped rather than throwing.
     */
    private int getIndex(String selectedCardId) {
        if (TextUtils.isEmpty(selectedCardId)) {
            return -1;
        }

        for (int i = 0; i < data.size(); i++) {
            String cardId = data.get(i).getCard_id();
            if (selectedCardId.equals(cardId)) {
                return i;
            }
        }

        return -1;
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel is reported as a null card, so the listener receives null here and must
            // accept it.
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onVipCardSelected(null);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnVipCardSelectedListener(OnVipCardSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the single result of the dialog: a card, or null when the cancel button is
     * used.
     */
    public interface OnVipCardSelectedListener {
        void onVipCardSelected(BuyDeliveryVipCardBean selectCard);
    }

}
