package com.pelvedex.waimai.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place found by the map search, as the address screens and the home tabs show it. Made from the
 * server's detail of a place (client/map/place/detail).
 */
public class GoogleLocationBean {
    private final String address;
    private final String cityId;
    private final String cityName;
    private final LatLng latLng;

    public GoogleLocationBean(String address, String cityId, String cityName, LatLng latLng) {
        this.address = address;
        this.cityId = cityId;
        this.cityName = cityName;
        this.latLng = latLng;
    }

    /**
     * The place's address text, its city code as the city id, its city name and its coordinates.
     * An address without text falls back to the place's name.
     */
    public static GoogleLocationBean fromServerAddress(RespAddress resp) {
        String address = resp.getAddress();
        if (address == null || address.isEmpty()) {
            address = resp.getName();
        }
        return new GoogleLocationBean(address, resp.getCityCode(), resp.getCity(),
                new LatLng(resp.getLatitude(), resp.getLongitude()));
    }

    public String getAddress() {
        return address;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
