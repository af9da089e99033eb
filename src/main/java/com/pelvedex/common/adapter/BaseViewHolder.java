/*
 * Caches each child view of a row by id, so rebinding a recycled row does not search the view tree
 * again, and builds setters for text, visibility and clicks on that cache.
 */
package com.pelvedex.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/** A row's holder that finds its views by id once and keeps them. */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        View v = views.get(id);
        // A null entry counts as not yet found, so an id missing from the row is searched for
        // again on every call.
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller's assignment.
        return (V) v;
    }

    public void setText(CharSequence text, @IdRes int id) {
        TextView tv = getView(id);
        tv.setText(text);
    }

    public void setText(@StringRes int text, @IdRes int id) {
        TextView tv = getView(id);
        tv.setText(text);
    }

    public void setVisibility(int visibility, @IdRes int id) {
        getView(id).setVisibility(visibility);
    }

    public void setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
