/*
 * Reuses the account form with its password rows and replaces submit. Once password() accepts two
 * matching entries, the mobile, code and new password go to client/passport/forgot, and the screen
 * closes on success.
 */
package com.pelvedex.shequ.activity;

import com.google.gson.JsonObject;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.waimai.R;

/** Sets a new password after an SMS code to the mobile (also "forgot password" from sign-in). */
public class ChangePasswordActivity extends AccountActivity {

    @Override
    protected void initView() {
        super.initView();
        useAs(R.string.修改密码, R.string.确定, true);
    }

    @Override
    protected void submit(JsonObject json) {
        // Null means password() has already shown why the entries failed, so nothing is sent.
        String passwd = password();
        if (passwd == null) {
            return;
        }
        json.addProperty("passwd", passwd);
        HttpUtils.postUrlWithBaseResponse(this, "client/passport/forgot", json.toString(), true,
                new OnRequestSuccess<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<Object> data) {
                        ToastUtil.show(R.string.密码已修改);
                        // This is not a sign-in: no token is stored and no result is set, so the
                        // screen that opened it stays as it was.
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }
}
