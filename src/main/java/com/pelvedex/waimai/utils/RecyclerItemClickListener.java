/*
 * Turns touches on a RecyclerView into row clicks. Each event goes through a gesture detector that
 * answers true only when a single tap ends, and the row under that point goes to the listener with
 * its adapter position. Touches are never claimed, so scrolling still works.
 */
package com.pelvedex.waimai.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Reports taps on a list's rows: the row's view and its adapter position. */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector detector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here is what makes detector.onTouchEvent true for a tap's up
                // event and false for downs, scrolls and flings.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null && detector.onTouchEvent(e)) {
            int pos = rv.getChildAdapterPosition(child);
            // A row that is being removed or is not yet bound has no adapter position and is
            // skipped.
            if (pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, pos);
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
