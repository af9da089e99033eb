package com.pelvedex.common.widget;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelvedex.common.adapter.BaseViewHolder;

/** The holder of RecycleViewBaseAdapter's rows: a BaseViewHolder, which finds its views by id once and keeps them. */
public class SuperViewHolder extends BaseViewHolder {

    public SuperViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
