package com.pelvedex.shequ.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.BaseActivity;

/** Sign-in with mobile and an SMS code (the account form without its password rows). */
public class QuickLoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView mobileCode;
    private EditText mobileEt;
    private EditText verifyEt;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.验证码登录);
        ((TextView) findViewById(R.id.commit_btn)).setText(R.string.登录);
        mobileCode = findViewById(R.id.mobile_code);
        mobileEt = findViewById(R.id.mobile_et);
        verifyEt = findViewById(R.id.verify_et);
        findViewById(R.id.ll_password).setVisibility(View.GONE);
        findViewById(R.id.ll_xieyi).setVisibility(View.GONE);
        for (int id : new int[]{R.id.iv_back, R.id.mobile_code, R.id.verify_btn, R.id.commit_btn}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.mobile_code) {
            startActivityForResult(LoginActivity.chooseCountry(this), LoginActivity.REQUEST_CODE);
        } else if (id == R.id.verify_btn) {
            LoginActivity.sendCode(mobileCode, mobileEt, findViewById(R.id.verify_btn));
        } else if (id == R.id.commit_btn) {
            String mobile = mobileEt.getText().toString().trim();
            String code = verifyEt.getText().toString().trim();
            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
                ToastUtil.show(R.string.请填写完整);
                return;
            }
            JsonObject json = LoginActivity.phone(mobileCode, mobile);
            json.addProperty("code", code);
            LoginActivity.signIn(this, "client/passport/smslogin", json);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LoginActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            mobileCode.setText(data.getStringExtra("code"));
        }
    }
}
