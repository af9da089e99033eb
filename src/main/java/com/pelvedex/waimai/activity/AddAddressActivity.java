/*
 * Edits one AddressBean kept in the field address. onCreate fills it from the "address" extra or
 * starts a fresh one, the two pickers fill the place and phone code through onActivityResult, and
 * save copies the text fields into it and posts either create or update. After a save, the home
 * tab's default address is set when the address is new or was already the default, and delete
 * clears that default when the deleted address was it.
 */
package com.pelvedex.waimai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.pelvedex.common.model.AddressBean;
import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.home.activity.SearchAddressActivity;
import com.pelvedex.waimai.utils.AddressUtilKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates (type ADD) or edits (type EDIT, extra "address": the AddressBean as JSON) a saved
 * delivery address. The place comes from the address search; the phone code from the country
 * list. A created address becomes the default and the screen ends with RESULT_OK.
 */
public class AddAddressActivity extends AppCompatActivity {
    /**
     * These are values of the "type" extra; any other value, or EDIT without an address, is
     * handled as ADD.
     */
    public static final int ADD = 1;
    public static final int EDIT = 2;

    /**
     * These tell the two pickers' answers apart in onActivityResult.
     */
    private static final int REQUEST_PLACE = 1;
    private static final int REQUEST_CODE = 2;

    private EditText etContact, etMobile, etHouse;
    private TextView tvPhoneCode, tvAddr;
    private int type;
    private AddressBean address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        etContact = findViewById(R.id.et_contact);
        etMobile = findViewById(R.id.et_mobile);
        etHouse = findViewById(R.id.et_house);
        tvPhoneCode = findViewById(R.id.tv_phone_code);
        tvAddr = findViewById(R.id.tv_addr);
        TextView tvDelete = findViewById(R.id.tv_delete);

        // ADD is the default when the caller passes no type.
        type = getIntent().getIntExtra("type", ADD);
        String json = getIntent().getStringExtra("address");
        // A missing extra leaves address null, which sends the next check to the ADD branch.
        address = json == null ? null : new Gson().fromJson(json, AddressBean.class);
        if (type == EDIT && address != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(R.string.编辑地址);
            etContact.setText(address.contact);
            // An edit keeps the stored lat and lng until a new place is picked.
            tvPhoneCode.setText(address.phone_code);
            etMobile.setText(address.mobile);
            tvAddr.setText(address.addr);
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            // Forcing ADD means the update path is only reached with an address taken from the
            // extra.
            type = ADD;
            ((TextView) findViewById(R.id.tv_title)).setText(R.string.新增地址);
            address = new AddressBean();
            // This seeds the bean from the label's initial text; save reads the label again
            // anyway.
            address.phone_code = tvPhoneCode.getText().toString();
            tvDelete.setVisibility(View.GONE);
        }

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvAddr.setOnClickListener(v -> {
            // The picked place only comes back here; it is not made the home address yet.
            Intent intent = SearchAddressActivity.buildIntent(this, Api.CITY_NAME, "1");
            intent.putExtra("saveCity", false);
            startActivityForResult(intent, REQUEST_PLACE);
        });
        // Opened by class name, as LoginActivity.chooseCountry does; the picker returns the phone
        // code under "code".
        tvPhoneCode.setOnClickListener(v -> startActivityForResult(new Intent()
                .setClassName(this, "com.pelvedex.waimai.activity.ChooseCountryActivity"), REQUEST_CODE));
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        tvDelete.setOnClickListener(v -> delete());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the bean and labels unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PLACE) {
            address.addr = data.getStringExtra("address");
            // Missing coordinates default to 0 and are stored as the text "0.0", since the bean
            // keeps lat and lng as strings.
            address.lat = String.valueOf(data.getDoubleExtra("lat", 0));
            address.lng = String.valueOf(data.getDoubleExtra("lng", 0));
            tvAddr.setText(address.addr);
        } else if (requestCode == REQUEST_CODE) {
            tvPhoneCode.setText(data.getStringExtra("code"));
        }
    }

    private void save() {
        address.contact = etContact.getText().toString().trim();
        address.mobile = etMobile.getText().toString().trim();
        // The phone code is not required; only contact, mobile and place are checked next.
        address.phone_code = tvPhoneCode.getText().toString().trim();
        // addr is set only by the place picker or by the edited bean, so a new address can't be
        // saved until a place is picked.
        if (TextUtils.isEmpty(address.contact) || TextUtils.isEmpty(address.mobile) || TextUtils.isEmpty(address.addr)) {
            ToastUtil.show(getString(R.string.请填写完整的地址信息));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            if (type == EDIT) {
                // Only update sends addr_id; a create leaves it to the server, which returns it in
                // the saved bean.
                json.put("addr_id", address.addr_id);
            }
            json.put("contact", address.contact);
            json.put("phone_code", address.phone_code);
            json.put("mobile", address.mobile);
            json.put("addr", address.addr);
            // The house text is read straight from the field and is not kept in the bean.
            json.put("house", etHouse.getText().toString().trim());
            json.put("lat", address.lat);
            json.put("lng", address.lng);
        } catch (JSONException e) {
            // If building the body fails, the method returns without a message and sends nothing.
            return;
        }
        String path = type == EDIT ? "client/member/addr/update" : "client/member/addr/create";
        HttpUtils.postUrlWithBaseResponse(this, path, json.toString(), true, new OnRequestSuccess<BaseResponse<AddressBean>>() {
            @Override
            public void onSuccess(String url, BaseResponse<AddressBean> response) {
                super.onSuccess(url, response);
                AddressBean saved = response.getData();
                // A new address, or the edited default, becomes the address of the home tab.
                if (type == ADD || saved.addr_id.equals(AddressUtilKt.getDefaultAddressId())) {
                    AddressUtilKt.setDefaultAddress(saved);
                }
                // The caller gets RESULT_OK after both a save and a delete.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                ToastUtil.show(e.getMessage());
            }
        });
    }

    /**
     * The delete button is shown only in EDIT, where address came from the extra with its addr_id.
     */
    private void delete() {
        JSONObject json = new JSONObject();
        try {
            json.put("addr_id", address.addr_id);
        } catch (JSONException e) {
            return;
        }
        HttpUtils.postUrlWithBaseResponse(this, "client/member/addr/delete", json.toString(), true, new OnRequestSuccess<BaseResponse<Object>>() {
            @Override
            public void onSuccess(String url, BaseResponse<Object> response) {
                super.onSuccess(url, response);
                // The local bean is compared here because the delete answer carries no address.
                if (address.addr_id.equals(AddressUtilKt.getDefaultAddressId())) {
                    AddressUtilKt.clearDefaultAddress();
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                ToastUtil.show(e.getMessage());
            }
        });
    }
}
