/*
 * Lists the cities from the app config and returns the one the user taps. The list starts empty,
 * and the request's success callback fills it and stores it in Hawk. The city name passed in under
 * CITY is shown in a highlight color, compared without regard to case. A tap ends the screen with
 * RESULT_OK and that city's name under CITY_NAME.
 */
package com.pelvedex.waimai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.pelvedex.common.utils.BaseResponse;
import com.pelvedex.common.utils.HttpUtils;
import com.pelvedex.common.utils.OnRequestSuccess;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.model.CityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cities of the app config (client/app/info, "cities"); the city passed as CITY is
 * marked. A tap ends with RESULT_OK and the city's name under CITY_NAME. The list is kept in Hawk
 * under "allCities", where CityUtils looks names up.
 */
public class SelectCityActivity extends AppCompatActivity {
    public static final String CITY = "city";
    public static final String CITY_NAME = "city_name";
    /** Request code of callers that start this screen for its result. */
    public static final int SELECT_CITY_REQUEST_CODE = 0x101;

    /** The part of the app config this screen reads. */
    static class CityConfig {
        List<CityItem> cities;
    }

    /**
     * Filled only by the config callback; the adapter reads it for both the count and each row.
     */
    private final List<CityItem> mCities = new ArrayList<>();
    /**
     * Never null: when no CITY extra is present it is set to a string, so the comparison in
     * onBindViewHolder never runs on null.
     */
    private String mCurrent;
    /**
     * Kept in a field so the request callback can notify it once the cities have been added.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.选择城市);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        CharSequence current = getIntent().getCharSequenceExtra(CITY);
        mCurrent = current == null ? "" : current.toString();

        RecyclerView rvCity = findViewById(R.id.rv_city);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_city, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CityItem city = mCities.get(position);
                TextView tvName = holder.itemView.findViewById(R.id.tv_city_name);
                tvName.setText(city.getCityName());
                // The current city is compared without regard to case, so "beijing" and "Beijing"
                // both get the highlight color.
                tvName.setTextColor(city.getCityName().equalsIgnoreCase(mCurrent) ? Color.parseColor("#20AD20") : Color.parseColor("#333333"));
                holder.itemView.setOnClickListener(v -> {
                    Intent data = new Intent();
                    // Reads the position when the click happens, not when the row was bound, so it
                    // picks the row's present city.
                    data.putExtra(CITY_NAME, mCities.get(holder.getAdapterPosition()).getCityName());
                    setResult(RESULT_OK, data);
                    finish();
                });
            }

            @Override
            public int getItemCount() {
                return mCities.size();
            }
        };
        rvCity.setAdapter(mAdapter);

        HttpUtils.postUrlWithBaseResponse(this, "client/app/info", "", true, new OnRequestSuccess<BaseResponse<CityConfig>>() {
            @Override
            public void onSuccess(String url, BaseResponse<CityConfig> response) {
                super.onSuccess(url, response);
                List<CityItem> cities = response.getData().cities;
                if (cities != null) {
                    // The list is saved in Hawk before it is shown, so lookups elsewhere see the
                    // same cities.
                    Hawk.put("allCities", cities);
                    mCities.addAll(cities);
                }
                // The adapter is notified even when no cities came back, leaving the list empty.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                // On failure the list stays empty and the error message is shown as a toast.
                ToastUtil.show(e.getMessage());
            }
        });
    }
}
