/*
 * Reuses the account form without the password rows and replaces submit. The mobile and code go to
 * client/member/updatemobile, and on success the member stored in Hawk under "user" gets the new
 * mobile before the screen closes, so screens that reread it show the change.
 */
package com.pelvedex.shequ.activity;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.pelvedex.common.model.Data;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.waimai.R;

/** Moves the account to a new mobile, checked by an SMS code to it; the kept member is updated. */
public class ChangeMobileActivity extends AccountActivity {

    @Override
    protected void initView() {
        super.initView();
        useAs(R.string.更换手机号, R.string.确定, false);
    }

    @Override
    protected void submit(JsonObject json) {
        HttpUtils.postUrlWithBaseResponse(this, "client/member/updatemobile", json.toString(), true,
                new OnRequestSuccess<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<Object> data) {
                        // With no stored member there is nothing to update locally; the screen
                        // still reports success and closes.
                        Data user = Hawk.get("user", null);
                        if (user != null) {
                            // The mobile comes from the request body, so it is the new number the
                            // user typed, as sent.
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
}
