package com.pelvedex.waimai.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/** The device's last known position. */
public class LatLngUtils {

    private final Context context;

    private LatLngUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LatLngUtils getInstance(Context context) {
        return new LatLngUtils(context);
    }

    /**
     * The newest last known fix of the GPS, network and passive providers; null without a
     * location permission or when no provider has one.
     */
    public Location showLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // this provider needs a permission we lack
            }
        }
        return best;
    }
}
