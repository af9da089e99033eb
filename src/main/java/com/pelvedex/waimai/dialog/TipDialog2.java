/*
 * Shows a confirm dialog with an optional title, a message and two buttons, at four fifths of the
 * screen width. Callers configure it through chaining setters that only store values. onCreate
 * runs when the dialog is first shown; it binds the layout views with ButterKnife and copies the
 * stored values into them, so setters called after that do not change what is displayed. Either
 * button runs its optional listener and then dismisses the dialog.
 */
package com.pelvedex.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;

public class TipDialog2 extends Dialog {
    /**
     * This is kept to resolve string resources in the int overloads and to measure the screen
     * width in onCreate.
     */
    private final Context context;
    private String message;
    private String negativeText;
    private View.OnClickListener negativeListener;
    private String positiveText;
    private View.OnClickListener positiveListener;
    @BindView(R.id.ll_tip_title)
    LinearLayout llTipTitle;
    @BindView(R.id.tip_message)
    TextView tipMessage;
    @BindView(R.id.tip_negative)
    TextView tipNegative;
    @BindView(R.id.tip_positive)
    TextView tipPositive;
    @BindView(R.id.ll_tip_message)
    LinearLayout tipTipMessage;
    @BindView(R.id.tip_title)
    TextView tipTitle;
    private String title;

    public TipDialog2(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public TipDialog2 setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public TipDialog2 setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public TipDialog2 setTipTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The int overloads resolve resource ids immediately and delegate to the String versions, so
     * both paths end in the same stored field.
     */
    public TipDialog2 setTipTitle(int titleRes) {
        setTipTitle(this.context.getString(titleRes));
        return this;
    }

    public TipDialog2 setMessage(int messageRes) {
        setMessage(this.context.getString(messageRes));
        return this;
    }

    public TipDialog2 setMessage(String message) {
        this.message = message;
        return this;
    }

    public TipDialog2 setButtonText(int negativeRes, int positiveRes) {
        setButtonText(this.context.getString(negativeRes), this.context.getString(positiveRes));
        return this;
    }

    /**
     * An empty or null argument falls back to a string resource, so after this call both button
     * texts are non-empty. If this method is never called, the fields stay null and onCreate
     * leaves the layout's own button texts.
     */
    public TipDialog2 setButtonText(String negativeText, String positiveText) {
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        if (TextUtils.isEmpty(negativeText)) {
            this.negativeText = this.context.getString(R.string.取消);
        }
        if (TextUtils.isEmpty(this.positiveText)) {
            this.positiveText = this.context.getString(R.string.mall_确定);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_tip2_layout);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is four fifths of the screen width in integer pixels, multiplied before
        // dividing. For example, a 1080 px screen gives 4320 / 5 = 864.
        attributes.width = (Utils.getScreenW(this.context) * 4) / 5;
        window.setAttributes(attributes);
        // An empty title collapses the whole title row with GONE, so the row takes no space
        // instead of showing a blank bar.
        if (TextUtils.isEmpty(this.title)) {
            this.llTipTitle.setVisibility(View.GONE);
        } else {
            this.llTipTitle.setVisibility(View.VISIBLE);
            this.tipTitle.setText(this.title);
        }
        // A null or empty message or button text leaves whatever the layout defines in place.
        if (!TextUtils.isEmpty(this.message)) {
            this.tipMessage.setText(this.message);
        }
        if (!TextUtils.isEmpty(this.negativeText)) {
            this.tipNegative.setText(this.negativeText);
        }
        if (!TextUtils.isEmpty(this.positiveText)) {
            this.tipPositive.setText(this.positiveText);
        }
    }

    /**
     * Clicks arrive debounced through TipDialog2_ViewBinding. The caller's listener runs before
     * dismiss, so it runs while the dialog is still showing; both buttons dismiss whether or not a
     * listener was set.
     */
    @OnClick({R.id.tip_positive, R.id.tip_negative})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tip_negative) {
            View.OnClickListener negativeClickListener = this.negativeListener;
            if (negativeClickListener != null) {
                negativeClickListener.onClick(view);
            }
            dismiss();
        } else if (id == R.id.tip_positive) {
            View.OnClickListener positiveClickListener = this.positiveListener;
            if (positiveClickListener != null) {
                positiveClickListener.onClick(view);
            }
            dismiss();
        }
    }
}
