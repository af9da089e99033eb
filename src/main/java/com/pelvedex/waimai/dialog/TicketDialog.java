/*
 * Shows a ticket-style message with a title, body text and an image loaded with Glide, in a window
 * four fifths of the screen width wide. The title, content and image are stored by setters and
 * copied into the views in onCreate, so they must be set before the dialog is first shown. Each
 * button calls the matching method of the constructor's callback when it is non-null and then
 * dismisses the dialog.
 */
package com.pelvedex.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.bumptech.glide.Glide;

public class TicketDialog extends Dialog {

    private final Context context;

    /**
     * These values are held until onCreate copies them into the views, and they stay null if their
     * setters are never called.
     */
    private String title, content, image;

    @BindView(R.id.ticket_info_title)
    TextView ticketInfoTitle;
    @BindView(R.id.ticket_info_content)
    TextView ticketInfoContent;
    @BindView(R.id.ticket_negative)
    TextView ticketNegative;
    @BindView(R.id.ticket_positive)
    TextView ticketPositive;
    @BindView(R.id.ticket_image)
    ImageView ticketImage;
    @BindView(R.id.ll_ticket_image)
    LinearLayout tipTicketImage;


    /**
     * This overload takes a String and only stores the text for ticket_info_title. It does not
     * call Dialog's own setTitle, so the window title is not set.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * Callback for the two buttons. Neither method receives the view or any data, and the dialog
     * dismisses itself after calling either one.
     */
    public interface setTipDialogCilck {
        void setNegativeListener();

        void setPositiveListener();
    }


    private setTipDialogCilck cilck;


    public void setImage(String image) {
        this.image = image;

    }

    public TicketDialog(Context context, setTipDialogCilck cilck) {
        super(context, R.style.Dialog);
        this.context = context;
        this.cilck = cilck;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ticket_layout);
        ButterKnife.bind(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Uses the same sizing rule as TiXianDialog, 4/5 of the screen width, with the
        // multiplication done before the division.
        layoutParams.width = Utils.getScreenW(context) * 4 /5;
        dialogWindow.setAttributes(layoutParams);


        ticketInfoTitle.setText(title);
        ticketInfoContent.setText(content);
        // The image string is handed to Glide as the source, and Glide fills ticketImage
        // asynchronously, after onCreate returns.
        Glide.with(context).asBitmap().load(image).into(ticketImage);

    }


    @OnClick({R.id.ticket_negative, R.id.ticket_positive})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ticket_negative:
                if (cilck != null) {
                    cilck.setNegativeListener();
                }
                dismiss();
                break;
            case R.id.ticket_positive:
                if (cilck != null) {
                    cilck.setPositiveListener();

                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
