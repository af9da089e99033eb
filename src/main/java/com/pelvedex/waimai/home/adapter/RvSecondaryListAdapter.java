/*
 * Shows secondary categories as rows. The selected row gets green text and a visible check icon;
 * the others get dark grey text and no icon. The selected index lives in mPosition, which starts
 * at 0 and changes only when a row is clicked. A click then reports that row's cate_id to the
 * listener and redraws every row. Rows appear only after setDataList supplies a non-empty list.
 */
package com.pelvedex.waimai.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvedex.waimai.R;
import com.pelvedex.waimai.model.HomeCategory;

import java.util.List;

public class RvSecondaryListAdapter extends RecyclerView.Adapter<RvSecondaryListAdapter.ViewHolder> {

    private int mPosition; // 记录选择第几个二级分类（标题）
    private Context mContext;
    private List<HomeCategory.CategoryBean.ChildrensBean> mDataList;

    public interface OnItemClickListener {
        void onClick(String cateId);
    }

    private OnItemClickListener mListener;

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_root_item)
        RelativeLayout rlRootItem;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_choose_state)
        ImageView ivChooseState;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public RvSecondaryListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_secondary_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches set colour and visibility because holders are reused, and a recycled row
        // would otherwise keep the previous row's highlight.
        if (mPosition == position) {
            holder.tvTitle.setTextColor(Color.parseColor("#20AD20"));
            holder.ivChooseState.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#333333"));
            holder.ivChooseState.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(mDataList.get(position).getTitle());
        // The listener is replaced on each bind, so a reused holder never keeps the click handler
        // of the row it showed before.
        holder.rlRootItem.setOnClickListener(v -> {
            // The index is read when the click happens rather than taken from the bound position,
            // which may be stale by then. The cate_id sent below comes from that same index.
            mPosition = holder.getAdapterPosition();
            if (mListener != null) {
                mListener.onClick(mDataList.get(mPosition).getCate_id());
            }
            // Redraws all rows so the old highlight is cleared and the new one shown, because only
            // mPosition records which row is chosen.
            notifyDataSetChanged();
        });
    }

    public void setDataList(List<HomeCategory.CategoryBean.ChildrensBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no row is bound, and mDataList is not dereferenced,
        // before setDataList is called.
        return mDataList == null || mDataList.isEmpty() ? 0 : mDataList.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
