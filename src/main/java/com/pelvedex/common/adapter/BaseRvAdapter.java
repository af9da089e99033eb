/*
 * Keeps a list's items in one growing list and turns each view type into a row by inflating the
 * layout the subclass names for it, wrapped in a BaseViewHolder. Binding rows is left to
 * subclasses through RecyclerView's own onBindViewHolder. addData and clearData change the list
 * and then redraw every row, and the item count always follows the list's size.
 */
package com.pelvedex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.common.listener.BaseListener;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over data, one layout per view type; subclasses bind the rows. */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    protected List<T> data = new ArrayList<>();
    protected BaseListener<T> listener;

    public BaseRvAdapter(Context context) {
        this.context = context;
    }

    @LayoutRes
    public abstract int getLayoutResourceId(int viewType);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to RecyclerView.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getLayoutResourceId(viewType), parent, false));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Appends the items; null adds nothing. */
    public void addData(List<T> items) {
        if (items != null && !items.isEmpty()) {
            data.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseListener<T> listener) {
        this.listener = listener;
    }
}
