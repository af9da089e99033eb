/*
 * Shows a centred tip made of an image, a text and a confirm button that dismisses the dialog. The
 * tip and image resource ids must be set through setTipRes and setImageRes before the dialog is
 * first shown. onCreate copies them into the views, so values set afterwards do not change the
 * views it has already built.
 */
package com.pelvedex.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.waimai.R;

public class ShopTipDialog extends Dialog {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    public void setTipRes(int tipRes) {
        this.tipRes = tipRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * Both ids default to 0 until their setters are called.
     */
    private int tipRes, imageRes;

    public ShopTipDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shop_tip_layout);
        ButterKnife.bind(this);

        //计算比例
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        //两边间距38dp，高度为屏幕宽度减去两边间距
        int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, d);

        // The height is the screen width minus 38dp on each side. For example, on a 1080px-wide
        // screen at density 3, 38dp is 114px, giving 1080 - 228 = 852px.
        int height = d.widthPixels - dimension * 2;

        // The width spans the screen while the height is fixed from the screen width, so the
        // dialog's size does not depend on the screen height.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽高可设置具体大小
        lp.height = height;

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        tvTip.setText(tipRes);
        ivImage.setImageResource(imageRes);
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        dismiss();
    }
}
