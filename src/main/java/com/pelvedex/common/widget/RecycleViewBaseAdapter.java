/*
 * Adapts a list to a RecyclerView. Each row inflates the subclass's layout into a SuperViewHolder,
 * and binding is handed to onBindItemHolder with the row position, which indexes mDataList.
 * Subclasses supply getLayoutId and onBindItemHolder, and setDataList swaps the list contents and
 * redraws every row.
 */
package com.pelvedex.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over mDataList with one row layout; subclasses bind each row. */
public abstract class RecycleViewBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    /**
     * Created once and never reassigned; setDataList copies elements into it rather than keeping
     * the caller's list.
     */
    protected List<T> mDataList = new ArrayList<>();

    public RecycleViewBaseAdapter(Context context) {
        this.mContext = context;
    }

    /** Shows the rows of the list in place of the current ones. */
    public void setDataList(List<T> list) {
        // Clearing before addAll makes the new rows replace the old ones instead of being appended
        // after them.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
