/*
 * Shows the share platforms as one grid row in a full-width bottom sheet; the layout is built in
 * onCreate, so setItem may come before or after show but must precede a tap. A tap on a platform
 * hands the item's web page to Umeng's ShareAction with a shared callback that toasts the result,
 * then closes the dialog; the cancel text only closes it.
 */
package com.pelvedex.waimai.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.model.ShareItem;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Bottom sheet of the share platforms (WeChat, Moments, QQ, Qzone): a tap shares the item's web
 * page there through Umeng and closes the sheet; the outcome is told in a toast.
 */
public class ShareDialog extends Dialog {

    /**
     * The three arrays are read with the same index, so they must keep the same length and order;
     * their length also sets the grid's column count and item count.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
    private static final int[] NAMES = {R.string.微信, R.string.朋友圈, R.string.QQ, R.string.QQ空间};
    private static final int[] ICONS = {R.mipmap.share_wechat, R.mipmap.share_circle, R.mipmap.share_qq, R.mipmap.share_qzone};

    @BindView(R.id.rl_share)
    RecyclerView rlShare;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;

    private final Context mContext;
    private ShareItem mItem;

    /**
     * One listener serves every share; a start event shows nothing.
     */
    private final UMShareListener mListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(R.string.分享成功);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(R.string.分享失败);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(R.string.分享取消);
        }
    };

    public ShareDialog(Context context) {
        super(context, R.style.Dialog);
        mContext = context;
    }

    public void setItem(ShareItem item) {
        mItem = item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Binding must follow setContentView, since the bound views live in that layout.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Changing the window attributes after the content is set makes the dialog span the screen
        // width and sit at the bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // As many columns as platforms keeps all of them in one row.
        rlShare.setLayoutManager(new GridLayoutManager(mContext, PLATFORMS.length));
        rlShare.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_share, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView.findViewById(R.id.iv_icon)).setImageResource(ICONS[position]);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(NAMES[position]);
                // The platform is looked up by the position at tap time.
                holder.itemView.setOnClickListener(v -> share(PLATFORMS[holder.getAdapterPosition()]));
            }

            @Override
            public int getItemCount() {
                return PLATFORMS.length;
            }
        });
    }

    /** Shares the item as a web page with its logo, else its drawable, as the thumbnail. */
    private void share(SHARE_MEDIA platform) {
        // ShareAction needs an Activity, so with any other context, or with no item set, the tap
        // only closes the dialog.
        if (mContext instanceof Activity && mItem != null) {
            UMWeb web = new UMWeb(mItem.getUrl());
            web.setTitle(mItem.getTitle());
            web.setDescription(mItem.getDescription());
            // The thumbnail uses the logo when it is not null; otherwise the value from
            // getREImageRocs goes to the UMImage constructor.
            web.setThumb(mItem.getLogo() == null ? new UMImage(mContext, mItem.getREImageRocs())
                    : new UMImage(mContext, mItem.getLogo()));
            new ShareAction((Activity) mContext).setPlatform(platform).withMedia(web).setCallback(mListener).share();
        }
        // The dialog closes whether or not a share was started.
        dismiss();
    }

    @OnClick(R.id.tv_cancle)
    void onClick() {
        dismiss();
    }
}
