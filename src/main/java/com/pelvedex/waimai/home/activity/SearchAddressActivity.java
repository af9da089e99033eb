/*
 * Lets the user type an address, turns each edit into a place-autocomplete query, and returns the
 * picked suggestion to the caller as an activity result. onCreate binds the views, registers the
 * activity as the search field's TextWatcher, and installs an adapter whose item clicks end the
 * screen. afterTextChanged filters the typed text and hands it to the places helper, whose success
 * callback refills the adapter. When the saveCity extra is true, picking an item also updates the
 * stored city and address title before the result is set. The cancel label doubles as a state flag
 * that onClick reads to choose between relabelling and closing.
 */
package com.pelvedex.waimai.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvedex.biz.map.MapPlacesHelper;
import com.pelvedex.common.utils.Api;
import com.pelvedex.common.utils.LogUtil;
import com.pelvedex.waimai.MyApplication;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.home.adapter.RvSearchAddressAdapter;
import com.pelvedex.waimai.model.GoogleLocationBean;
import com.pelvedex.waimai.utils.AddressUtilKt;
import com.pelvedex.waimai.utils.CityUtilsKt;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索地址
 */
public class SearchAddressActivity extends AppCompatActivity implements TextWatcher {

    private static final String TAG = "SearchAddressActivity";
    private AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
    private static final int GOOGLE_SEARCH_LOCATION = 256;
    private List<GoogleLocationBean> locationBeans;
    private Unbinder mUnbinder;
    RvSearchAddressAdapter mSearchAddressAdapter;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_search_address)
    RecyclerView rvSearchAddress;
    private String cityName;
    private String isAddAddress;
    private String searchText;
    private Boolean saveCity;
    /** One helper, so that each query cancels the one before it and no older reply overwrites. */
    private final MapPlacesHelper mPlaces = new MapPlacesHelper();

    /**
     * Intents built here carry no saveCity extra, so onCreate's default of true applies unless the
     * caller adds one.
     */
    public static Intent buildIntent(Context context, String cityName, String isAddAddr) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        intent.putExtra("cityName", cityName);
        intent.putExtra("isAddAddr", isAddAddr);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search_address);
        // Binding has to run after setContentView and before any @BindView field is used below.
        mUnbinder = ButterKnife.bind(this);
        etSearch.addTextChangedListener(this);

        cityName = getIntent().getStringExtra("cityName");
        isAddAddress = getIntent().getStringExtra("isAddAddr");
        saveCity = getIntent().getBooleanExtra("saveCity", true);

        // A missing cityName extra leaves cityName null, and the label then shows empty text.
        tvCityName.setText(cityName);
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Toast.makeText(this, R.string.不要使用缩写, Toast.LENGTH_SHORT).show();
            }
        });

        rvSearchAddress.setNestedScrollingEnabled(false);
        rvSearchAddress.setLayoutManager(new LinearLayoutManager(this));
        rvSearchAddress.setHasFixedSize(true);
        mSearchAddressAdapter = new RvSearchAddressAdapter(this);
        rvSearchAddress.setAdapter(mSearchAddressAdapter);

        // A tapped suggestion finishes the screen with RESULT_OK and the extras address, lat and
        // lng, which the caller reads under those keys.
        mSearchAddressAdapter.setListener(new RvSearchAddressAdapter.OnItemClickListener() {
            @Override
            public void onLocationClick(int position, GoogleLocationBean location) {
                String address = location.getAddress();
                Double lat = location.getLatLng().latitude;
                Double lng = location.getLatLng().longitude;

                Intent intent = new Intent();
                intent.putExtra("address", address);
                intent.putExtra("lng", lng);
                intent.putExtra("lat", lat);

                // Only when saveCity is true are the city and the address title changed; the city
                // id is parsed from the suggestion's city name. The result intent is set either
                // way.
                if (saveCity) {
                    CityUtilsKt.setCityWithIdIfDifferent(CityUtilsKt.parseCityId(location.getCityName()));
                    AddressUtilKt.setAddressTitle(lat, lng, address);
                }

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super clears the bound view fields, and nothing here touches them
        // afterwards.
        mUnbinder.unbind();
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // After typing, afterTextChanged sets this label to R.string.搜索. A first tap only
                // switches it to R.string.取消, and a tap while it shows that text closes the screen
                // with the exit animation.
                if (tvCancel.getText().equals(getString(R.string.搜索))) {
                    tvCancel.setText(getString(R.string.取消));
                } else {
                    finish();
                    overridePendingTransition(0, R.anim.exit_out_anim);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(MyApplication.MAP.equals(Api.GAODE)){
        }else{
            LogUtil.e("用户输入的地址: " + s.toString());

            String address = s.toString();
            // Strip common Spanish/Catalan articles and prepositions before querying
            Pattern regex = Pattern.compile("(\\s+(del|las|de|el|les|la)\\s+((del|las|de|el|les|la)\\s)*)|(d'|i')", Pattern.CASE_INSENSITIVE);
            // Example: in "Calle de la Paz" the run " de la " matches as one piece, because the
            // article group repeats, and becomes one space, giving "Calle Paz". A word at the very
            // start has no whitespace before it, so "El Born" stays as typed. "d'" and "i'" are
            // replaced even when attached to the next word, so "Carrer d'Aragó" becomes "Carrer
            // Aragó".
            Matcher matchResult = regex.matcher(address);
            String filterAddress = matchResult.replaceAll(" ");
            LogUtil.e("用户输入过滤的地址:" + filterAddress);

            // The query goes out on every edit, including when the field has just been emptied.
            findAutocompleteAddressByHereMap(filterAddress);

            // searchText keeps the unfiltered input, not the text that was queried.
            searchText = s.toString();
            tvCancel.setText(getString(R.string.搜索));
        }
    }

    private void findAutocompleteAddressByHereMap(String address) {
        mPlaces.query(this, address, 0.0, 0.0,5,
                new MapPlacesHelper.Callback() {
                    @Override
                    public void onSuccess(List<GoogleLocationBean> list) {
                        // A null or empty reply returns early, so the list keeps showing the
                        // previous suggestions instead of being cleared.
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        // Each reply builds a fresh list, so the adapter is handed a new reference
                        // every time.
                        locationBeans = new ArrayList<>();
                        locationBeans.addAll(list);

                        mSearchAddressAdapter.setLocations(locationBeans);
                    }
                }
        );
    }


}
