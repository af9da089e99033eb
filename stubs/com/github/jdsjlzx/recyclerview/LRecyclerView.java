// Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves: a RecyclerView that,
// given an LRecyclerViewAdapter, adds a refresh header row and a load-more footer row. Pulling the
// list down at its top past a threshold calls the OnRefreshListener; scrolling to the last row calls
// the OnLoadMoreListener. refreshComplete ends either; setNoMore stops further loads and shows the
// no-more hint. In a GridLayoutManager the two rows take the full width.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private static final float DRAG_RATE = 0.5f;

    private final Edge header;
    private final Edge footer;
    private final int threshold;

    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMore;
    private String loadingHint = "Loading…";
    private String noMoreHint = "No more";

    private float lastY = -1;
    private int pulled;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        threshold = Math.round(56 * getResources().getDisplayMetrics().density);
        header = new Edge(context);
        footer = new Edge(context);
        header.setHeight(0);
        footer.setHeight(0);
    }

    /** A row of an indicator and a hint: the refresh header or the load-more footer. */
    private static final class Edge extends LinearLayout {
        final ProgressBar indicator;
        final TextView hint;

        Edge(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            int size = Math.round(20 * context.getResources().getDisplayMetrics().density);
            indicator = new ProgressBar(context);
            indicator.setIndeterminate(true);
            addView(indicator, new LayoutParams(size, size));
            hint = new TextView(context);
            hint.setPadding(size / 2, 0, 0, 0);
            addView(hint, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        void setHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = height;
            setLayoutParams(lp);
        }

        void show(boolean busy, String text) {
            indicator.setVisibility(busy ? VISIBLE : GONE);
            hint.setText(text);
        }

        void setColors(Context context, int indicatorColor, int hintColor, int backgroundColor) {
            indicator.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, indicatorColor)));
            hint.setTextColor(ContextCompat.getColor(context, hintColor));
            setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        attachEdges();
        wrapSpans();
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        wrapSpans();
    }

    private LRecyclerViewAdapter wrapper() {
        return getAdapter() instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) getAdapter() : null;
    }

    private void attachEdges() {
        LRecyclerViewAdapter wrapper = wrapper();
        if (wrapper != null) {
            wrapper.setRefreshHeader(pullRefreshEnabled ? header : null);
            wrapper.setLoadMoreFooter(loadMoreEnabled ? footer : null);
        }
    }

    /** Header and footer rows span the grid; the app's own lookup decides every other row. */
    private void wrapSpans() {
        if (!(getLayoutManager() instanceof GridLayoutManager) || wrapper() == null) {
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        GridLayoutManager.SpanSizeLookup own = grid.getSpanSizeLookup();
        if (own instanceof EdgeSpans) {
            return;
        }
        grid.setSpanSizeLookup(new EdgeSpans(own, grid));
    }

    private final class EdgeSpans extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager.SpanSizeLookup own;
        private final GridLayoutManager grid;

        EdgeSpans(GridLayoutManager.SpanSizeLookup own, GridLayoutManager grid) {
            this.own = own;
            this.grid = grid;
        }

        @Override
        public int getSpanSize(int position) {
            LRecyclerViewAdapter wrapper = wrapper();
            if (wrapper != null && (wrapper.isRefreshHeader(position) || wrapper.isFooter(position))) {
                return grid.getSpanCount();
            }
            return own.getSpanSize(position);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The app may have set its span lookup after handing over the layout manager.
        wrapSpans();
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        attachEdges();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        attachEdges();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Colour resources of the refresh header's indicator, hint text and background. */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        header.setColors(getContext(), indicatorColor, hintColor, backgroundColor);
    }

    /** Colour resources of the load-more footer's indicator, hint text and background. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        footer.setColors(getContext(), indicatorColor, hintColor, backgroundColor);
    }

    /**
     * The footer's texts while loading and once nothing more follows. The third, for a network
     * failure, has no state here to show it in: no caller reports one.
     */
    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        loadingHint = loading;
        noMoreHint = noMore;
    }

    /** The indicators here have one look (a plain ProgressBar), so the style number is not used. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The indicators here have one look (a plain ProgressBar), so the style number is not used. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Starts a refresh as if pulled: shows the header and calls the refresh listener, if any. */
    public void refresh() {
        if (refreshing || refreshListener == null) {
            return;
        }
        startRefresh();
        scrollToPosition(0);
    }

    /** Ends a running refresh or load; the number of rows the page brought is not needed here. */
    public void refreshComplete(int pageSize) {
        if (refreshing) {
            refreshing = false;
            pulled = 0;
            header.setHeight(0);
        }
        loading = false;
        showFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        showFooter();
    }

    private void showFooter() {
        if (loading) {
            footer.show(true, loadingHint);
            footer.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (noMore) {
            footer.show(false, noMoreHint);
            footer.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            footer.setHeight(0);
        }
    }

    private void startRefresh() {
        refreshing = true;
        noMore = false;
        loading = false;
        showFooter();
        pulled = threshold;
        header.show(true, "Refreshing…");
        header.setHeight(threshold);
        refreshListener.onRefresh();
    }

    private boolean atTop() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean canPull = pullRefreshEnabled && refreshListener != null && !refreshing && wrapper() != null;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = e.getRawY();
                }
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (canPull && atTop() && (dy > 0 || pulled > 0)) {
                    pulled = Math.max(0, pulled + Math.round(dy * DRAG_RATE));
                    header.show(false, pulled >= threshold ? "Release to refresh" : "Pull down to refresh");
                    header.setHeight(pulled);
                    if (pulled > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (canPull && pulled > 0) {
                    if (pulled >= threshold && e.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        pulled = 0;
                        header.setHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        LRecyclerViewAdapter wrapper = wrapper();
        if (!loadMoreEnabled || loadMoreListener == null || loading || noMore || refreshing || wrapper == null
                || wrapper.getInnerAdapter().getItemCount() == 0) {
            return;
        }
        if (lastVisiblePosition() >= wrapper.getItemCount() - 2) {
            loading = true;
            showFooter();
            loadMoreListener.onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int last = NO_POSITION;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        return NO_POSITION;
    }
}
