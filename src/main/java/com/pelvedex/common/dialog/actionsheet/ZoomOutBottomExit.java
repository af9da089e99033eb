/*
 * Exit animation over 600 ms that keeps the view opaque for the first half and shrinks it toward
 * its bottom edge to a tenth of its size. Meanwhile it lifts the view 60 px, then drops it by the
 * screen's height.
 */
package com.pelvedex.common.dialog.actionsheet;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

/** Exit: the view shrinks and fades while it drops to the bottom of the screen. */
public class ZoomOutBottomExit extends BaseAnimatorSet {
    public ZoomOutBottomExit() {
        duration = 600;
    }

    @Override
    public void setAnimation(View view) {
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        int h = dm.heightPixels;
        view.setPivotY(view.getHeight());
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 1, 0),
                ObjectAnimator.ofFloat(view, "scaleX", 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(view, "translationY", 0, -60, h));
    }
}
