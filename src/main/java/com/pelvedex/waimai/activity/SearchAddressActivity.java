/*
 * Lets the user pick an address, either from tabbed address lists or from a search-result list,
 * and choose a city. initData builds one AddressFragment per title into a ViewPager tied to the
 * tab bar and sets up the result RecyclerView. It also watches the input: empty text shows the
 * tabs and pager, and any other text goes to searchInput. A result click posts a LocationEvent on
 * the default EventBus and opens MainActivity by class name. The city label stays unclickable
 * until setCity runs, and a city chosen in SelectCityActivity updates the label and makes every
 * fragment search that city.
 */
package com.pelvedex.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvedex.common.utils.DividerListItemDecoration;
import com.pelvedex.common.utils.ToastUtil;
import com.pelvedex.common.widget.ClearEditText;
import com.pelvedex.waimai.R;
import com.pelvedex.waimai.adapter.AddressItemAdapter;
import com.pelvedex.waimai.adapter.CouponsViewPagerAdapter;
import com.pelvedex.waimai.fragment.AddressFragment;
import com.pelvedex.waimai.interfaces.LocationListener;
import com.pelvedex.waimai.model.LocationEvent;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Search address screen
 */
public class SearchAddressActivity extends SwipeBaseActivity implements LocationListener {

    @BindView(R.id.input_address)
    ClearEditText inputAddress;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.vp_address)
    ViewPager vpAddress;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbarTab;
    @BindView(R.id.tv_city)
    TextView tvCity;
    private DividerListItemDecoration divider;
    AddressItemAdapter addressAdapter;
    /**
     * The array length sets how many fragments are made and how many are searched on a city
     * change.
     */
    String[] titles = {"\u5168\u90e8", "\u5199\u5b57\u697c", "\u5c0f\u533a", "\u5b66\u6821"};
    /**
     * Address strings that dealWithItemAdd looks up by result position.
     */
    List<String> data = new ArrayList<>();
    /**
     * The fragments the pager adapter holds, in title order; onActivityResult casts each back to
     * AddressFragment.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Opens this screen with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, SearchAddressActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        // Each fragment gets its tab index and this activity.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(new AddressFragment(i, this));
        }
        vpAddress.setAdapter(new CouponsViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 3 keeps the other three of the four pages alive beside the current one, so no
        // tab is destroyed on swipe.
        vpAddress.setOffscreenPageLimit(3);
        toolbarTab.setupWithViewPager(vpAddress);
        toolbarTab.setTabMode(TabLayout.MODE_FIXED);

        // The city picker stays off until setCity supplies a city.
        tvCity.setClickable(false);
        divider = new DividerListItemDecoration.Builder(this)
                .setHeight(R.dimen.dp_1)
                .setColorResource(R.color.background)
                .build();

        addressAdapter = new AddressItemAdapter(this);
        rvAddress.setAdapter(addressAdapter);
        rvAddress.addItemDecoration(divider);
        rvAddress.setLayoutManager(new LinearLayoutManager(SearchAddressActivity.this, LinearLayoutManager.VERTICAL, false));


        inputAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text returns to the tab view; any other text goes to searchInput.
                if (s.toString().isEmpty() || s.length() == 0) {
                    show(true);
                } else {
                    searchInput(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        addressAdapter.setOnAddItemClickListener(new AddressItemAdapter.OnAddItemClickListener() {
            @Override
            public void onAddItemClick(View view, int position) {
                dealWithItemAdd(position);
            }
        });

    }

    /**
     * Processing address data
     *
     * @param position
     */
    private void dealWithItemAdd(int position) {
        // Any exception in the lookup or the launch, such as a position outside data, shows a
        // toast instead of navigating.
        try{
            LocationEvent event = new LocationEvent();
            event.setAddress(data.get(position));
            // The event is posted to EventBus subscribers before MainActivity starts.
            EventBus.getDefault().post(event);
            Intent intent = new Intent().setClassName(this, "com.pelvedex.waimai.activity.MainActivity");
            startActivity(intent);
        }catch (Exception e){
            ToastUtil.show(R.string.获取不到相关地址信息);
        }

    }


    private void searchInput(CharSequence result) {
    }

    /**
     * true shows the tabs and pager and hides the results; false does the reverse.
     */
    private void show(boolean isOriginal) {
        rvAddress.setVisibility(isOriginal ? View.GONE : View.VISIBLE);
        toolbarTab.setVisibility(isOriginal ? View.VISIBLE : View.GONE);
        vpAddress.setVisibility(isOriginal ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView() {
        // The content view and bindings are set here, and initData relies on these bound views.
        setContentView(R.layout.activity_search_address);
        ButterKnife.bind(this);

    }

    /**
     * Click response listening
     */
    @OnClick({R.id.iv_back, R.id.tv_cancle, R.id.tv_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancle:
                inputAddress.setText("");
                break;
            case R.id.tv_city:
                // The current label goes out as the city extra; the choice comes back to
                // onActivityResult under SELECT_CITY_REQUEST_CODE.
                Intent select = new Intent(this, SelectCityActivity.class);
                select.putExtra(SelectCityActivity.CITY, tvCity.getText().toString());
                startActivityForResult(select, SelectCityActivity.SELECT_CITY_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match; any other result only reaches the
        // superclass.
        if (resultCode == RESULT_OK && requestCode == SelectCityActivity.SELECT_CITY_REQUEST_CODE) {
            String city = data.getStringExtra(SelectCityActivity.CITY_NAME);
            tvCity.setText(city);
            for (int i = 0; i < titles.length; i++) {
                // Reload every tab for the selected city
                AddressFragment fragment = (AddressFragment) fragments.get(i);
                fragment.search(city);
            }
        }
    }

    /**
     * LocationListener callback: it shows the city and enables the picker that initData disabled.
     */
    @Override
    public void setCity(String city) {
        tvCity.setText(city);
        tvCity.setClickable(true);
    }
}
