/*
 * Stand-in for the AMap location SDK's AMapLocationClient, which needs a device: each
 * startLocation() reports one fix at the device's location (StandInCity's centre) to the listener,
 * on the main looper as the real client does, until onDestroy() drops the listener.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandInCity;

public class AMapLocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocation location = new AMapLocation("gps");
                location.setLatitude(StandInCity.CENTRE_LAT);
                location.setLongitude(StandInCity.CENTRE_LON);
                if (mListener != null) {
                    mListener.onLocationChanged(location);
                }
            }
        });
    }

    public void onDestroy() {
        mListener = null;
    }
}
