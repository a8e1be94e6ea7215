/*
 * Stand-in for the AMap search SDK's PoiItem (a place), written from the app's calls. The distance
 * is -1 unless a search measured it from its query point.
 */
package com.amap.api.services.core;

public class PoiItem {
    private final String mId;
    private final LatLonPoint mPoint;
    private final String mTitle;
    private final String mSnippet;
    private int mDistance = -1;

    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        mId = id;
        mPoint = point;
        mTitle = title;
        mSnippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public int getDistance() {
        return mDistance;
    }

    public void setDistance(int distance) {
        mDistance = distance;
    }
}
