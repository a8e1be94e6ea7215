/*
 * Stand-in for the AMap 3D map SDK's Circle (a circle shown on a map): keeps its options; remove()
 * takes it off the map that holds it.
 */
package com.amap.api.maps.model;

import java.util.List;

public class Circle {
    private final CircleOptions mOptions;
    private final List<Circle> mShapes;

    public Circle(CircleOptions options, List<Circle> shapes) {
        mOptions = options;
        mShapes = shapes;
    }

    public LatLng getCenter() {
        return mOptions.center;
    }

    public double getRadius() {
        return mOptions.radius;
    }

    public void remove() {
        mShapes.remove(this);
    }
}
