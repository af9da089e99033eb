/*
 * Shows a red packet offer described by a ShopHongBao. The constructor inflates the layout, binds
 * the views, fills the list from the packet's title and items, loads the background image and
 * tints the list. Tapping tvGetRedPacket acts on the packet's type before dismissing: type "2"
 * opens login, type "3" opens the packet's url in a web view, and any other type only dismisses.
 * iv_close simply dismisses.
 */
package com.pelvedex.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.common.model.ShopHongBao;
import com.pelvedex.shequ.activity.LoginActivity;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.WebViewActivity;
import com.pelvedex.waimai.adapter.RvRedPacketAdapter;
import com.bumptech.glide.Glide;

public class RedPacketDialog extends Dialog {

    @BindView(R.id.ivBackground)
    ImageView ivBackground;

    @BindView(R.id.rvRedPacket)
    RecyclerView rvRedPacket;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    private ShopHongBao mHongBao;


    /**
     * Views are bound right after setContentView inside the constructor, so they can be used below
     * without waiting for onCreate. mHongBao must be non-null because its fields are read
     * immediately.
     */
    public RedPacketDialog(Context context, ShopHongBao mHongBao) {
        super(context, R.style.AppTheme_RedPacketDialog);
        setContentView(R.layout.dialog_redpacket);
        ButterKnife.bind(this);

        this.mHongBao = mHongBao;

        // Back presses and outside taps cannot close the dialog, so the user leaves it through the
        // two buttons handled in onClick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        rvRedPacket.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRedPacket.setAdapter(new RvRedPacketAdapter(getContext(), mHongBao.title, mHongBao.items));
        Glide.with(context).asBitmap().load(mHongBao.background).into(ivBackground);

        // background_color is expected without the leading "#", so "FF0000" becomes "#FF0000". A
        // null or malformed value makes parseColor throw, and the list then falls back to
        // transparent.
        try {
            rvRedPacket.setBackgroundColor(Color.parseColor("#" + mHongBao.background_color));
        } catch(Exception ex) {
            rvRedPacket.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @OnClick({R.id.iv_close, R.id.tvGetRedPacket})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tvGetRedPacket:
                if("2".equals(mHongBao.type)) {
                    LoginActivity.goLogin(getContext());
                } else if("3".equals(mHongBao.type)) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra(WebViewActivity.URL, mHongBao.url);
                    // The context may not be an Activity, so NEW_TASK is set to allow starting an
                    // activity from it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
                dismiss();
                break;
        }
    }
}
