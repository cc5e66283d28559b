// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), which can't be had: the
// platform's last known location is turned into a place by the platform geocoder.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
