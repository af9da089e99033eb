/*
 * Shows an order pop-up with a count passed in as a string, a submit image that hands control to a
 * caller-set OnClickListener, and a close image. show plays a one-second pop-in animation on
 * rlHongbao. dismiss is overridden so that closing first plays a ZoomOutBottomExit animation and
 * only then reaches the real Dialog.dismiss through superDismiss.
 */
package com.pelvedex.waimai.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.common.dialog.actionsheet.BaseAnimatorSet;
import com.pelvedex.common.dialog.actionsheet.ZoomOutBottomExit;
import com.pelvedex.common.utils.LogUtil;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;

public class OrderHongBaoDialog extends Dialog {
    private Context context;
    @BindView(R.id.tv_hongbaonum)
    TextView tvHongbaonum;
    @BindView(R.id.rl_hongbao)
    RelativeLayout rlHongbao;
    @BindView(R.id.iv_hongbao)
    ImageView ivHongbao;
    @BindView(R.id.iv_hongbao_submit)
    ImageView ivHongbaoSubmit;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private OnClickListener listener;
    private String mHongBaoNum;

    public OrderHongBaoDialog(Context context,String mHongBaoNum) {
        super(context, R.style.Dialog);
        this.context = context;
        this.mHongBaoNum=mHongBaoNum;
        LogUtil.i(mHongBaoNum);
    }


    @OnClick({R.id.iv_hongbao_submit, R.id.iv_close})
    public void onViewClicked(View view) {
        // Taps that Utils.isFastDoubleClick flags are dropped, so repeated taps neither fire the
        // listener twice nor restart the exit animation.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_hongbao_submit:
                // Submit does not close the dialog; the listener decides, and nothing happens if
                // none was set.
                if (listener != null) {
                    listener.click();
                }
                break;
            case R.id.iv_close:
                // Calls the overridden dismiss, so closing is animated.
                dismiss();
                break;
        }
    }

    public interface OnClickListener {
        void click();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_hongbao_layout);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // mHongBaoNum is passed as the format argument of that string resource.
        tvHongbaonum.setText(String.format(context.getString(R.string.获得红包), mHongBaoNum));


    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show because the first show triggers onCreate, which binds rlHongbao;
        // animating earlier would use an unbound view.
        animation(1000);
    }

    @Override
    public void dismiss() {
        // The Dialog closes only when the exit animation ends or is cancelled, so the view stays
        // on screen while the animation plays.
        BaseAnimatorSet  bas = new ZoomOutBottomExit().listener(new BaseAnimatorSet.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                superDismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                superDismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        bas.playOn(rlHongbao);
    }

    /**
     * Closes at once without the exit animation; the animator listener uses it to reach
     * Dialog.dismiss, which the override hides.
     */
    public void superDismiss() {
        super.dismiss();
    }

    private void animation(int time) {
        AnimatorSet set = new AnimatorSet();
        // All three animations run together over time ms. Alpha fades in during the first third
        // and then holds, while scale goes 0.5, 1.05, 0.95, 1 for an overshoot-and-settle bounce.
        set.playTogether(
                ObjectAnimator.ofFloat(rlHongbao, "alpha", 0f, 1f, 1f, 1f).setDuration(time)
                , ObjectAnimator.ofFloat(rlHongbao, "scaleX", 0.5f, 1.05f, 0.95f, 1f).setDuration(time)
                , ObjectAnimator.ofFloat(rlHongbao, "scaleY", 0.5f, 1.05f, 0.95f, 1f).setDuration(time)
        );
        set.start();
    }
}
