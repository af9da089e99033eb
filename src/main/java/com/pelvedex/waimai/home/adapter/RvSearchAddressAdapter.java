/*
 * Shows place search results, one row per GoogleLocationBean, with the bean's address as the main
 * line, its city name as the subtitle and the distance label hidden. Rows are filled only after
 * setLocations has run, since that call both supplies the list and sets isShowLocation. Tapping a
 * row's root passes the row's index and bean to the listener.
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

import com.pelvedex.waimai.R;
import com.pelvedex.waimai.model.GoogleLocationBean;

import java.util.List;

public class RvSearchAddressAdapter extends RecyclerView.Adapter<RvSearchAddressAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Scratch values overwritten on every bind; they hold the text of the most recently bound row,
     * not of any particular row.
     */
    private String AddressMain, AddressSub;
    private boolean isShowLocation;
    private List<GoogleLocationBean> locations;
    private String mLightText;
    private OnItemClickListener mListener;

    public RvSearchAddressAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_search_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are filled only while isShowLocation is true, and setLocations is the only place
        // that sets it.
        if (isShowLocation) {
            AddressMain = locations.get(position).getAddress();
            AddressSub = locations.get(position).getCityName();

            holder.tvMainTitle.setText(AddressMain);
            holder.tvSubTitle.setText(AddressSub);

            // GONE hides the distance label and also removes the space it would take up in the
            // row's layout.
            holder.tvDistance.setVisibility(View.GONE);

            holder.rlRootItem.setOnClickListener(v -> {
                if (mListener != null) {
                    // The index passed here is the position this row was bound with, captured by
                    // the lambda.
                    mListener.onLocationClick(position, locations.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (locations != null && !locations.isEmpty()) ? locations.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_root_item)
        RelativeLayout rlRootItem;
        @BindView(R.id.tv_main_title)
        TextView tvMainTitle;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setLightText(String text) {
        mLightText = text;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onLocationClick(int position, GoogleLocationBean bean);
    }

    /**
     * Sets the display flag before storing the list and refreshing. A null or empty list still
     * shows no rows, because getItemCount returns 0.
     */
    public void setLocations(List<GoogleLocationBean> beans) {
        isShowLocation = true;
        locations = beans;
        notifyDataSetChanged();
    }
}
