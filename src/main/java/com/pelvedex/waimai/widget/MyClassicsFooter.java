package com.pelvedex.waimai.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelvedex.waimai.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** The load-more footer: a line of text below the list while more loads. */
public class MyClassicsFooter extends TextView implements RefreshFooter {

    public MyClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setTextColor(0xFF999999);
        setText(R.string.拼命加载中);
    }

    @Override
    public View getView() {
        return this;
    }
}
