// Stand-in for flipboard's bottomsheet library (com.flipboard.bottomsheet), which no registry
// serves: a FrameLayout over the app's content that shows a sheet view at its bottom, sliding up
// over a dimmed backdrop; tapping the backdrop or dismissSheet takes the sheet away.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private View backdrop;
    private View sheet;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows this view as the sheet, replacing any sheet already shown. */
    public void showWithSheetView(View sheetView) {
        if (sheet != null) {
            removeSheetNow();
        }
        backdrop = new View(getContext());
        backdrop.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        backdrop.setOnClickListener(v -> dismissSheet());
        addView(backdrop, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sheet = sheetView;
        // A sheet still sliding away from an earlier dismiss comes back instead.
        sheet.animate().cancel();
        if (sheet.getParent() instanceof ViewGroup) {
            ((ViewGroup) sheet.getParent()).removeView(sheet);
        }
        ViewGroup.LayoutParams own = sheet.getLayoutParams();
        int height = own != null ? own.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(sheet, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        sheet.setClickable(true);
        backdrop.setAlpha(0f);
        backdrop.animate().alpha(1f).setDuration(200).start();
        sheet.post(() -> {
            if (sheet != null) {
                sheet.setTranslationY(sheet.getHeight());
                sheet.animate().translationY(0).setDuration(200).start();
            }
        });
    }

    public boolean isSheetShowing() {
        return sheet != null;
    }

    public void dismissSheet() {
        if (sheet == null) {
            return;
        }
        final View leaving = sheet;
        final View leavingBackdrop = backdrop;
        sheet = null;
        backdrop = null;
        leavingBackdrop.animate().alpha(0f).setDuration(200).start();
        leaving.animate().translationY(leaving.getHeight()).setDuration(200).withEndAction(() -> {
            if (leaving != sheet) {
                removeView(leaving);
            }
            removeView(leavingBackdrop);
        }).start();
    }

    private void removeSheetNow() {
        sheet.animate().cancel();
        removeView(sheet);
        removeView(backdrop);
        sheet = null;
        backdrop = null;
    }
}
