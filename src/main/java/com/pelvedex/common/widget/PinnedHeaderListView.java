package com.pelvedex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView of sections whose adapter is a PinnedSectionedAdapter: the header of the section at
 * the top stays drawn at the top while its rows scroll under it.
 */
public class PinnedHeaderListView extends ListView {

    /** An adapter with section header rows. */
    public interface PinnedSectionedAdapter {
        /** The section of an adapter position. */
        int getSectionForPosition(int position);

        /** The header view of a section, reusing convertView when given. */
        View getSectionHeaderView(int section, View convertView, ViewGroup parent);
    }

    private View pinned;
    private int pinnedSection = -1;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private PinnedSectionedAdapter sectioned() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionedAdapter ? (PinnedSectionedAdapter) adapter : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        PinnedSectionedAdapter adapter = sectioned();
        int position = getFirstVisiblePosition() - getHeaderViewsCount();
        if (adapter == null || position < 0 || getChildCount() == 0) {
            return;
        }
        int section = adapter.getSectionForPosition(position);
        if (pinned == null || section != pinnedSection) {
            pinned = adapter.getSectionHeaderView(section, pinned, this);
            pinnedSection = section;
            int width = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            pinned.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinned.layout(0, 0, pinned.getMeasuredWidth(), pinned.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), 0);
        pinned.draw(canvas);
        canvas.restore();
    }
}
