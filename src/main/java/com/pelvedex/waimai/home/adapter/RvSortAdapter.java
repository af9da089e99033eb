/*
 * Lists sort options inside a popup window. mDataTitle supplies each row's label, and mDataList,
 * at the same index, supplies the value passed to the listener. The chosen index is kept in
 * mPosition, which starts at 0, and is shown in green with a visible check icon. A click stores
 * the index, reports the value, redraws the rows and closes the popup. Both lists must be set
 * before rows are bound, and setPopWin must be called before any click.
 */
package com.pelvedex.waimai.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvedex.waimai.R;

import java.util.List;

public class RvSortAdapter extends RecyclerView.Adapter<RvSortAdapter.ViewHolder> {

    private int mPosition; // 记录选择第几个排序
    private Context mContext;
    private PopupWindow mPopWin;
    private List<String> mDataList;
    private List<String> mDataTitle;

    public interface OnItemClickListener {
        void onClick(String sort);
    }

    private OnItemClickListener mListener;

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_root_item)
        RelativeLayout rlRootItem;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_choose_state)
        ImageView ivChooseState;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public RvSortAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_sort, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each branch sets colour and visibility, so a recycled holder never keeps the highlight
        // of the row it showed before.
        if (mPosition == position) {
            holder.tvTitle.setTextColor(Color.parseColor("#20AD20"));
            holder.ivChooseState.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#333333"));
            holder.ivChooseState.setVisibility(View.GONE);
        }
        // The label comes from mDataTitle while the item count comes from mDataList, so the two
        // lists must line up. For example, titles [A, B] with values [x, y]: clicking row 1 shows
        // B highlighted and sends y.
        holder.tvTitle.setText(mDataTitle.get(position));
        holder.rlRootItem.setOnClickListener(v -> {
            // The position is read at click time from the holder rather than captured from the
            // bind call.
            mPosition = holder.getAdapterPosition();
            if (mListener != null) {
                mListener.onClick(mDataList.get(mPosition));
                // The redraw runs only when a listener is set. Without one, mPosition still
                // changes, but the rows keep their old highlight until something else rebinds
                // them.
                notifyDataSetChanged();
            }
            // mPopWin is dereferenced on every click, so setPopWin must have been called first.
            // dismiss runs only while the popup is still showing.
            if (mPopWin.isShowing()) {
                mPopWin.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only mDataList decides the row count; a null or empty list yields 0.
        return mDataList == null || mDataList.isEmpty() ? 0 : mDataList.size();
    }

    public void setDataList(List<String> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setDataListTitle(List<String> dataListTitle) {
        this.mDataTitle = dataListTitle;
        notifyDataSetChanged();
    }

    public void setPopWin(PopupWindow mPopWin) {
        this.mPopWin = mPopWin;
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
