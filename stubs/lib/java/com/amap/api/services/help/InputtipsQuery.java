/*
 * Stand-in for the AMap search SDK's InputtipsQuery (a keyword, and the city to rank or limit
 * tips by), written from the app's calls. All the stand-in's places are in one city, so the city
 * changes nothing.
 */
package com.amap.api.services.help;

public class InputtipsQuery {
    private final String mKeyword;
    private final String mCity;
    private boolean mCityLimit;

    public InputtipsQuery(String keyword, String city) {
        mKeyword = keyword;
        mCity = city;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setCityLimit(boolean cityLimit) {
        mCityLimit = cityLimit;
    }
}
