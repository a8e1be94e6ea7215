/*
 * Stand-in for the AMap search SDK's GeocodeResult (an address-to-point answer). The app asks only
 * for point-to-address answers, so the stand-in never makes one.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
