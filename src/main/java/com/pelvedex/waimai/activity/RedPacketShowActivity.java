/*
 * Turns a platform red packet, passed as JSON in the "redPacket" extra, into a ShopHongBao and
 * shows it in a RedPacketDialog. The activity's own window is pinned to the top-left corner at a
 * 1×1 size in its layout parameters. The activity lives only as long as the dialog: dismissing the
 * dialog finishes it. A missing or empty extra finishes it at once, without showing anything.
 */
package com.pelvedex.waimai.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvedex.common.model.PlatformRedPacket;
import com.pelvedex.common.model.ShopHongBao;
import com.pelvedex.waimai.dialog.RedPacketDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RedPacketShowActivity extends AppCompatActivity implements DialogInterface.OnDismissListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Gravity and the x/y/width/height values edit the window's attribute object so the
        // activity's own area sits at the top-left origin with a 1×1 size behind the dialog.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        String json = getIntent().getStringExtra("redPacket");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            // Gson maps JSON keys to the PlatformRedPacket fields; the fields read below
            // (background_color, background, link_url, items) come from that mapping.
            PlatformRedPacket platformRedPacket = gson.fromJson(json, PlatformRedPacket.class);
            ShopHongBao shopHongBao = new ShopHongBao();
            shopHongBao.background_color = platformRedPacket.background_color;
            shopHongBao.background = platformRedPacket.background;
            shopHongBao.type = "3";
            shopHongBao.url = platformRedPacket.link_url;
            shopHongBao.items = new ArrayList<>();
            // Each platform item is copied field by field into a new item entity, so an empty
            // items array yields a dialog with an empty item list.
            for (PlatformRedPacket.ItemsBean item : platformRedPacket.items) {
                ShopHongBao.ItemsEntity hongBaoItem = new ShopHongBao.ItemsEntity();
                hongBaoItem.amount = item.amount;
                hongBaoItem.dateline = item.dateline;
                hongBaoItem.min_amount = item.min_amount;
                hongBaoItem.title = item.title;
                shopHongBao.items.add(hongBaoItem);
            }
            RedPacketDialog redPacketDialog = new RedPacketDialog(this, shopHongBao);
            // Registering this activity as the dismiss listener ties the activity's lifetime to
            // the dialog.
            redPacketDialog.setOnDismissListener(this);
            redPacketDialog.show();
        } else {
            this.finish();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
        finish();
    }

}
