/*
 * Stand-in for the AMap search SDK's Tip (an input tip: a place matching what was typed), written
 * from the app's calls. The district reads as province, city and district together.
 */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String mPoiID;
    private final LatLonPoint mPoint;
    private final String mName;
    private final String mAddress;
    private final String mDistrict;

    Tip(String poiID, LatLonPoint point, String name, String address, String district) {
        mPoiID = poiID;
        mPoint = point;
        mName = name;
        mAddress = address;
        mDistrict = district;
    }

    public String getPoiID() {
        return mPoiID;
    }

    public LatLonPoint getPoint() {
        return mPoint;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getDistrict() {
        return mDistrict;
    }
}
