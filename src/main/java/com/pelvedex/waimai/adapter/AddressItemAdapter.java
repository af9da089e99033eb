/*
 * Shows address strings one per row using item_address_search, and reports each tap to the
 * listener with the row's current position. setData copies the given list into the adapter's own
 * list. Later changes to the caller's list therefore do not show until setData runs again.
 */
package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.waimai.R;

import java.util.ArrayList;
import java.util.List;

/** Address rows; a tap reports the row's position. */
public class AddressItemAdapter extends RecyclerView.Adapter<AddressItemAdapter.ViewHolder> {
    private final Context mContext;
    private final List<String> mData = new ArrayList<>();
    private OnAddItemClickListener mListener;

    public interface OnAddItemClickListener {
        void onAddItemClick(View view, int position);
    }

    public AddressItemAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<String> data) {
        // Clearing first makes each call replace the rows rather than append to them; a null list
        // would throw at addAll.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnAddItemClickListener(OnAddItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvAddress.setText(mData.get(position));
        holder.itemView.setOnClickListener(v -> {
            // A tap with no listener set does nothing.
            if (mListener != null) {
                // The position is read at tap time, so it stays correct after rows move; it is -1
                // (NO_POSITION) while the row is being removed.
                mListener.onAddItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvAddress;

        ViewHolder(View view) {
            super(view);
            tvAddress = view.findViewById(R.id.tv_address);
        }
    }
}
