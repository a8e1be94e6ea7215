/*
 * Stand-in for the AMap search SDK's GeocodeSearch, which asks a web service: a point-to-address
 * query is answered from StandInCity's place list. The places within the query's radius, nearest
 * first with their distance in metres, are the POIs; the district is that of the nearest place.
 * The answer comes to the listener on the main looper, with the success code.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandInCity;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint at = query.getPoint();
        final List<PoiItem> pois = new ArrayList<>();
        String district = null;
        int nearest = Integer.MAX_VALUE;
        for (Object[] place : StandInCity.PLACES) {
            double lat = (Double) place[4];
            double lon = (Double) place[5];
            int distance = StandInCity.distance(at.getLatitude(), at.getLongitude(), lat, lon);
            if (distance < nearest) {
                nearest = distance;
                district = (String) place[3];
            }
            if (distance <= query.getRadius()) {
                PoiItem poi = new PoiItem((String) place[0], new LatLonPoint(lat, lon), (String) place[1], (String) place[2]);
                poi.setDistance(distance);
                pois.add(poi);
            }
        }
        Collections.sort(pois, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return a.getDistance() - b.getDistance();
            }
        });
        final RegeocodeResult result = new RegeocodeResult(
                new RegeocodeAddress(StandInCity.PROVINCE, StandInCity.CITY, district, pois));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
