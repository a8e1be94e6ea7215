/*
 * Stand-in for the AMap location SDK's AMapLocation (a location fix), written from the app's calls.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(String provider) {
        super(provider);
    }
}
