/*
 * Drives one form of mobile, SMS code and password, used for sign-up and, through subclasses, for
 * SMS sign-in, mobile change and password change. onClick builds a JSON body of phone code and
 * mobile with LoginActivity.phone, checks that mobile and code are filled, and passes the body to
 * submit, which subclasses override to pick the request. useAs retitles the form and hides rows,
 * and must run after initView has bound the views. The country picker returns the phone code
 * through onActivityResult.
 */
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

/** Sign-up: mobile, SMS code and password (twice), with the user agreement accepted; signs in. The SMS-checked screens share its form. */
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
        // This is the sign-up title; subclasses replace it with useAs after calling
        // super.initView.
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
            // LoginActivity.REQUEST_CODE marks the country picker's answer, which onActivityResult
            // below writes into mobileCode.
            startActivityForResult(LoginActivity.chooseCountry(this), LoginActivity.REQUEST_CODE);
        } else if (id == R.id.verify_btn) {
            // The button stays disabled until the server answers; an empty mobile only shows a
            // message and sends nothing.
            LoginActivity.sendCode(mobileCode, mobileEt, verifyBtn);
        } else if (id == R.id.lookxieyi) {
            // 用户协议
            JHRoute.route(Api.URL + "page/agreement.html");
        } else if (id == R.id.commit_btn) {
            String mobile = mobileEt.getText().toString().trim();
            String code = verifyEt.getText().toString().trim();
            // Only mobile and code are checked here, because the password belongs to submit, and
            // subclasses without password rows never ask for it.
            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
                ToastUtil.show(R.string.请填写完整);
                return;
            }
            // The code becomes a third property next to phone_code and mobile, so every subclass's
            // submit gets the same three fields.
            JsonObject json = LoginActivity.phone(mobileCode, mobile);
            json.addProperty("code", code);
            submit(json);
        }
    }

    /** Posts the checked mobile and code: here a sign-up, with the password and the agreement. */
    protected void submit(JsonObject json) {
        // The password is checked before the agreement, so an empty or mismatched password is
        // reported first.
        String passwd = password();
        if (passwd == null) {
            return;
        }
        if (!lookxieyiRB.isChecked()) {
            ToastUtil.show(R.string.请同意用户协议);
            return;
        }
        json.addProperty("passwd", passwd);
        // On success signIn sets RESULT_OK and finishes this screen, and that result is what lets
        // LoginActivity close too.
        LoginActivity.signIn(this, "client/passport/signup", json);
    }

    /** The password typed twice alike, or null after saying what is wrong. */
    protected String password() {
        String passwd = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(passwd)) {
            ToastUtil.show(R.string.请填写完整);
            return null;
        }
        // Both entries are trimmed before comparing, so "abc " and "abc" count as the same
        // password.
        if (!passwd.equals(confirmPasswordEt.getText().toString().trim())) {
            ToastUtil.show(R.string.两次密码不一致);
            return null;
        }
        return passwd;
    }

    /** The form as a screen of its own: its title and button, without the password rows or the agreement. */
    protected void useAs(int title, int button, boolean withPassword) {
        tvTitle.setText(title);
        commitBtn.setText(button);
        // The password rows are hidden when withPassword is false, and the agreement row is always
        // hidden, so only plain sign-up asks for the agreement.
        findViewById(R.id.ll_password).setVisibility(withPassword ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_xieyi).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without data keeps the previously shown phone code.
        if (requestCode == LoginActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            mobileCode.setText(data.getStringExtra("code"));
        }
    }
}
