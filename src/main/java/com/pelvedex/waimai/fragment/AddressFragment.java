/*
 * The flow begins in onCreateView, which builds the list and starts locate. On a worker thread,
 * locate turns the current position into a city and hands it back to the main thread, where search
 * fills mData through the places helper and pushes it to the adapter. A tap reads the same mData
 * by position, so the list and the adapter must stay in step. Destroying the view cancels pending
 * place queries.
 */
package com.pelvedex.waimai.fragment;

import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvedex.biz.map.MapPlacesHelper;
import com.pelvedex.common.utils.Api;
import com.pelvedex.waimai.adapter.AddressItemAdapter;
import com.pelvedex.waimai.interfaces.LocationListener;
import com.pelvedex.waimai.model.GoogleLocationBean;
import com.pelvedex.waimai.model.LocationEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the address search: the places found around the current position (Api.LAT/LON)
 * in its city. The city comes from the geocoder and is told to the LocationListener; search(city)
 * searches again in another city. A tapped place is posted as a LocationEvent and the main screen
 * opens.
 */
public class AddressFragment extends Fragment {
    /**
     * Only the fragment built with type 0 passes its city on to the listener; the others just
     * search.
     */
    private final int mType;
    private final LocationListener mListener;
    /**
     * This one helper does both the reverse geocoding and the place search, and it is cancelled
     * when the view goes away.
     */
    private final MapPlacesHelper mPlaces = new MapPlacesHelper();
    /**
     * Holds the addresses in display order; the click handler indexes it by adapter position.
     */
    private final List<String> mData = new ArrayList<>();
    private AddressItemAdapter mAdapter;

    public AddressFragment(int type, LocationListener listener) {
        mType = type;
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mAdapter = new AddressItemAdapter(inflater.getContext());
        // The address at the tapped position becomes the event's address before MainActivity is
        // started by its class name.
        mAdapter.setOnAddItemClickListener((view, position) -> {
            LocationEvent event = new LocationEvent();
            event.setAddress(mData.get(position));
            EventBus.getDefault().post(event);
            startActivity(new Intent().setClassName(requireContext(), "com.pelvedex.waimai.activity.MainActivity"));
        });
        list.setAdapter(mAdapter);
        // Runs on every view creation, so coming back to the tab geocodes and searches again.
        locate();
        return list;
    }

    /** The geocoder blocks, so the city is found off the main thread. */
    private void locate() {
        // The handler is tied to the main looper so the result posted from the worker thread
        // touches views and the listener on the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Address> found = mPlaces.geocoderLatLng(Api.LAT, Api.LON, requireContext().getApplicationContext(), 1);
            // A null or empty geocoder result gives no city, nothing is posted, and the list stays
            // empty.
            String city = found == null || found.isEmpty() ? null : found.get(0).getLocality();
            if (city != null) {
                main.post(() -> {
                    if (mType == 0) {
                        mListener.setCity(city);
                    }
                    search(city);
                });
            }
        }).start();
    }

    public void search(String city) {
        // The callback replaces mData completely; a null result clears it, so the list shows no
        // rows rather than stale ones.
        mPlaces.query(requireContext(), city, Api.LAT, Api.LON, 10, list -> {
            mData.clear();
            if (list != null) {
                for (GoogleLocationBean bean : list) {
                    mData.add(bean.getAddress());
                }
            }
            mAdapter.setData(mData);
        });
    }

    @Override
    public void onDestroyView() {
        // Pending queries are cancelled first so their callbacks do not write to an adapter whose
        // view has gone.
        mPlaces.cancel();
        super.onDestroyView();
    }
}
