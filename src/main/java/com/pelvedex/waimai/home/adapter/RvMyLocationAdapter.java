/*
 * Lists saved addresses, one row per AddressBean, with addr as the main line and the contact,
 * phone code and mobile as the subtitle. setAddresses replaces the list and refreshes every row.
 * Tapping a row reports its current adapter position and bean to the listener set through
 * setListener. A null or empty list shows no rows.
 */
package com.pelvedex.waimai.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvedex.common.model.AddressBean;
import com.pelvedex.waimai.R;

import java.util.List;

public class RvMyLocationAdapter extends RecyclerView.Adapter<RvMyLocationAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Read on every bind and click, so changes made to the list without calling setAddresses are
     * not drawn until the next refresh.
     */
    private List<AddressBean> mAddresses;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position, AddressBean bean);
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Passing null empties the screen, since getItemCount then returns 0.
     */
    public void setAddresses(List<AddressBean> addresses) {
        mAddresses = addresses;
        notifyDataSetChanged();
    }

    public RvMyLocationAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_my_location, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvMainTitle.setText(mAddresses.get(position).addr);
        // Example: contact "Sam", phone_code "86" and mobile "5550100" give "Sam  86-5550100",
        // with two spaces after the contact.
        holder.tvSubTitle.setText(String.format("%s  %s-%s", mAddresses.get(position).contact,
                mAddresses.get(position).phone_code, mAddresses.get(position).mobile));

        holder.rlItem.setOnClickListener(v -> {
            // The position is read at click time, so the reported index and bean match the
            // row's current place; a row being refreshed or removed has none and is not reported.
            if(mListener!= null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onItemClick(holder.getAdapterPosition(),mAddresses.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards both null and empty, so binding is never attempted before setAddresses has
        // supplied a list.
        return (mAddresses != null && !mAddresses.isEmpty()) ? mAddresses.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.tv_main_title)
        TextView tvMainTitle;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
