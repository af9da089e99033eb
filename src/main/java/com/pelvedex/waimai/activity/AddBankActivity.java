/*
 * Collects card details, checks them locally, then asks the Stripe client held by MyApplication to
 * create a card token from them. The expiry comes from a date picker into expMonth and expYear.
 * The three brand images form a one-of-three choice that submit does not read. The screen closes
 * with RESULT_OK only when the token call succeeds; on error it stays open with a message.
 */
package com.pelvedex.waimai.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.waimai.MyApplication;
import com.pelvedex.waimai.R;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;

import java.util.Calendar;
import java.util.Locale;

/**
 * Adds a credit card (extra Type "Add"): holder, number, expiry and security code are handed to
 * the card service (Stripe); once it has registered the card the screen ends with RESULT_OK and
 * the card list reloads.
 */
public class AddBankActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.Tv_BankName)
    EditText TvBankName;
    @BindView(R.id.Tv_BankNumber)
    EditText TvBankNumber;
    @BindView(R.id.Tv_BankTime)
    TextView TvBankTime;
    @BindView(R.id.Tv_BankSecurityCode)
    EditText TvBankSecurityCode;
    @BindView(R.id.Tv_AddBankSubmit)
    TextView TvAddBankSubmit;
    @BindView(R.id.Iv_BankOne)
    ImageView IvBankOne;
    @BindView(R.id.Iv_bankTwo)
    ImageView IvBankTwo;
    @BindView(R.id.Iv_BankThree)
    ImageView IvBankThree;
    @BindView(R.id.Tv_unbindCard)
    TextView TvUnbindCard;

    /**
     * Set only by the date picker, so expYear stays 0 until a date is chosen, which submit treats
     * as missing.
     */
    private int expMonth;
    private int expYear;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_bank);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.添加信用卡);
        // Only adding is offered; the unbind button belongs to a saved card.
        TvUnbindCard.setVisibility("Add".equals(getIntent().getStringExtra("Type")) ? View.GONE : View.VISIBLE);
        // The first brand starts selected, so one of the three is always marked.
        IvBankOne.setSelected(true);
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.Iv_BankOne:
            case R.id.Iv_bankTwo:
            case R.id.Iv_BankThree:
                // Exactly one image ends up selected: the one that was tapped.
                IvBankOne.setSelected(view == IvBankOne);
                IvBankTwo.setSelected(view == IvBankTwo);
                IvBankThree.setSelected(view == IvBankThree);
                break;
            case R.id.Tv_BankTime:
                Calendar now = Calendar.getInstance();
                // The picker opens on the current year and month with day 1; only the month and
                // year are kept.
                new DatePickerDialog(this, (picker, year, month, day) -> {
                    expYear = year;
                    // DatePicker months run 0 to 11, so adding 1 gives card months 1 to 12; picker
                    // month 2 becomes 3.
                    expMonth = month + 1;
                    // Shown as MM/YY: month 3 becomes "03", and the year shows as its last two
                    // digits, zero-padded.
                    TvBankTime.setText(String.format(Locale.ROOT, "%02d/%02d", expMonth, expYear % 100));
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1).show();
                break;
            case R.id.Tv_AddBankSubmit:
                submit();
                break;
        }
    }

    private void submit() {
        String name = TvBankName.getText().toString().trim();
        // Spaces are removed so only the digits count; 16 digits typed as four groups of four
        // still give length 16.
        String number = TvBankNumber.getText().toString().replace(" ", "");
        String cvc = TvBankSecurityCode.getText().toString().trim();
        // Only lower bounds are checked here (13 number characters and 3 for the code); anything
        // longer is left to the card service.
        if (TextUtils.isEmpty(name) || number.length() < 13 || expYear == 0 || cvc.length() < 3) {
            ToastUtil.show(getString(R.string.请填写完整的信用卡信息));
            return;
        }
        // The call is asynchronous, and its callbacks decide whether the screen closes.
        MyApplication.mStripe.createCardToken(new CardParams(number, expMonth, expYear, cvc, name), new ApiResultCallback<Token>() {
            @Override
            public void onSuccess(@NonNull Token result) {
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(@NonNull Exception e) {
                // A fixed message is shown instead of the service's own error text.
                ToastUtil.show(getString(R.string.添加信用卡失败));
            }
        });
    }
}
