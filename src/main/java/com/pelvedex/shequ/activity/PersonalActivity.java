/*
 * Shows the stored member and opens the mobile change, password change and language screens;
 * logout goes through Auth.signOut and closes the screen. The member comes from Hawk "user", which
 * LoginActivity.keepLogin writes and ChangeMobileActivity updates, so onStart fills the fields
 * instead of initView.
 */
package com.pelvedex.shequ.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.pelvedex.common.model.Data;
import com.pelvedex.common.utils.Auth;
import com.pelvedex.common.utils.Utils;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.BaseActivity;

/** Settings: the member kept at sign-in, mobile and password changes, language, and logout. */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_personal);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.设置);
        // This activity becomes the listener for each listed view, and onClick tells them apart by
        // id.
        for (int id : new int[]{R.id.iv_back, R.id.ll_mobile, R.id.ll_password, R.id.ll_language, R.id.tv_logout}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read again on each return, so a changed mobile shows.
        Data user = Hawk.get("user", null);
        // With no stored member the fields keep whatever the layout shows.
        if (user != null) {
            Utils.LoadRoundPicture(this, user.face, (ImageView) findViewById(R.id.iv_face));
            ((TextView) findViewById(R.id.tv_nickname)).setText(user.nickname);
            ((TextView) findViewById(R.id.tv_mobile)).setText(user.mobile);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_mobile) {
            startActivity(new Intent(this, ChangeMobileActivity.class));
        } else if (id == R.id.ll_password) {
            // This opens the same screen as forgot-password, which confirms the user by an SMS
            // code, not by the old password.
            startActivity(new Intent(this, ChangePasswordActivity.class));
        } else if (id == R.id.ll_language) {
            startActivity(new Intent(this, LanguageActivity.class));
        } else if (id == R.id.tv_logout) {
            // Sign-out runs before finish, so the session is already cleared when the previous
            // screen resumes.
            Auth.signOut();
            finish();
        }
    }
}
