/*
 * Stand-in for the AMap 3D map SDK's MyLocationStyle (how the device's location is shown), written
 * from the app's calls. Type 1 locates once and moves the camera there.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int mType;

    public MyLocationStyle myLocationType(int type) {
        mType = type;
        return this;
    }

    public int getMyLocationType() {
        return mType;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }
}
