// Stand-in for the flowlayout library (com.zhy.view.flowlayout), which no registry serves: a
// FlowLayout whose tags come from a TagAdapter, each wrapped in a TagView. A tap toggles the tag's
// selection, then tells the click listener and, when the selection changed, the select listener.
// At most max_select tags are selected (the layout attribute of that name, when the app declares
// it); -1, the default, is no limit, and with 1 a tap moves the selection.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new HashSet<>();
    private int maxSelect;
    private OnTagClickListener tagClickListener;
    private OnSelectListener selectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxSelect = -1;
        // The attribute is the app's own (declared by name in its resources), looked up by name.
        int attr = context.getResources().getIdentifier("max_select", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            maxSelect = a.getInt(0, -1);
            a.recycle();
        }
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.setOnChanged(null);
        }
        this.adapter = adapter;
        adapter.setOnChanged(this::rebuild);
        rebuild();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void rebuild() {
        removeAllViews();
        selected.clear();
        TagAdapter raw = adapter;
        int count = raw.getCount();
        for (Integer p : adapter.getPreset()) {
            if (p >= 0 && p < count) {
                selected.add(p);
            }
        }
        for (int i = 0; i < count; i++) {
            View tag = raw.getView(this, i, raw.getItem(i));
            TagView frame = new TagView(getContext());
            ViewGroup.LayoutParams own = tag.getLayoutParams();
            MarginLayoutParams lp = own instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) own)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (own != null) {
                lp.width = own.width;
                lp.height = own.height;
            }
            // The margins go to the frame, so the tag fills it.
            MarginLayoutParams inner = new MarginLayoutParams(lp.width, lp.height);
            tag.setDuplicateParentStateEnabled(true);
            tag.setClickable(false);
            frame.addView(tag, inner);
            frame.setChecked(selected.contains(i));
            final int position = i;
            frame.setOnClickListener(v -> onTagTapped(frame, position));
            addView(frame, lp);
        }
    }

    private void onTagTapped(TagView frame, int position) {
        boolean changed = true;
        if (frame.isChecked()) {
            frame.setChecked(false);
            selected.remove(position);
        } else if (maxSelect == 1 && selected.size() == 1) {
            int old = selected.iterator().next();
            ((TagView) getChildAt(old)).setChecked(false);
            selected.clear();
            selected.add(position);
            frame.setChecked(true);
        } else if (maxSelect >= 0 && selected.size() >= maxSelect) {
            changed = false;
        } else {
            selected.add(position);
            frame.setChecked(true);
        }
        if (tagClickListener != null) {
            tagClickListener.onTagClick(frame, position, this);
        }
        if (changed && selectListener != null) {
            selectListener.onSelected(new HashSet<>(selected));
        }
    }
}
