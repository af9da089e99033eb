// Stand-in for the flowlayout library (com.zhy.view.flowlayout), which no registry serves: hands
// TagFlowLayout its items, the view for each, and the positions to show as selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> data;
    private final Set<Integer> preset = new HashSet<>();
    private Runnable onChanged;

    /** The adapter reads this list itself, so changes to it show after notifyDataChanged. */
    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public TagAdapter(T[] data) {
        this.data = new ArrayList<>(Arrays.asList(data));
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Rebuilds the tags of the layout showing this adapter. */
    public void notifyDataChanged() {
        if (onChanged != null) {
            onChanged.run();
        }
    }

    /** Shows these positions selected (replacing the layout's selection) and rebuilds the tags. */
    public void setSelectedList(int... positions) {
        preset.clear();
        for (int p : positions) {
            preset.add(p);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreset() {
        return preset;
    }

    void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }
}
