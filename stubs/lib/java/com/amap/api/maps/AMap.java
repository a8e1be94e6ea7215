/*
 * Stand-in for the AMap 3D map SDK's AMap (the map behind a map view): keeps the camera, the
 * circles and the listeners. A camera move takes effect at once and, as the real map does after a
 * move, tells the camera listener on the main looper. With my-location on, the device's location
 * (StandInCity's centre, with the "City" extra) arrives once on the main looper: the camera moves
 * there (unless the style only shows it, type 0) and the my-location listener hears it.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandInCity;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Circle> mCircles = new ArrayList<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(StandInCity.CENTRE_LAT, StandInCity.CENTRE_LON), 10, 0, 0);
    private MyLocationStyle mMyLocationStyle;
    private OnMyLocationChangeListener mOnMyLocationChangeListener;
    private OnCameraChangeListener mOnCameraChangeListener;
    private boolean mDestroyed;

    AMap() {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    /** The circles on the map now (stand-in only: the real map draws them). */
    public List<Circle> getCircles() {
        return new ArrayList<>(mCircles);
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, mCircles);
        mCircles.add(circle);
        return circle;
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update.applyTo(mCamera);
        final CameraPosition position = mCamera;
        post(new Runnable() {
            @Override
            public void run() {
                if (mOnCameraChangeListener != null) {
                    mOnCameraChangeListener.onCameraChange(position);
                    mOnCameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mOnMyLocationChangeListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (!enabled) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                Location location = new Location("gps");
                location.setLatitude(StandInCity.CENTRE_LAT);
                location.setLongitude(StandInCity.CENTRE_LON);
                Bundle extras = new Bundle();
                extras.putString("City", StandInCity.CITY);
                location.setExtras(extras);
                if (mMyLocationStyle == null || mMyLocationStyle.getMyLocationType() != 0) {
                    moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            new LatLng(location.getLatitude(), location.getLongitude()), mCamera.zoom, 0, 0)));
                }
                if (mOnMyLocationChangeListener != null) {
                    mOnMyLocationChangeListener.onMyLocationChange(location);
                }
            }
        });
    }

    void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void post(final Runnable runnable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed) {
                    runnable.run();
                }
            }
        });
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
