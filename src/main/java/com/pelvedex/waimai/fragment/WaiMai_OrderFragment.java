package com.pelvedex.waimai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvedex.waimai.R;

/**
 * The takeaway orders tab.
 */
public class WaiMai_OrderFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waimai_order, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.外卖订单);
        return view;
    }
}
