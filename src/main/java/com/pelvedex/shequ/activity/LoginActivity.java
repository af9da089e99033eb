/*
 * Runs password sign-in and holds the static helpers that the account screens share. phone builds
 * the request body, sendCode requests an SMS code and counts down, signIn posts the request and
 * keepLogin stores the session. SMS sign-in and sign-up are started for REQUEST_SIGN_IN, and when
 * one signs in it returns RESULT_OK and this screen finishes. Password reset is started without a
 * result, so returning from it leaves this screen open.
 */
package com.pelvedex.shequ.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.pelvedex.common.model.Data;
import com.pelvedex.common.push.PushHelper;
import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.BaseActivity;

/**
 * Sign-in with mobile and password; links to SMS sign-in, sign-up and password reset. Any of those
 * that signs in closes this screen too. The phone code comes from ChooseCountryActivity ("code").
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Must differ from REQUEST_SIGN_IN, since onActivityResult tells the country pick from a
     * sub-screen's sign-in by this value.
     */
    static final int REQUEST_CODE = 1;
    static final int REQUEST_SIGN_IN = 2;

    private TextView mobileCode;
    private EditText mobileEt;
    private EditText passwordEt;

    public static void goLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.登录);
        mobileCode = findViewById(R.id.mobile_code);
        mobileEt = findViewById(R.id.mobile_et);
        passwordEt = findViewById(R.id.password_et);
        // This activity becomes the listener for each listed view, and onClick tells them apart by
        // id.
        for (int id : new int[]{R.id.iv_back, R.id.mobile_code, R.id.commit_btn, R.id.tv_quick_login,
                R.id.tv_register, R.id.tv_forget}) {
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
            startActivityForResult(LoginActivity.chooseCountry(this), REQUEST_CODE);
        } else if (id == R.id.tv_quick_login) {
            startActivityForResult(new Intent(this, QuickLoginActivity.class), REQUEST_SIGN_IN);
        } else if (id == R.id.tv_register) {
            startActivityForResult(new Intent(this, AccountActivity.class), REQUEST_SIGN_IN);
        } else if (id == R.id.tv_forget) {
            // Started without a request code because a password change does not sign in, so this
            // screen must stay open afterwards.
            startActivity(new Intent(this, ChangePasswordActivity.class));
        } else if (id == R.id.commit_btn) {
            login();
        }
    }

    private void login() {
        String mobile = mobileEt.getText().toString().trim();
        String passwd = passwordEt.getText().toString().trim();
        // An empty mobile or password stops here, before any request is sent.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(passwd)) {
            ToastUtil.show(R.string.请输入手机号和密码);
            return;
        }
        JsonObject json = phone(mobileCode, mobile);
        json.addProperty("passwd", passwd);
        signIn(this, "client/passport/login", json);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled child returns here, so backing out of sign-up or SMS sign-in leaves this
        // screen open.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only the country pick needs extras; a REQUEST_SIGN_IN answer is acted on without looking
        // at data.
        if (requestCode == REQUEST_CODE && data != null) {
            mobileCode.setText(data.getStringExtra("code"));
        } else if (requestCode == REQUEST_SIGN_IN) {
            finish();
        }
    }

    // ---- shared by the sign-in and account screens ----

    /**
     * Opens ChooseCountryActivity, by name: it joins the build with AddAddressActivity (another
     * part of the app), which it also names.
     */
    static Intent chooseCountry(Context context) {
        return new Intent().setClassName(context, "com.pelvedex.waimai.activity.ChooseCountryActivity");
    }

    /** {phone_code, mobile} of the request. */
    static JsonObject phone(TextView code, String mobile) {
        JsonObject json = new JsonObject();
        // The code is read from the label at call time, so whatever the picker last set there is
        // sent, trimmed like the mobile.
        json.addProperty("phone_code", code.getText().toString().trim());
        json.addProperty("mobile", mobile);
        return json;
    }

    /** Asks the server to send a code by SMS, then counts down on the button for 60 s. */
    static void sendCode(TextView code, EditText mobile, TextView button) {
        String m = mobile.getText().toString().trim();
        if (TextUtils.isEmpty(m)) {
            ToastUtil.show(R.string.请输入手机号);
            return;
        }
        // Disabled before the request so repeated taps don't send again; failure re-enables it at
        // once, and success re-enables it when the countdown ends.
        button.setEnabled(false);
        HttpUtils.postUrlWithBaseResponse(button.getContext(), "client/passport/sms", phone(code, m).toString(), false,
                new OnRequestSuccess<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<Object> data) {
                        ToastUtil.show(R.string.验证码已发送);
                        // Ticks every 1,000 ms for 60,000 ms, and onTick gets the milliseconds
                        // left; 59,400 shows as 59 because integer division drops the fraction.
                        new CountDownTimer(60_000, 1_000) {
                            @Override
                            public void onTick(long left) {
                                button.setText(button.getContext().getString(R.string.秒后重发, left / 1000));
                            }

                            @Override
                            public void onFinish() {
                                button.setEnabled(true);
                                button.setText(R.string.获取验证码);
                            }
                        }.start();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        button.setEnabled(true);
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    /** Posts a sign-in; the answer's token and member are kept, then the screen closes with RESULT_OK. */
    static void signIn(Activity activity, String path, JsonObject json) {
        // Shared by password sign-in, SMS sign-in and sign-up; path chooses which server call is
        // made.
        HttpUtils.postUrlWithBaseResponse(activity, path, json.toString(), true,
                new OnRequestSuccess<BaseResponse<JsonObject>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<JsonObject> data) {
                        // The session is stored before the result is set, so whichever screen
                        // resumes next already finds the token.
                        keepLogin(data.getData());
                        ToastUtil.show(R.string.登录成功);
                        // RESULT_OK is what makes LoginActivity finish when the caller was a
                        // sign-in sub-screen.
                        activity.setResult(RESULT_OK);
                        activity.finish();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    /** Where the app reads the login: Api.TOKEN, Hawk "user_token" and "user" (see Auth); then binds the push token. */
    static void keepLogin(JsonObject data) {
        // The answer must carry "token"; without it data.get returns null and this line throws.
        String token = data.get("token").getAsString();
        // Api.TOKEN serves the running process, and the Hawk copy is what MyApplication reads back
        // into Api.TOKEN at the next start.
        Api.TOKEN = token;
        Hawk.put("user_token", token);
        // The whole answer is mapped onto Data, which PersonalActivity reads back and
        // ChangeMobileActivity updates under the same key.
        Hawk.put("user", new Gson().fromJson(data, Data.class));
        PushHelper.bindToServer();
    }
}
