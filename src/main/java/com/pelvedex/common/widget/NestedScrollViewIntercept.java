package com.pelvedex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that takes the drags itself until it has scrolled past the intercept height
 * (the block above the lists); after that the lists inside scroll.
 */
public class NestedScrollViewIntercept extends NestedScrollView {
    private int interceptHeight;

    public NestedScrollViewIntercept(Context context) {
        super(context);
    }

    public NestedScrollViewIntercept(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollViewIntercept(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterceptHeight(int interceptHeight) {
        this.interceptHeight = interceptHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getScrollY() >= interceptHeight) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
