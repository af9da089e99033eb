/*
 * Shows the member's balance from client/member/info and, when the starting screen allows it,
 * offers a withdrawal through TiXianDialog. The dialog's account and amount are posted to
 * client/member/tixian. On success the dialog closes and initData reloads the balance, so both the
 * screen and the next dialog get the current amount. On failure the dialog stays open and a toast
 * shows the error.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.dialog.TiXianDialog;

/**
 * The member's balance (client/member/info). Withdrawal is offered when the mine tab passes
 * "allow_tixian" = "1": TiXianDialog takes the account and the amount.
 */
public class WaimaiBalanceActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvMoney;
    /**
     * Starts as "0" so a dialog opened before the balance arrives still gets a value; each load
     * replaces it.
     */
    private String money = "0";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_waimai_balance);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.余额);
        tvMoney = findViewById(R.id.tv_money);
        findViewById(R.id.iv_back).setOnClickListener(this);
        View tixian = findViewById(R.id.tv_tixian);
        tixian.setOnClickListener(this);
        // Any extra value other than "1", including a missing one, hides the withdrawal button.
        tixian.setVisibility("1".equals(getIntent().getStringExtra("allow_tixian")) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        HttpUtils.postUrlWithBaseResponse(this, "client/member/info", "", false,
                new OnRequestSuccess<BaseResponse<JsonObject>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<JsonObject> data) {
                        // Expects the response data to hold a "money" member; its text is shown
                        // exactly as the server sends it.
                        money = data.getData().get("money").getAsString();
                        tvMoney.setText(money);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_tixian) {
            TiXianDialog dialog = new TiXianDialog(this, money);
            // setPositive returns the dialog, so show() can be chained; the dialog is handed to
            // tixian so it closes only after a successful post.
            dialog.setPositive((account, amount) -> tixian(dialog, account, amount)).show();
        }
    }

    private void tixian(TiXianDialog dialog, String account, String amount) {
        // The body is a JSON object with "account" and "money" members, both strings taken from
        // the dialog.
        JsonObject json = new JsonObject();
        json.addProperty("account", account);
        json.addProperty("money", amount);
        HttpUtils.postUrlWithBaseResponse(this, "client/member/tixian", json.toString(), true,
                new OnRequestSuccess<BaseResponse<JsonObject>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<JsonObject> data) {
                        dialog.dismiss();
                        ToastUtil.show(R.string.提现申请已提交);
                        initData();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.show(e.getMessage());
                    }
                });
    }
}
