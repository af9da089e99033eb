// Stand-in for SmartRefreshLayout 1.x, which no registry serves: a FrameLayout around one content
// child. Pulling the content down past a threshold while it is at its top starts a refresh;
// pulling it up at its end, or scrolling a RecyclerView content to its last item, starts loading
// more. Each start calls its listener, and the content stays moved aside until finishRefresh or
// finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    /** The pulled distance is this share of the finger's. */
    private static final float DRAG_RATE = 0.5f;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private int state = IDLE;

    private View headerView;
    private View footerView;
    private RecyclerView watchedList;
    private final RecyclerView.OnScrollListener endWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private float lastY;
    private boolean dragging;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = Math.round(60 * getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        headerView = replaceEdgeView(headerView, header.getView(), android.view.Gravity.TOP);
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        footerView = replaceEdgeView(footerView, footer.getView(), android.view.Gravity.BOTTOM);
        return this;
    }

    private View replaceEdgeView(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        applyOffset();
        return view;
    }

    /** Starts a refresh as if the content had been pulled down; false when one can't start now. */
    @Override
    public boolean autoRefresh() {
        return startRefresh();
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
        }
        settle();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
        }
        settle();
        return this;
    }

    private boolean startRefresh() {
        if (!enableRefresh || state != IDLE) {
            return false;
        }
        state = REFRESHING;
        // A refresh starts again from the first page, so more data may follow it.
        noMoreData = false;
        moveTo(triggerDistance);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    private boolean startLoadMore() {
        if (!enableLoadMore || noMoreData || state != IDLE) {
            return false;
        }
        state = LOADING;
        moveTo(footerView != null ? -triggerDistance : 0);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    /** The child the layout wraps: the first one that is neither header nor footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View content = content();
        if (content instanceof RecyclerView && content != watchedList) {
            if (watchedList != null) {
                watchedList.removeOnScrollListener(endWatcher);
            }
            watchedList = (RecyclerView) content;
            watchedList.addOnScrollListener(endWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (watchedList != null) {
            watchedList.removeOnScrollListener(endWatcher);
            watchedList = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return watchForDrag(ev) || super.onInterceptTouchEvent(ev);
    }

    /** Follows a gesture until it becomes a pull: down at the content's top, up at its end. */
    private boolean watchForDrag(MotionEvent ev) {
        if (state != IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    break;
                }
                float dy = ev.getY() - downY;
                View content = content();
                if (content == null) {
                    break;
                }
                if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                    dragging = true;
                } else if (dy < -touchSlop && enableLoadMore && !noMoreData && !content.canScrollVertically(1)) {
                    dragging = true;
                }
                lastY = ev.getY();
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // Taking the down event lets a content that takes no touches be pulled as well.
            boolean watching = watchForDrag(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN && state == IDLE;
            return watching || super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float next = offset + (ev.getY() - lastY) * DRAG_RATE;
                // A pull down may not turn into a pull up within one gesture, nor the other way.
                if (downY < ev.getY() ? next < 0 : next > 0) {
                    next = 0;
                }
                lastY = ev.getY();
                offset = next;
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && offset >= triggerDistance) {
                    startRefresh();
                } else if (released && -offset >= triggerDistance) {
                    startLoadMore();
                }
                if (state == IDLE) {
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    /** Back to rest, unless a refresh or load is still running. */
    private void settle() {
        if (state == IDLE) {
            moveTo(0);
        }
    }

    private void moveTo(float target) {
        offset = target;
        View content = content();
        if (content != null) {
            content.animate().translationY(target).setDuration(200).start();
        }
        placeEdges();
    }

    private void applyOffset() {
        View content = content();
        if (content != null) {
            content.animate().cancel();
            content.setTranslationY(offset);
        }
        placeEdges();
    }

    /** The header hangs just above the content's top edge, the footer just below its bottom edge. */
    private void placeEdges() {
        if (headerView != null) {
            int h = headerView.getHeight() > 0 ? headerView.getHeight() : triggerDistance;
            headerView.setTranslationY(offset - h);
            headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (footerView != null) {
            int h = footerView.getHeight() > 0 ? footerView.getHeight() : triggerDistance;
            footerView.setTranslationY(offset + h);
            footerView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }
}
