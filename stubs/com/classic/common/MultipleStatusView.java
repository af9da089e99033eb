// Stand-in for MultipleStatusView (com.classic.common), which no registry serves: a FrameLayout whose
// own children are the content, switching between the content and an empty, loading or error view.
// Those come from the layout attributes emptyView, loadingView and errorView (layout references,
// read when the app declares attributes of those names), else plain defaults made in code; each is
// made on first use and kept.
package com.classic.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MultipleStatusView extends FrameLayout {
    private static final int CONTENT = 0, EMPTY = 1, LOADING = 2, ERROR = 3;
    private static final String[] ATTRS = {null, "emptyView", "loadingView", "errorView"};

    private final int[] layouts = new int[4];
    private final View[] views = new View[4];
    private final List<View> content = new ArrayList<>();

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = EMPTY; i <= ERROR; i++) {
            int attr = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
            if (attrs != null && attr != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
                layouts[i] = a.getResourceId(0, 0);
                a.recycle();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            content.add(getChildAt(i));
        }
    }

    public void showContent() {
        show(CONTENT);
    }

    public void showEmpty() {
        show(EMPTY);
    }

    public void showLoading() {
        show(LOADING);
    }

    public void showError() {
        show(ERROR);
    }

    private void show(int status) {
        if (status != CONTENT && views[status] == null) {
            views[status] = layouts[status] != 0
                    ? LayoutInflater.from(getContext()).inflate(layouts[status], this, false)
                    : defaultView(status);
            addView(views[status], new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (content.isEmpty()) {
            // Content added in code rather than inflated: every child that is not a status view.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isStatusView(child)) {
                    content.add(child);
                }
            }
        }
        for (View v : content) {
            v.setVisibility(status == CONTENT ? VISIBLE : GONE);
        }
        for (int i = EMPTY; i <= ERROR; i++) {
            if (views[i] != null) {
                views[i].setVisibility(i == status ? VISIBLE : GONE);
            }
        }
    }

    private boolean isStatusView(View child) {
        for (View v : views) {
            if (v == child) {
                return true;
            }
        }
        return false;
    }

    private View defaultView(int status) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        if (status == LOADING) {
            box.addView(new ProgressBar(getContext()));
        }
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(status == EMPTY ? "No data" : status == LOADING ? "Loading…" : "Failed to load");
        box.addView(text);
        return box;
    }
}
