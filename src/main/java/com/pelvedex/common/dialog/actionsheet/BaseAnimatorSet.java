/*
 * Wraps an AnimatorSet with a fluent duration and listener. A subclass adds its animators in
 * setAnimation, and playOn then builds them for the given view, applies the duration to the whole
 * set and starts it. The optional listener is relayed through an Animator.AnimatorListener, so
 * callers get all four events through the interface declared here.
 */
package com.pelvedex.common.dialog.actionsheet;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * An animation of a dialog's view: subclasses put their animators in animatorSet; playOn runs them
 * on the view and tells the listener.
 */
public abstract class BaseAnimatorSet {
    /**
     * Default length in milliseconds. Subclasses may set their own in the constructor, and
     * duration() overrides it from the next playOn on.
     */
    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();
    private AnimatorListener listener;

    /** Fills animatorSet for the view. */
    public abstract void setAnimation(View view);

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseAnimatorSet listener(AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void playOn(View view) {
        setAnimation(view);
        // Set after setAnimation so that the set's duration replaces whatever the subclass gave
        // each animator.
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    listener.onAnimationStart(animator);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    listener.onAnimationRepeat(animator);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    listener.onAnimationEnd(animator);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    listener.onAnimationCancel(animator);
                }
            });
        }
        animatorSet.start();
    }

    public interface AnimatorListener {
        void onAnimationStart(Animator animator);

        void onAnimationRepeat(Animator animator);

        void onAnimationEnd(Animator animator);

        void onAnimationCancel(Animator animator);
    }
}
