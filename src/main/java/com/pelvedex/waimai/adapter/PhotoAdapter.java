/*
 * Shows a grid of picked photo paths plus the add cell, and turns taps into a string type and a
 * position for one listener. setData replaces the internal copy and redraws everything; the
 * listener can be set before or after, since it is read at tap time.
 */
package com.pelvedex.waimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.waimai.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for a comment. The entry "photo" is the add cell; a tap on it reports
 * "NODATA", a tap on a photo "PREVIEW" and on its cross "DELETE", with the position.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String type, int position);
    }

    /**
     * The add cell is any data entry equal to this string, wherever it sits; callers put it into
     * the list themselves.
     */
    private static final String ADD = "photo";

    private final Context mContext;
    private final List<String> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public PhotoAdapter(Context context) {
        mContext = context;
    }

    /** Shows a copy of the list. */
    public void setData(List<String> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = mData.get(position);
        boolean add = ADD.equals(path);
        // The add cell has no delete cross, and its picture comes from a resource instead of
        // Glide.
        holder.ivDelete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            holder.ivPhoto.setImageResource(R.mipmap.icon_add_photo);
        } else {
            Glide.with(mContext).load(path).into(holder.ivPhoto);
        }
        // The position is read when tapped, not captured at bind, so after items are removed or
        // moved the listener gets the row's current index.
        holder.ivPhoto.setOnClickListener(v -> report(add ? "NODATA" : "PREVIEW", holder.getAdapterPosition()));
        holder.ivDelete.setOnClickListener(v -> report("DELETE", holder.getAdapterPosition()));
    }

    private void report(String type, int position) {
        // NO_POSITION comes back while a row is being removed or before layout; such taps are
        // dropped, as are all taps when no listener is set.
        if (mListener != null && position != RecyclerView.NO_POSITION) {
            mListener.onItemClick(type, position);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;
        final ImageView ivDelete;

        ViewHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
            ivDelete = view.findViewById(R.id.iv_delete);
        }
    }
}
