/*
 * Lists the saved bank cards passed to the constructor, one BankModel per row. Each row shows the
 * brand, the last four digits through the card_number_format string, and the expiry as month/year.
 * Taps report the row's position to the onItemClickListent. The list is held by reference, so the
 * caller's changes appear once the adapter is notified.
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
import com.pelvedex.waimai.model.BankModel;

import java.util.ArrayList;

/** The saved cards: brand, last digits and expiry; a tap reports the row. */
public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<BankModel> mData;
    private onItemClickListent mOnItemClickListent;

    public BankListAdapter(Context context, ArrayList<BankModel> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setmOnItemClickListent(onItemClickListent listener) {
        this.mOnItemClickListent = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bank_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BankModel card = mData.get(position);
        holder.tvBrand.setText(card.getBrand());
        holder.tvNumber.setText(mContext.getString(R.string.card_number_format, card.getLast4()));
        // Month and year are joined with a slash exactly as the model gives them; no padding is
        // added here.
        holder.tvExpiry.setText(card.getExp_month() + "/" + card.getExp_year());
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListent != null) {
                // The position is read at tap time, so it matches the list after inserts or
                // removals; it is -1 while the row is being removed.
                mOnItemClickListent.onitemClickListent(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvBrand;
        final TextView tvNumber;
        final TextView tvExpiry;

        ViewHolder(View itemView) {
            super(itemView);
            tvBrand = itemView.findViewById(R.id.tv_card_brand);
            tvNumber = itemView.findViewById(R.id.tv_card_number);
            tvExpiry = itemView.findViewById(R.id.tv_card_expiry);
        }
    }

    /**
     * The callback the owner sets through setmOnItemClickListent; with none set, taps do nothing.
     */
    public interface onItemClickListent {
        void onitemClickListent(int postion);
    }
}
