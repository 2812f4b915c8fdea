// Stand-in for the AMap location SDK (com.amap.api.location, not served): one location fix.
package com.amap.api.location;

public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String cityCode;
    private final String street;
    private final String poiName;

    public AMapLocation(double latitude, double longitude, String city, String cityCode, String street, String poiName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.cityCode = cityCode;
        this.street = street;
        this.poiName = poiName;
    }

    /** 0: a valid fix. */
    public int getErrorCode() {
        // Always 0 in this stub, unlike the real SDK, which reports a nonzero error code when a
        // fix fails.
        return 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getStreet() {
        return street;
    }

    public String getPoiName() {
        return poiName;
    }
}
