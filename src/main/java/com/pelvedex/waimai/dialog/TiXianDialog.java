/*
 * Asks for an amount and a code in two text fields, in a window four fifths of the screen width
 * wide. Callers attach listeners with the chainable setPositive and setNegative before showing the
 * dialog. The negative button runs its listener if set and then always dismisses. The positive
 * button only hands the trimmed entries to its listener and leaves the dialog open, so that
 * listener decides when to close it.
 */
package com.pelvedex.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;

public class TiXianDialog extends Dialog {
    private final Context context;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_negative)
    TextView tvNegative;
    @BindView(R.id.tv_positive)
    TextView tvPositive;
    private OnPositiveClickListener listenerPositive;
    private View.OnClickListener listenerNegative;
    private final String money;


    public TiXianDialog(Context context, String zhMoey) {
        super(context, R.style.Dialog);
        this.context = context;
        this.money = zhMoey;
    }

    public TiXianDialog setPositive(OnPositiveClickListener listener) {
        listenerPositive = listener;
        return this;
    }

    public TiXianDialog setNegative(View.OnClickListener listener) {
        this.listenerNegative = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tixian_layout);
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // For example, a 1080px screen gives 1080 * 4 / 5 = 864px. Multiplying before dividing
        // keeps the integer division from dropping precision first.
        layoutParams.width = Utils.getScreenW(context) * 4 / 5;
        dialogWindow.setAttributes(layoutParams);
    }


    @OnClick({R.id.tv_negative, R.id.tv_positive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_negative:
                if (this.listenerNegative != null) {
                    this.listenerNegative.onClick(view);
                }
                dismiss();
                break;
            case R.id.tv_positive:
                if(listenerPositive != null) {
                    // The code field's text is passed as the account argument and the amount
                    // field's text as money. Both are trimmed, so blank input arrives as an empty
                    // string.
                    listenerPositive.positiveClickListener(etCode.getText().toString().trim(), etMoney.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the two trimmed entries each time the positive button is tapped.
     */
    public interface OnPositiveClickListener {
        void positiveClickListener(String account, String money);
    }

}
