package com.pelvedex.shequ.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.JHRoute;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

/** Sign-up: mobile, SMS code and password (twice), with the user agreement accepted; signs in. */
public class AccountActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.mobile_code)
    TextView mobileCode;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.verify_btn)
    TextView verifyBtn;
    @BindView(R.id.verify_et)
    EditText verifyEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.confirm_password_et)
    EditText confirmPasswordEt;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.lookxieyiRB)
    RadioButton lookxieyiRB;
    @BindView(R.id.lookxieyi)
    TextView mLookxieyi;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.注册);
    }

    @Override
    protected void initData() {
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.mobile_code) {
            startActivityForResult(LoginActivity.chooseCountry(this), LoginActivity.REQUEST_CODE);
        } else if (id == R.id.verify_btn) {
            LoginActivity.sendCode(mobileCode, mobileEt, verifyBtn);
        } else if (id == R.id.lookxieyi) {
            // 用户协议
            JHRoute.route(Api.URL + "page/agreement.html");
        } else if (id == R.id.commit_btn) {
            signUp();
        }
    }

    private void signUp() {
        String mobile = mobileEt.getText().toString().trim();
        String code = verifyEt.getText().toString().trim();
        String passwd = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code) || TextUtils.isEmpty(passwd)) {
            ToastUtil.show(R.string.请填写完整);
        } else if (!passwd.equals(confirmPasswordEt.getText().toString().trim())) {
            ToastUtil.show(R.string.两次密码不一致);
        } else if (!lookxieyiRB.isChecked()) {
            ToastUtil.show(R.string.请同意用户协议);
        } else {
            JsonObject json = LoginActivity.phone(mobileCode, mobile);
            json.addProperty("code", code);
            json.addProperty("passwd", passwd);
            LoginActivity.signIn(this, "client/passport/signup", json);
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
