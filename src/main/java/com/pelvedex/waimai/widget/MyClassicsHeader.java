package com.pelvedex.waimai.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelvedex.waimai.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** The pull-to-refresh header: a line of text above the list while it refreshes. */
public class MyClassicsHeader extends TextView implements RefreshHeader {

    public MyClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setTextColor(0xFF999999);
        setText(R.string.正在刷新);
    }

    @Override
    public View getView() {
        return this;
    }
}
