// Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves: wraps the app's adapter
// between an optional refresh header row (first) and an optional load-more footer row (last), both
// views owned by the LRecyclerView. Positions and view types are the wrapper's: the inner adapter's
// types for its rows, TYPE_REFRESH_HEADER and TYPE_LOAD_MORE_FOOTER for the two extra rows.
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_REFRESH_HEADER = 10000;
    public static final int TYPE_LOAD_MORE_FOOTER = 10001;

    private final RecyclerView.Adapter inner;
    private View refreshHeader;
    private View loadMoreFooter;

    // Only the refresh header and load-more footer go around the inner rows. The library's adapter
    // also takes the app's own header and footer views (addHeaderView, addFooterView) and an item
    // click listener; this stub has none of these.
    public LRecyclerViewAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> innerAdapter) {
        inner = innerAdapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headerCount(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + headerCount(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headerCount(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headerCount(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                for (int i = 0; i < count; i++) {
                    notifyItemMoved(from + headerCount() + i, to + headerCount() + i);
                }
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return inner;
    }

    void setRefreshHeader(View header) {
        if (refreshHeader != header) {
            refreshHeader = header;
            notifyDataSetChanged();
        }
    }

    void setLoadMoreFooter(View footer) {
        if (loadMoreFooter != footer) {
            loadMoreFooter = footer;
            notifyDataSetChanged();
        }
    }

    int headerCount() {
        return refreshHeader != null ? 1 : 0;
    }

    public boolean isRefreshHeader(int position) {
        return refreshHeader != null && position == 0;
    }

    public boolean isFooter(int position) {
        return loadMoreFooter != null && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + inner.getItemCount() + (loadMoreFooter != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isRefreshHeader(position)) {
            return TYPE_REFRESH_HEADER;
        }
        if (isFooter(position)) {
            return TYPE_LOAD_MORE_FOOTER;
        }
        return inner.getItemViewType(position - headerCount());
    }

    @Override
    public long getItemId(int position) {
        if (isRefreshHeader(position) || isFooter(position)) {
            return RecyclerView.NO_ID;
        }
        return inner.getItemId(position - headerCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER || viewType == TYPE_LOAD_MORE_FOOTER) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new EdgeHolder(box);
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    /** The one header (or footer) view moves into whichever row holder shows it now. */
    private void bindEdge(EdgeHolder holder, int position) {
        View view = isRefreshHeader(position) ? refreshHeader : loadMoreFooter;
        FrameLayout box = (FrameLayout) holder.itemView;
        if (view == null || view.getParent() == box) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        box.removeAllViews();
        // The LRecyclerView sizes the view (a pulled header grows), so its height is kept.
        int height = view.getLayoutParams() != null ? view.getLayoutParams().height : ViewGroup.LayoutParams.WRAP_CONTENT;
        box.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EdgeHolder) {
            bindEdge((EdgeHolder) holder, position);
        } else {
            inner.onBindViewHolder(holder, position - headerCount());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof EdgeHolder) {
            bindEdge((EdgeHolder) holder, position);
        } else {
            inner.onBindViewHolder(holder, position - headerCount(), payloads);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof EdgeHolder)) {
            inner.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof EdgeHolder)) {
            inner.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof EdgeHolder)) {
            inner.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView);
    }

    /** Holds the refresh header or the load-more footer; the app's adapter never sees it. */
    static final class EdgeHolder extends RecyclerView.ViewHolder {
        EdgeHolder(View box) {
            super(box);
        }
    }
}
