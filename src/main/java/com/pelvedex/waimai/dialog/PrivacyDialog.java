/*
 * Builds a confirmation dialog with a title, a message and three text buttons (detail, positive,
 * negative). Callers chain the setters before showing it, because onCreate reads the stored values
 * only once, on the first show, and later setter calls do not update the views. onClick forwards
 * each button to its listener, and only the negative button also closes the dialog.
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

public class PrivacyDialog extends Dialog{
    private final Context context;
    @BindView(R.id.tip_title)
    TextView tipTitle;
    @BindView(R.id.ll_tip_title)
    LinearLayout llTipTitle;
    @BindView(R.id.tip_message)
    TextView tipMessage;
    @BindView(R.id.ll_tip_message)
    LinearLayout tipTipMessage;
    @BindView(R.id.tip_detail)
    TextView tipDetail;
    @BindView(R.id.tip_positive)
    TextView tipPositive;
    @BindView(R.id.tip_negative)
    TextView tipNegative;
    private String title;
    private String message;
    private CharSequence detailStr, positiveStr, negativeStr;
    /**
     * Any listener may be null; onClick then skips it.
     */
    private View.OnClickListener detailListener, positiveListener, negativeListener;

    public PrivacyDialog(Context context) {
        super(context,R.style.Dialog);
        this.context = context;
    }

    public PrivacyDialog setTipTitle(String title) {
        this.title = title;
        return this;
    }

    public PrivacyDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public PrivacyDialog setDetailButton(CharSequence text,View.OnClickListener listener) {
        this.detailStr = text;
        this.detailListener = listener;
        return this;
    }

    public PrivacyDialog setPositiveButton(CharSequence text, View.OnClickListener listener ) {
        this.positiveStr = text;
        this.positiveListener = listener;
        return this;
    }

    public PrivacyDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        this.negativeStr = text;
        this.negativeListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_layout);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer 4/5 of screen width, multiplied before dividing: 1080 * 4 / 5 = 864 px.
        lp.width = Utils.getScreenW(context)*4/5;
        dialogWindow.setAttributes(lp);

        // A null or empty title hides the whole title container instead of leaving a blank row; an
        // empty message likewise hides the message view.
        if (TextUtils.isEmpty(title)){
            llTipTitle.setVisibility(View.GONE);
        }else {
            llTipTitle.setVisibility(View.VISIBLE);
            tipTitle.setText(title);
        }

        if (!TextUtils.isEmpty(message)){
            tipMessage.setVisibility(View.VISIBLE);
            tipMessage.setText(message);
        }else {
            tipMessage.setVisibility(View.GONE);
        }

        // Button texts that were never set become empty strings; the buttons' visibility is not
        // changed here.
        tipPositive.setText(positiveStr==null?"":positiveStr);
        tipNegative.setText(negativeStr==null?"":negativeStr);
        tipDetail.setText(detailStr==null?"":detailStr);


    }

    @OnClick({R.id.tip_detail,R.id.tip_positive, R.id.tip_negative})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tip_detail:
                // Detail and positive taps leave the dialog open, so their listeners must dismiss
                // it if that is needed.
                if (detailListener!=null)
                    detailListener.onClick(view);
                break;
            case R.id.tip_positive:
                if (positiveListener!=null)
                    positiveListener.onClick(view);
                break;
            case R.id.tip_negative:
                if (negativeListener!=null)
                    negativeListener.onClick(view);
                // Dismisses after the listener runs, even when no listener was set.
                dismiss();
                break;
        }
    }
}
