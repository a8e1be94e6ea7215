/*
 * Stand-in for the AMap 3D map SDK's UiSettings (map controls and gestures): keeps the switches
 * the app sets; the stand-in map has no controls or gestures to apply them to.
 */
package com.amap.api.maps;

public class UiSettings {
    boolean scaleControls = true;
    boolean zoomControls = true;
    boolean zoomGestures = true;
    boolean allGestures = true;
    boolean scaleByMapCenter;
    boolean myLocationButton;

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGestures = enabled;
        zoomGestures = enabled;
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
        scaleByMapCenter = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }
}
