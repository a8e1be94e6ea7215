/*
 * Stand-in for the AMap 3D map SDK's CameraUpdate (a camera move), written from the app's calls:
 * either a whole new position or a new zoom around the current target.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
    private final CameraPosition mPosition;
    private final float mZoom;

    CameraUpdate(CameraPosition position, float zoom) {
        mPosition = position;
        mZoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        if (mPosition != null) {
            return mPosition;
        }
        return new CameraPosition(current.target, mZoom, current.tilt, current.bearing);
    }
}
