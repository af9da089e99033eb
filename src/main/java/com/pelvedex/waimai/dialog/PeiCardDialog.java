/*
 * Shows a pop-up listing a ShopPeiCard's items, reusing dialog_hongbao_layout and its ids.
 * onCreate binds views, sizes the window to 80% of screen width, loads the header image with Glide
 * and tints the list, then initData fills a vertical RecyclerView through PeiCardAdapter. Tapping
 * the close image dismisses the dialog.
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

import com.pelvedex.common.model.ShopPeiCard;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.adapter.PeiCardAdapter;
import com.bumptech.glide.Glide;

public class PeiCardDialog extends Dialog {
    private final Context context;
    private final ShopPeiCard mPeiCard;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_hongbao)
    RecyclerView rvHongbao;

    public PeiCardDialog(Context context, ShopPeiCard mPeiCard) {
        super(context,R.style.Dialog);
        this.context = context;
        this.mPeiCard = mPeiCard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hongbao_layout);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 80% of screen width, truncated: 1080 px gives 864 px.
        lp.width = (int) (Utils.getScreenW(context)*0.8);
        dialogWindow.setAttributes(lp);
        Glide.with(context).asBitmap().load(mPeiCard.background).into(ivTitle);
        // A '#' is prepended to the stored color; if parsing throws, the list background becomes
        // transparent.
        try {
            rvHongbao.setBackgroundColor(Color.parseColor("#"+mPeiCard.background_color));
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
        PeiCardAdapter peiCardAdapter = new PeiCardAdapter(context, mPeiCard.items);
        rvHongbao.setAdapter(peiCardAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvHongbao.setLayoutManager(layoutManager);
        // Three or more items fix the height to three 100 dp rows and the rest scroll; shorter
        // lists keep the layout's height.
        if (rvHongbao.getAdapter().getItemCount()>=3){
            rvHongbao.getLayoutParams().height = dp2px(100)*3;
            rvHongbao.requestLayout();
        }
    }

    /**
     * Rounds dp to the nearest pixel: at density 2.75, 100 dp is (int)(275 + 0.5) = 275 px, which
     * makes the three-row height 825 px.
     */
    private int dp2px(int dpVal){
        return (int)(dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }


}
