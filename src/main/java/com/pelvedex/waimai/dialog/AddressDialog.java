package com.pelvedex.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;

/**
 * The start-up address prompt of the home tab: a message with two buttons (choose or create an
 * address, or use the current location). Shaped like PrivacyDialog: texts and listeners are set
 * with chained setters and read in onCreate, on first show.
 */
public class AddressDialog extends Dialog {
    private final Context context;
    private String title;
    private String message;
    private CharSequence positiveStr, negativeStr;
    private View.OnClickListener positiveListener, negativeListener;

    public AddressDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public AddressDialog setTipTitle(String title) {
        this.title = title;
        return this;
    }

    public AddressDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public AddressDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        this.positiveStr = text;
        this.positiveListener = listener;
        return this;
    }

    public AddressDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        this.negativeStr = text;
        this.negativeListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = Utils.getScreenW(context) * 4 / 5;
        dialogWindow.setAttributes(lp);

        TextView tipTitle = findViewById(R.id.tip_title);
        TextView tipMessage = findViewById(R.id.tip_message);
        TextView tipPositive = findViewById(R.id.tip_positive);
        TextView tipNegative = findViewById(R.id.tip_negative);
        // A null or empty title or message hides its text.
        tipTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tipTitle.setText(title);
        tipMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        tipMessage.setText(message);
        tipPositive.setText(positiveStr == null ? "" : positiveStr);
        tipNegative.setText(negativeStr == null ? "" : negativeStr);

        // The positive listener decides itself whether to dismiss (HomeFragment dismisses on the
        // address result); the negative button always closes the prompt.
        tipPositive.setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
        });
        tipNegative.setOnClickListener(v -> {
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }
            dismiss();
        });
    }
}
