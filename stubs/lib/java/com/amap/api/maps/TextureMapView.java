/*
 * Stand-in for the AMap 3D map SDK's TextureMapView (the map view for scrolling lists): the same
 * plain stand-in as MapView.
 */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
