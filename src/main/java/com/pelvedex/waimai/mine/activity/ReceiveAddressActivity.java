/*
 * Loads page 1 of the member's addresses into RvMyLocationAdapter and shows the empty text when
 * none come back. choose, fixed in onCreate, decides what a tap does. In choose mode the tap posts
 * setdefault with the addr_id. On success the address is stored locally as the default, the city
 * switches if its city_id differs, and the screen finishes with RESULT_OK. Otherwise the tap opens
 * AddAddressActivity in EDIT mode with the address as JSON. Adding and editing both return through
 * REQUEST_EDIT, and a RESULT_OK reloads the list.
 */
package com.pelvedex.waimai.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelvedex.common.model.AddressBean;
import com.pelvedex.common.model.Data_AddAddress;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.AddAddressActivity;
import com.pelvedex.waimai.home.adapter.RvMyLocationAdapter;
import com.pelvedex.waimai.utils.AddressUtilKt;
import com.pelvedex.waimai.utils.CityUtilsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's saved addresses (client/member/addr/index). Opened from the home tab (extra
 * from="Home") a tap chooses the address: it becomes the default and the screen ends with
 * RESULT_OK. Opened to manage them ("Mine", or by link) a tap edits the address. The add button
 * creates one.
 */
public class ReceiveAddressActivity extends AppCompatActivity implements RvMyLocationAdapter.OnItemClickListener {
    /**
     * Add and edit share this code because both end the same way, with a reload.
     */
    private static final int REQUEST_EDIT = 1;

    private RvMyLocationAdapter mAdapter;
    /**
     * True only when the from extra is exactly "Home". A missing extra gives false, which means
     * manage mode.
     */
    private boolean choose;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_address);
        choose = "Home".equals(getIntent().getStringExtra("from"));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.收货地址);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rvAddress = findViewById(R.id.rv_address);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RvMyLocationAdapter(this);
        mAdapter.setListener(this);
        rvAddress.setAdapter(mAdapter);
        findViewById(R.id.tv_add_address).setOnClickListener(v -> {
            Intent intent = new Intent(this, AddAddressActivity.class);
            intent.putExtra("type", AddAddressActivity.ADD);
            startActivityForResult(intent, REQUEST_EDIT);
        });
        requestAddresses();
    }

    private void requestAddresses() {
        // Only the first page is requested, and no later page is loaded here. The true flag is
        // passed on to HttpUtils as given.
        HttpUtils.postUrlWithBaseResponse(this, "client/member/addr/index", "{\"page\":\"1\"}", true,
                new OnRequestSuccess<BaseResponse<Data_AddAddress>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<Data_AddAddress> response) {
                        super.onSuccess(url, response);
                        mAdapter.setAddresses(response.getData().getItems());
                        // Visibility follows the adapter's count after it takes the items, so 0
                        // addresses show tv_empty and 3 hide it.
                        tvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    @Override
    public void onItemClick(int position, AddressBean bean) {
        if (!choose) {
            Intent intent = new Intent(this, AddAddressActivity.class);
            intent.putExtra("type", AddAddressActivity.EDIT);
            // The whole bean travels as a Gson JSON string under the "address" extra.
            intent.putExtra("address", new Gson().toJson(bean));
            startActivityForResult(intent, REQUEST_EDIT);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("addr_id", bean.addr_id);
        } catch (JSONException e) {
            // If the id cannot be put into the JSON, the tap is dropped without a message.
            return;
        }
        HttpUtils.postUrlWithBaseResponse(this, "client/member/addr/setdefault", json.toString(), true,
                new OnRequestSuccess<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<Object> response) {
                        super.onSuccess(url, response);
                        // The local default and city change only after the server confirms. A
                        // failed request leaves both as they were, keeps the screen open and shows
                        // a toast.
                        AddressUtilKt.setDefaultAddress(bean);
                        CityUtilsKt.setCityWithIdIfDifferent(bean.city_id);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add or edit returns without RESULT_OK and does not reload.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            requestAddresses();
        }
    }
}
