/*
 * Shows a pop-up listing a ShopHongBao's items. onCreate inflates the layout, binds views, sizes
 * the window to 80% of screen width, loads the header image with Glide and tints the list
 * background, then initData fills a vertical RecyclerView through HongBaoAdapter. Tapping the
 * close image dismisses the dialog.
 */
package com.pelvedex.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.common.model.ShopHongBao;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.adapter.HongBaoAdapter;
import com.bumptech.glide.Glide;

public class HongBaoDialog extends Dialog {
    private final Context context;
    private final ShopHongBao mHongBao;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_hongbao)
    RecyclerView rvHongbao;

    public HongBaoDialog(Context context, ShopHongBao mHongBao) {
        super(context,R.style.Dialog);
        this.context = context;
        this.mHongBao = mHongBao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hongbao_layout);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the screen, truncated: a 1080 px screen gives 864 px.
        lp.width = (int) (Utils.getScreenW(context)*0.8);
        dialogWindow.setAttributes(lp);
        Glide.with(context).asBitmap().load(mHongBao.background).into(ivTitle);
        // The stored color has no leading '#', so one is prepended; any value Color.parseColor
        // rejects leaves the list transparent instead of crashing onCreate.
        try {
            rvHongbao.setBackgroundColor(Color.parseColor("#"+mHongBao.background_color));
        } catch (Exception e) {
            rvHongbao.setBackgroundColor(Color.TRANSPARENT);
        }
        initData();
    }

    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    private void initData() {
        HongBaoAdapter hongBaoAdapter = new HongBaoAdapter(context, mHongBao.items);
        rvHongbao.setAdapter(hongBaoAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvHongbao.setLayoutManager(layoutManager);
        // With three or more items the list gets a fixed height of three 100 dp rows so the extra
        // items scroll; fewer items keep the layout's own height.
        if (rvHongbao.getAdapter().getItemCount()>=3){
            rvHongbao.getLayoutParams().height = dp2px(100)*3;
            rvHongbao.requestLayout();
        }
    }

    /**
     * Converts dp to pixels, rounding to nearest: at density 3.0, 100 dp becomes (int)(300 + 0.5)
     * = 300 px, so the three-row height is 900 px.
     */
    private int dp2px(int dpVal){
        return (int)(dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }


}
