/*
 * Base activity that adds a 500 ms click gate, a single spinner dialog, and hiding of the soft
 * keyboard when a touch ends outside the focused EditText.
 */
package com.pelvedex.waimai.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.kaopiz.kprogresshud.KProgressHUD;

public abstract class SwipeBaseActivity extends BaseActivity {
    private Long clickGapTime = 0L;
    private int CLICK_GAP_RESPONSE = 500;

    /**
     * Returns true and records the time only for accepted clicks: after one at 1000 ms, a click at
     * 1300 is refused (300 < 500) and one at 1500 is accepted.
     */
    Boolean clickGapFilter() {
        Long curTime = System.currentTimeMillis();
        if (curTime - this.clickGapTime < this.CLICK_GAP_RESPONSE) {
            return false;
        }
        this.clickGapTime = curTime;
        return true;
    }

    private KProgressHUD dialog;

    public void showProgressDialog(Context context) {
        // Any dialog already showing is dismissed first, so this activity has at most one spinner
        // on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setDimAmount(0.3f);
        dialog.show();
    }

    public void dismiss(Context context){
        try {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }catch (Exception exception){
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_UP; the event is always passed on to super afterwards, so the
        // touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View view = getCurrentFocus();
            if (HideKeyboard(view, ev)) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean HideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The strict comparisons count a touch exactly on the edit text's edge as outside,
            // which hides the keyboard.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
