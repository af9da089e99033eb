/*
 * Shows filter titles as a single-choice list: the row whose index equals mPosition is drawn green
 * on the selected background, and every other row is grey. The rows come from setTitle. A tap
 * stores the row's position, passes the string at the same index of the setData list to the
 * listener, and redraws every row so the highlight moves. setPosition lets the caller choose the
 * selection from outside.
 */
package com.pelvedex.waimai.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvedex.waimai.R;

import java.util.List;

public class RvFilterAdapter extends RecyclerView.Adapter<RvFilterAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mTitleList;
    /**
     * Index of the highlighted row. It defaults to 0, so the first row starts selected unless the
     * two-argument constructor is given false.
     */
    private int mPosition;
    private List<String> mDataList;
    private OnItemClickListener mListener;

    public RvFilterAdapter(Context context) {
        mContext = context;
    }

    public RvFilterAdapter(Context context, boolean isPosition) {
        mContext = context;
        // Without an initial position no item starts selected
        if (!(isPosition)) {
            mPosition = -1;
        }
    }

    /**
     * The title and data lists run in parallel: index i of the titles is displayed and index i of
     * the data is reported on a click. When a listener is set, the data list needs at least as
     * many entries as the title list.
     */
    public void setTitle(List<String> titleList) {
        mTitleList = titleList;
    }

    public void setData(List<String> dataList) {
        mDataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Example: with mPosition 2, only row 2 gets #20AD20 and bg_filter_selected. Both branches
        // set the colour and the background because a recycled holder keeps the styling of its
        // previous row.
        if (mPosition == position) {
            holder.tvTitle.setTextColor(Color.parseColor("#20AD20"));
            holder.rlItem.setBackgroundResource(R.drawable.bg_filter_selected);
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#666666"));
            holder.rlItem.setBackgroundResource(R.drawable.bg_filter_normal);
        }

        holder.tvTitle.setText(mTitleList.get(position));

        holder.rlItem.setOnClickListener(v -> {
            // Read at tap time, so the position is the holder's current row rather than the
            // position it was bound with.
            mPosition = holder.getAdapterPosition();
            if (mListener != null) {
                mListener.onClick(mDataList.get(mPosition));
            }
            // A full refresh is needed because both the previously highlighted row and the newly
            // highlighted row must be rebound.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty title list gives zero rows, so onBindViewHolder never reads a null list.
        return mTitleList != null && !mTitleList.isEmpty() ? mTitleList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onClick(String value);
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * A value that matches no row, such as -1, leaves every row unhighlighted.
     */
    public void setPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }
}
