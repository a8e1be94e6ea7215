/*
 * A map screen lets the user pick a place and hands it back to the caller as the activity result.
 * Once the location permission is granted, the map shows the user's position, and each time the
 * camera stops, a reverse geocode of its centre fills the main list with nearby POIs. Typing in
 * the search box asks for input tips, which appear in a second list. Picking a tip stores it in
 * mPoiItem and moves the camera, so the next geocode result lists it first. Tapping a main-list
 * row returns that place's title, snippet, coordinates and region text, then closes the screen.
 */
package cn.ralvotra.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.SelectLocationAdp;
import cn.ralvotra.android.adapter.SelectLocationSearchAdapter;
import cn.ralvotra.android.base.BaseAty;
import cn.ralvotra.android.utils.Utils;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.adapter.XRvPureAdapter;
import cn.ralvotra.android.view.dialog.LoadingDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectLocationAty extends BaseAty {
    /**
     * Extra keys of the result intent: LON and LAT carry doubles from the POI's LatLonPoint, and
     * SSQ carries the region text held in mProvinceCityArea.
     */
    public static final String RESPONSE_DATA_TITLE = "response_data_title";
    public static final String RESPONSE_DATA_DES = "response_data_des";
    public static final String RESPONSE_DATA_LON = "response_data_lon";
    public static final String RESPONSE_DATA_LAT = "response_data_lat";
    public static final String RESPONSE_DATA_SSQ = "response_data_ssq";
    @BindView(R.id.asl_user_location)
    TextView aslUserLocation;
    @BindView(R.id.asl_titlebar)
    XAppTitleBar aslTitlebar;
    @BindView(R.id.asl_mapview)
    MapView aslMapview;
    @BindView(R.id.asl_center_view)
    View aslCenterView;
    @BindView(R.id.ams_search_et)
    EditText amsSearchEt;
    @BindView(R.id.asl_rv)
    RecyclerView aslRv;
    @BindView(R.id.asl_search_rv)
    RecyclerView aslSearchRv;
    private SelectLocationAdp mAdapter;
    private SelectLocationSearchAdapter mSearchAdapter;
    private GeocodeSearch mGeocoderSearch;
    private Inputtips mInputTips;//搜索提示
    /**
     * City passed to input-tip queries; it changes only when a location fix carries a non-empty
     * "City" extra.
     */
    private String mLocationCity = "";
    private AMap mMap;
    /**
     * Zoom level used by every camera move on this screen.
     */
    private float mMapZoom = 14;
    private AMapLocationClient mMapLocationClient;
    private LoadingDialog mLoadingDialog;
    /**
     * Place chosen from the search list; every location callback and a cleared search field reset
     * it to null, and while it is set each reverse-geocode result lists it first.
     */
    private PoiItem mPoiItem;//GPS地址 选择地址
    /**
     * Region text that ends up in the result; a chosen tip sets it to that tip's district, and
     * each later reverse-geocode result replaces it.
     */
    private String mProvinceCityArea;

    @Override
    public int layoutResID() {
        return R.layout.activity_select_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aslMapview.onCreate(savedInstanceState);
        // Defers the permission request until the main queue is idle; returning false removes the
        // handler, so the request runs once.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                onConfimPower();
                return false;
            }
        });
    }

    /**
     * 检测权限
     */
    private void onConfimPower() {
        // If permission is denied, the screen finishes without calling setResult, so the caller
        // receives a cancelled result.
        BaseAty.RequestPermissionCallBack callBack = new BaseAty.RequestPermissionCallBack() {
            @Override
            public void granted() {
                showMap();
            }

            @Override
            public void denied() {
                finish();
            }
        };
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, callBack);
    }

    /**
     * 显示地图
     */
    private void showMap() {
        // Zoom buttons are hidden; zoom is always set in code to mMapZoom.
        mMap = aslMapview.getMap();
        mMap.getUiSettings().setZoomControlsEnabled(false);
        showLocation();
        mapListener();
    }

    /**
     * 重新定位
     */
    private void refreshLocation() {
        // The client is built once and reused; each tap on the location label calls startLocation
        // again for one more fix.
        if (null == mMapLocationClient) {
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // With once-location set, each startLocation delivers a single fix and then stops.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(false);
            // Network part of a fix gives up after 8000 ms.
            mLocationOption.setHttpTimeOut(8000);
            mMapLocationClient = new AMapLocationClient(BitmapDescriptorFactory.getContext());
            mMapLocationClient.setLocationOption(mLocationOption);
            mMapLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(final AMapLocation location) {
                    // Closes the dialog opened by the location-label tap, whether or not the fix
                    // succeeded.
                    mLoadingDialog.dismiss();
                    // Drops the searched place so it is not put at the head of the list built for
                    // the new fix.
                    mPoiItem = null;
                    // A zero latitude or longitude counts as a failed fix: the user sees a toast,
                    // and neither the camera nor the list changes.
                    if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()),
                                mMapZoom, 0, 0));
                        // Reverse geocode within 1000 m; the fix is in the map's own coordinates.
                        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000f, GeocodeSearch.AMAP);
                        // The geocode result fills the list through onRegeocodeSearched, which the
                        // camera move below does not wait for.
                        mGeocoderSearch.getFromLocationAsyn(query);
                        mMap.animateCamera(mCameraUpdate, null);
                    } else {
                        Toast.makeText(SelectLocationAty.this, "定位失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        mMapLocationClient.startLocation();
    }

    /**
     * 显示当前位置
     */
    private void showLocation() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        //定位一次，并将视角移动到地图中心点
        myLocationStyle.myLocationType(1);
        // Transparent stroke and fill hide the accuracy circle, so only the custom icon marks the
        // user.
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_location_user)));
        mMap.setMyLocationStyle(myLocationStyle);
        // The built-in button is hidden; the aslUserLocation label triggers refreshLocation
        // instead.
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.setMyLocationEnabled(true);
        mMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                mPoiItem = null;
                if (null != location.getExtras()) {
                    // Only a non-empty city replaces the stored one, so a fix without it keeps the
                    // last known city for search queries.
                    String city = location.getExtras().getString("City");
                    if (!TextUtils.isEmpty(city)) {
                        mLocationCity = city;
                    }
                }
                // zoomTo keeps the current centre and only resets the zoom.
                mMap.moveCamera(CameraUpdateFactory.zoomTo(mMapZoom));
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000f, GeocodeSearch.AMAP);
                mGeocoderSearch.getFromLocationAsyn(query);
            }
        });
    }

    /**
     * 地图监听
     */
    private void mapListener() {
        mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Every stop of the camera, whether a user pan or a code move, reverse-geocodes
                // the new centre within 1000 m.
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude),
                        1000f, GeocodeSearch.AMAP);
                mGeocoderSearch.getFromLocationAsyn(query);
            }
        });
        mGeocoderSearch = new GeocodeSearch(this);
        mGeocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                // A null result, address or POI list returns without touching the list, so the
                // previous entries stay; the status code is not checked.
                if (null == result) {
                    return;
                }
                if (null == result.getRegeocodeAddress()) {
                    return;
                }
                if (null == result.getRegeocodeAddress().getPois()) {
                    return;
                }
                // Scrolls to the top so the first entry, which may be the searched place, is in
                // view.
                aslRv.scrollToPosition(0);
                if (null != mPoiItem) {
                    // Inserts into the result's own list: a chosen tip X with POIs [A, B, C] gives
                    // [X, A, B, C].
                    result.getRegeocodeAddress().getPois().add(0, mPoiItem);
                }
                // Plain concatenation, so province "P", city "C" and district "D" give "PCD".
                mProvinceCityArea = result.getRegeocodeAddress().getProvince()
                        + result.getRegeocodeAddress().getCity()
                        + result.getRegeocodeAddress().getDistrict();
                mAdapter.setDatas(result.getRegeocodeAddress().getPois(), true);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Placeholder query; afterTextChanged sets the real query before each request.
        mInputTips = new Inputtips(this, new InputtipsQuery("", ""));
        mInputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int code) {
                if (code == AMapException.CODE_AMAP_SUCCESS) {
                    // Removes through the iterator so the list can change during the loop; a tip
                    // without a POI id or a point is dropped, because the tap handler builds a
                    // PoiItem from both.
                    for (Iterator<Tip> ite = list.iterator(); ite.hasNext(); ) {
                        Tip o = ite.next();
                        if (TextUtils.isEmpty(o.getPoiID())) {
                            ite.remove();
                            continue;
                        }
                        if (null == o.getPoint()) {
                            ite.remove();
                            continue;
                        }
                    }
                    mSearchAdapter.setDatas(list, true);
                }
                // Runs whatever the status code: if the field was emptied while a request was
                // pending, the late answer is wiped instead of shown.
                if (TextUtils.isEmpty(amsSearchEt.getText().toString())) {
                    //清空选择地址
                    mPoiItem = null;
                    mSearchAdapter.setDatas(new ArrayList<Tip>());
                }

            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        mLoadingDialog = new LoadingDialog(this);
        // One decoration instance draws the vertical dividers in both lists.
        RecyclerView.ItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        aslRv.addItemDecoration(decoration);
        aslRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectLocationAdp();
        aslRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new XRvPureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder vh, int pos) {
                Intent mIntent = new Intent();
                // Each extra is read from the tapped POI; for a prepended search choice, the title
                // is the tip's name and the snippet is its address.
                mIntent.putExtra(RESPONSE_DATA_TITLE, mAdapter.getItem(pos).getTitle());
                mIntent.putExtra(RESPONSE_DATA_DES, mAdapter.getItem(pos).getSnippet());
                mIntent.putExtra(RESPONSE_DATA_LON, mAdapter.getItem(pos).getLatLonPoint().getLongitude());
                mIntent.putExtra(RESPONSE_DATA_LAT, mAdapter.getItem(pos).getLatLonPoint().getLatitude());
                mIntent.putExtra(RESPONSE_DATA_SSQ, mProvinceCityArea);
                // The only path that returns RESULT_OK; back and denied permission leave the
                // default cancelled result.
                setResult(Activity.RESULT_OK, mIntent);
                finish();
            }
        });
        aslSearchRv.addItemDecoration(decoration);
        aslSearchRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchAdapter = new SelectLocationSearchAdapter();
        aslSearchRv.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemClickListener(new XRvPureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder vh, int pos) {
                Tip mTip = mSearchAdapter.getItem(pos);
                if (null != mTip && null != mTip.getPoint()) {
                    // PoiItem takes id, point, title and snippet, so the tip's name becomes the
                    // title and its address the snippet.
                    mPoiItem = new PoiItem(mTip.getPoiID(), mTip.getPoint(), mTip.getName(), mTip.getAddress());
                    mProvinceCityArea = mTip.getDistrict();
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(mTip.getPoint().getLatitude(), mTip.getPoint().getLongitude()),
                            mMapZoom, 0, 0));
                    // Only moves the camera; the POI list is rebuilt when that move's reverse
                    // geocode returns, with mPoiItem put first.
                    mMap.animateCamera(mCameraUpdate, null);
                    // Hides the tip list and keyboard but leaves the typed text in the field.
                    aslSearchRv.setVisibility(View.GONE);
                    Utils.closeKeybord(SelectLocationAty.this);
                }
            }
        });
        aslTitlebar.setLeftIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        aslUserLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown here and dismissed in the location listener when the fix arrives.
                mLoadingDialog.show();
                refreshLocation();
            }
        });
        amsSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit sends a new asynchronous request, and the results arrive in
                // onGetInputtips.
                if (!TextUtils.isEmpty(editable.toString())) {
                    InputtipsQuery inputtipsQuery = new InputtipsQuery(editable.toString(), mLocationCity);
                    inputtipsQuery.setCityLimit(false);//不限制当前城市
                    mInputTips.setQuery(inputtipsQuery);
                    mInputTips.requestInputtipsAsyn();
                    aslSearchRv.setVisibility(View.VISIBLE);
                } else {
                    // Empty text hides the tip list and empties it at once, without waiting for a
                    // response.
                    aslSearchRv.setVisibility(View.GONE);
                    mSearchAdapter.setDatas(new ArrayList<Tip>(), true);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView needs the activity's state and lifecycle calls, which this method and the
        // resume, pause and destroy overrides below pass to it.
        aslMapview.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search list; only a second press, with the list gone, leaves
        // the screen.
        if (aslSearchRv.getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            aslSearchRv.setVisibility(View.GONE);
            mSearchAdapter.setDatas(new ArrayList<Tip>(), true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        aslMapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        aslMapview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        aslMapview.onDestroy();
        // The client exists only if the location label was tapped at least once.
        if (null != mMapLocationClient) {
            mMapLocationClient.onDestroy();
        }
    }

    /**
     * 选择地址
     *
     * @param mActivity
     * @param requestCode
     */
    public static void start(Activity mActivity, int requestCode) {
        // The caller receives the choice in onActivityResult under requestCode, with extras keyed
        // by the RESPONSE_DATA_ constants.
        Intent mIntent = new Intent(mActivity, SelectLocationAty.class);
        mActivity.startActivityForResult(mIntent, requestCode);
    }
}
