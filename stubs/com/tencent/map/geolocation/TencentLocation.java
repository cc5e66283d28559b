// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), which can't be had: the
// platform's last known location is turned into a place by the platform geocoder.
package com.tencent.map.geolocation;

public interface TencentLocation {
    double getLatitude();

    double getLongitude();

    String getNation();

    String getProvince();

    String getCity();
}
