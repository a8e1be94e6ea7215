/*
 * Stand-in for the AMap 3D map SDK's BitmapDescriptor (an image for the map), written from the
 * app's calls.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
