// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), which can't be had: the
// platform's last known location is turned into a place by the platform geocoder.
package com.tencent.map.geolocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Answers each request once, off the main thread, with the listener called on the main thread.
 */
public class TencentLocationManager {
    public static final int ERROR_OK = 0;
    public static final int ERROR_NO_LOCATION = 404;
    public static final int ERROR_NO_PLACE = 2;

    private static TencentLocationManager sInstance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<TencentLocationListener> listeners = new CopyOnWriteArraySet<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager(context);
        }
        return sInstance;
    }

    /**
     * The request argument is ignored and the listener gets one answer, built from the newest last
     * known fix, and 0 is returned every time; the Tencent location SDK instead keeps sending
     * updates at the request's interval until removeUpdates is called, and returns a nonzero code
     * when registration fails.
     */
    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        listeners.add(listener);
        new Thread(() -> locate(listener), "TencentLocation").start();
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    @SuppressLint("MissingPermission")
    private void locate(TencentLocationListener listener) {
        Location last = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
        } catch (RuntimeException e) {
            deliver(listener, null, ERROR_NO_LOCATION, e.toString());
            return;
        }
        if (last == null) {
            deliver(listener, null, ERROR_NO_LOCATION, "no location");
            return;
        }
        Address address = null;
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0);
            }
        } catch (Exception e) {
            address = null;
        }
        final Location location = last;
        final Address place = address;
        TencentLocation result = new TencentLocation() {
            @Override
            public double getLatitude() {
                return location.getLatitude();
            }

            @Override
            public double getLongitude() {
                return location.getLongitude();
            }

            @Override
            public String getNation() {
                return place == null ? "" : place.getCountryName();
            }

            @Override
            public String getProvince() {
                return place == null ? "" : place.getAdminArea();
            }

            @Override
            public String getCity() {
                return place == null ? "" : place.getLocality();
            }
        };
        deliver(listener, result, place == null ? ERROR_NO_PLACE : ERROR_OK, place == null ? "no place" : "ok");
    }

    private void deliver(final TencentLocationListener listener, final TencentLocation location, final int error,
            final String reason) {
        mainHandler.post(() -> {
            if (listeners.contains(listener)) {
                listener.onLocationChanged(location, error, reason);
            }
        });
    }
}
