/*
 * Lets the user choose where to deliver: the device's current position, a saved address, a
 * searched address, or another city. On create it reads a location fix, stores it in the shared
 * Api coordinates, and asks MapPlacesHelper for one place, whose address, city id and city name
 * fill the header. Each resume reloads the saved addresses from the server for logged-in users.
 * Picking the current location or a saved address updates the shared default address and city,
 * then finishes with RESULT_OK; a search result is passed back with its coordinates; a city pick
 * only relabels the city button.
 */
package com.pelvedex.waimai.home.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.biz.map.MapPlacesHelper;
import com.pelvedex.common.model.AddressBean;
import com.pelvedex.common.model.Data_AddAddress;
import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.Auth;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.activity.SelectCityActivity;
import com.pelvedex.waimai.home.adapter.RvMyLocationAdapter;
import com.pelvedex.waimai.mine.activity.ReceiveAddressActivity;
import com.pelvedex.waimai.model.GoogleLocationBean;
import com.pelvedex.waimai.model.HereMapResult;
import com.pelvedex.waimai.utils.AddressUtilKt;
import com.pelvedex.waimai.utils.CityUtilsKt;
import com.pelvedex.waimai.utils.LatLngUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReceivingAddressActivity extends AppCompatActivity implements RvMyLocationAdapter.OnItemClickListener {
    private static final String TAG = "ReceivingAddress";

    /**
     * Request codes that tell results apart in onActivityResult and onRequestPermissionsResult;
     * they only need to differ from each other.
     */
    private static final int SELECTED_CITY_CODE = 291;
    private static final int REQUEST_LOCATION_PERMISSION = 292;

    private boolean locationBySelf;
    private static final int REQUEST_SEARCH_ADDRESS = 4660;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_manager_address)
    TextView tvManagerAddress;
    @BindView(R.id.rv_my_receiving_address)
    RecyclerView rvMyAddress;
    @BindView(R.id.ll_my_receiving)
    LinearLayout llMyReceiving;
    @BindView(R.id.rl_current_location)
    RelativeLayout rlCurrentLocation;
    @BindView(R.id.tv_relocation)
    TextView tvRelocation;
    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;
    @BindView(R.id.rv_nearby_address)
    RecyclerView rvNearbyAddress;

    RvMyLocationAdapter mMyAddressAdapter;

    /**
     * location holds the last fix from getCurrentLocation, while address and cityId come from the
     * first place the lookup returned and are what the current-location row hands on.
     */
    private Location location;
    private String address;
    private List<HereMapResult> locationBeans;
    private String cityId;
    private String tempCityName;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_address);
        ButterKnife.bind(this);
        // Created before any lookup so the relocation branch can clear it.
        locationBeans = new ArrayList<>();
        // The lookup only writes header views, which ButterKnife.bind has already filled.
        getCurrentLocation();
        // This listener replaces the one ButterKnife set for tv_relocation, so a tap re-reads the
        // device position instead of reusing Api.LAT and Api.LON.
        tvRelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentLocation();
            }
        });

        // The saved-address list reports taps back to onItemClick through setListener.
        mMyAddressAdapter = new RvMyLocationAdapter(this);
        rvMyAddress.setAdapter(mMyAddressAdapter);
        rvMyAddress.setLayoutManager(new LinearLayoutManager(this));
        rvMyAddress.setNestedScrollingEnabled(true);
        rvMyAddress.setHasFixedSize(true);
        mMyAddressAdapter.setListener(this);
    }

    private void getCurrentLocation() {
        // A null fix leaves Api.LAT, Api.LON and the header as they were and only shows a toast.
        location = LatLngUtils.getInstance(this).showLocation();
        if (location != null) {
            // The shared Api fields let other screens and later lookups read the same position.
            Api.LAT = location.getLatitude(); //纬度
            Api.LON = location.getLongitude();//经度
            requestHereMapData(Double.toString(Api.LAT), Double.toString(Api.LON));
        } else {
            Toast.makeText(this, getString(R.string.请检查并开启定位权限), Toast.LENGTH_SHORT).show();
        }
    }

    private void requestHereMapData(String lat, String lng) {
        // The lookup reads the location field, so it needs a prior non-null fix; the callback uses
        // only the first result and keeps the old header when there is none.
        new MapPlacesHelper().query(this, null, location.getLatitude(), location.getLongitude(), 1, results -> {
            if (results == null || results.isEmpty()) {
                return;
            }
            GoogleLocationBean first = results.get(0);
            if (first == null) {
                return;
            }
            this.address = first.getAddress();
            this.cityId = first.getCityId();
            // Api.CITY_NAME is shared, so the detected city becomes the app-wide city name, not
            // just this label.
            Api.CITY_NAME = first.getCityName();
            tvCityName.setText(Api.CITY_NAME);
            tvCurrentLocation.setText(this.address);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // Only the first permission result is checked; on grant the place lookup runs again
            // with the stored fix.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestHereMapData(Double.toString(Api.LAT), Double.toString(Api.LON));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up addresses added or edited in the manager screen
        // opened from tv_manager_address.
        requestReceivingAddress();
    }

    @OnClick({R.id.iv_back, R.id.tv_city_name, R.id.tv_manager_address, R.id.rl_search_bar, R.id.tv_relocation, R.id.rl_current_location})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_city_name:
                intent.setClass(ReceivingAddressActivity.this, SelectCityActivity.class);
                // The current label goes along so the city list can show it; the answer comes back
                // under SELECTED_CITY_CODE.
                intent.putExtra(SelectCityActivity.CITY, tvCityName.getText());
                startActivityForResult(intent, SELECTED_CITY_CODE);
                break;
            case R.id.rl_search_bar:
                intent.setClass(ReceivingAddressActivity.this, SearchAddressActivity.class);
                // The search starts with the current city label and the extra "0", and its result
                // comes back under REQUEST_SEARCH_ADDRESS.
                startActivityForResult(SearchAddressActivity.buildIntent(this, tvCityName.getText().toString(), "0")
                        , REQUEST_SEARCH_ADDRESS);
                overridePendingTransition(R.anim.enter_in_anim, R.anim.exit_out_stay);
                break;
            case R.id.tv_manager_address:
                // Saved addresses belong to an account, so guests get a login prompt instead of
                // the manager screen.
                if (Auth.hasLogin()) {
                    intent.setClass(ReceivingAddressActivity.this, ReceiveAddressActivity.class);
                    intent.putExtra("cityName", tvCityName.getText().toString());
                    intent.putExtra("from", "Mine");
                    startActivity(intent);
                } else {
                    Toast.makeText(this, R.string.str_login_try, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_relocation:
                tvCityName.setText("");
                tvCurrentLocation.setText("");
                if (locationBeans != null) locationBeans.clear();
                requestHereMapData(Double.toString(Api.LAT), Double.toString(Api.LON));
                break;
            case R.id.rl_current_location:
                // Without a fix the tap is ignored; otherwise the fix and looked-up address become
                // the address title, the city switches by cityId when it differs, and the result
                // carries no data.
                if (location != null) {
                    AddressUtilKt.setAddressTitle(location.getLatitude(), location.getLongitude(), address);
                    CityUtilsKt.setCityWithIdIfDifferent(cityId);
                    setResult(RESULT_OK, null);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through only while locationBySelf is false.
        if (!locationBySelf) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Fetches page 1 of the member's saved addresses; a non-zero error code leaves the list as it
     * was, and guests get the whole section hidden.
     */
    public void requestReceivingAddress() {
        try {
            if (Auth.hasLogin()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("page", "1");

                HttpUtils.postUrlWithBaseResponse(this, "client/member/addr/index", jsonObject.toString(), true, new OnRequestSuccess<BaseResponse<Data_AddAddress>>() {
                    @Override
                    public void onSuccess(String json, BaseResponse<Data_AddAddress> response) {
                        super.onSuccess(json, response);
                        if (response.getError() == 0) {
                            mMyAddressAdapter.setAddresses(response.getData().getItems());
                        }
                    }
                });
            } else {
                llMyReceiving.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("exception", e.getMessage());
        }
    }

    @Override
    public void onItemClick(int pos, AddressBean addressBean) {
        // The picked address becomes the default, and the city switches if its id differs. The
        // result carries the address and its id, which the order screens read.
        AddressUtilKt.setDefaultAddress(addressBean);
        CityUtilsKt.setCityWithIdIfDifferent(addressBean.city_id);
        setResult(RESULT_OK, new Intent().putExtra("address", addressBean.addr).putExtra("addr_id", addressBean.addr_id));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search result is passed straight on as address, lng and lat, with 0 for a missing
        // coordinate, and this screen closes as well.
        if (requestCode == REQUEST_SEARCH_ADDRESS && resultCode == RESULT_OK) {
            final Intent intent = new Intent();
            intent.putExtra("address", data.getStringExtra("address"));
            intent.putExtra("lng", data.getDoubleExtra("lng", 0));
            intent.putExtra("lat", data.getDoubleExtra("lat", 0));
            setResult(RESULT_OK, intent);
            finish();
        } else if (requestCode == SELECTED_CITY_CODE && resultCode == RESULT_OK) {
            // A picked city only changes the label; the fix and the saved list are not refreshed.
            String city = data.getStringExtra(SelectCityActivity.CITY_NAME);
            tvCityName.setText(city);
        }
    }
}
