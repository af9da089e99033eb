package com.pelvedex.shequ.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.pelvedex.common.model.Data;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.BaseActivity;

/** Moves the account to a new mobile, checked by an SMS code to it; the kept member is updated. */
public class ChangeMobileActivity extends BaseActivity implements View.OnClickListener {

    private TextView mobileCode;
    private EditText mobileEt;
    private EditText verifyEt;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.更换手机号);
        ((TextView) findViewById(R.id.commit_btn)).setText(R.string.确定);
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
            post(json);
        }
    }

    private void post(JsonObject json) {
        HttpUtils.postUrlWithBaseResponse(this, "client/member/updatemobile", json.toString(), true,
                new OnRequestSuccess<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<Object> data) {
                        Data user = Hawk.get("user", null);
                        if (user != null) {
                            user.mobile = json.get("mobile").getAsString();
                            Hawk.put("user", user);
                        }
                        ToastUtil.show(R.string.手机号已更换);
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LoginActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            mobileCode.setText(data.getStringExtra("code"));
        }
    }
}
