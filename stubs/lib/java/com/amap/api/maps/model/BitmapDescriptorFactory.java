/*
 * Stand-in for the AMap 3D map SDK's BitmapDescriptorFactory: wraps bitmaps, and getContext()
 * returns the application context the SDK runs in (that of the last map view made).
 */
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapDescriptorFactory {
    private static Context sContext;

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }
}
