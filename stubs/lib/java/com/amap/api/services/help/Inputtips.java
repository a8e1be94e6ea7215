/*
 * Stand-in for the AMap search SDK's Inputtips, which asks a web service: the tips are the places
 * of StandInCity's list whose name or address contains the keyword, in the list's order. They
 * come to the listener on the main looper, with the success code.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.StandInCity;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private InputtipsQuery mQuery;
    private InputtipsListener mListener;

    public Inputtips(Context context, InputtipsQuery query) {
        mQuery = query;
    }

    public void setQuery(InputtipsQuery query) {
        mQuery = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        mListener = listener;
    }

    public void requestInputtipsAsyn() {
        String keyword = mQuery.getKeyword();
        final List<Tip> tips = new ArrayList<>();
        for (Object[] place : StandInCity.PLACES) {
            String name = (String) place[1];
            String address = (String) place[2];
            if (TextUtils.isEmpty(keyword) || !(name.contains(keyword) || address.contains(keyword))) {
                continue;
            }
            tips.add(new Tip((String) place[0], new LatLonPoint((Double) place[4], (Double) place[5]), name, address,
                    StandInCity.PROVINCE + StandInCity.CITY + place[3]));
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }
}
