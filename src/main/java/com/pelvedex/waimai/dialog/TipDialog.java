/*
 * The class shows one message in a dialog sized to four fifths of the screen width and reports the
 * button a user taps. The caller passes the listener in the constructor and calls setMessage
 * before show(). The first show runs onCreate, which inflates the layout, binds the views, sizes
 * the window and writes the message. A tap goes through onClick, which calls the listener and then
 * dismisses.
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

import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * A centred confirm dialog with a message; each button tells cilck and then dismisses.
 */
public class TipDialog extends Dialog {

    /**
     * Kept only to measure the screen when the window is sized in onCreate.
     */
    private final Context context;
    private String message;

    @BindView(R.id.tip_title)
    TextView tipTitle;
    @BindView(R.id.ll_tip_title)
    LinearLayout llTipTitle;
    @BindView(R.id.tip_message)
    TextView tipMessage;
    @BindView(R.id.ll_tip_message)
    LinearLayout tipTipMessage;
    @BindView(R.id.tip_negative)
    TextView tipNegative;
    @BindView(R.id.tip_positive)
    TextView tipPositive;

    /**
     * Each callback runs just before the dialog dismisses, so a handler still sees the dialog as
     * showing.
     */
    public interface setTipDialogCilck {
        void setNegativeListener();

        void setPositiveListener();
    }

    /**
     * May be null; the buttons then only dismiss.
     */
    private setTipDialogCilck cilck;

    public TipDialog(Context context, setTipDialogCilck cilck) {
        super(context, R.style.Dialog);
        this.context = context;
        this.cilck = cilck;
    }

    /** Set before show(): onCreate puts it in place. */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip_layout);
        // Binding must follow setContentView, because the annotated views exist only after the
        // layout is inflated.
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Multiplying before dividing keeps integer precision: with getScreenW returning 1080, the
        // width is 1080*4/5 = 864 pixels; with 1081 it is 4324/5 = 864, truncated.
        layoutParams.width = Utils.getScreenW(context) * 4 / 5;
        dialogWindow.setAttributes(layoutParams);

        // No title is ever given: the message alone is shown.
        llTipTitle.setVisibility(View.GONE);
        // A null or empty message leaves whatever text the layout itself holds.
        if (!TextUtils.isEmpty(message)) {
            tipMessage.setText(message);
        }
    }

    @OnClick({R.id.tip_negative, R.id.tip_positive})
    public void onClick(View v) {
        // The switch on the id lets one handler serve both bound buttons; any other id does
        // nothing and leaves the dialog open.
        switch (v.getId()) {
            case R.id.tip_negative:
                if (cilck != null) {
                    cilck.setNegativeListener();
                }
                dismiss();
                break;
            case R.id.tip_positive:
                if (cilck != null) {
                    cilck.setPositiveListener();
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
