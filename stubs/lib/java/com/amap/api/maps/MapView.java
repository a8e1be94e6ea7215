/*
 * Stand-in for the AMap 3D map SDK's MapView, whose renderer is native code: a plain view with a
 * flat background that holds one AMap (camera, circles, listeners). The lifecycle calls the SDK
 * asks for are accepted; onDestroy stops the map's pending answers.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptorFactory;

public class MapView extends View {
    private AMap mMap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.setContext(context);
        setBackgroundColor(Color.rgb(0xE6, 0xEE, 0xE0));
    }

    public AMap getMap() {
        if (mMap == null) {
            mMap = new AMap();
        }
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (mMap != null) {
            mMap.destroy();
        }
    }
}
