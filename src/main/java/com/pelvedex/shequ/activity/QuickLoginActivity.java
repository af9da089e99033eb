package com.pelvedex.shequ.activity;

import com.google.gson.JsonObject;
import com.pelvedex.waimai.R;

/** Sign-in with mobile and an SMS code (the account form without its password rows). */
public class QuickLoginActivity extends AccountActivity {

    @Override
    protected void initView() {
        super.initView();
        useAs(R.string.验证码登录, R.string.登录, false);
    }

    @Override
    protected void submit(JsonObject json) {
        LoginActivity.signIn(this, "client/passport/smslogin", json);
    }
}
