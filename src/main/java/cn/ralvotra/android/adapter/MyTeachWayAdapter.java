/*
 * Renders a teaching-method list in which each row is an empty placeholder, a teacher row (method
 * 0) or a student row (method 1), chosen from the item's method value. Teacher and student rows
 * embed a TextureMapView with controls and gestures off, centred on the item's stored location;
 * teacher rows also draw a service-area circle tracked in mCircles. Every bound map is kept in
 * mMapViews and gets lifecycle calls only when the host forwards onResume, onPause,
 * onSaveInstanceState and onDestroy, and setActivitySavedInstanceState should be called before
 * rows bind. Button clicks reach an optional listener with the row's position at click time.
 */
package cn.ralvotra.android.adapter;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.bean.TeachWayBean;
import cn.ralvotra.android.view.adapter.XRvStatusAdapter;
import cn.ralvotra.android.view.adapter.xutil.XRvViewHolder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MyTeachWayAdapter extends XRvStatusAdapter<TeachWayBean> {
    /**
     * Passed to each map view's onCreate on every teacher or student bind; it stays null unless
     * setActivitySavedInstanceState is called first.
     */
    private Bundle mActivitySavedInstanceState;

    /**
     * Row view types are returned by getItemViewTypeToStatus, turned into layouts by
     * getItemLayoutToStatus and switched on again when binding, so the three places must stay in
     * step.
     */
    public static final int ITEM_EMPTY = 11;
    public static final int ITEM_TEACHER = 22, ITEM_STUDENT = 33;
    /**
     * Optional: every click handler checks it for null, so clicks do nothing until a listener is
     * set.
     */
    private OnMyTeachWayAdapterListener mOnMyTeachWayAdapterListener;
    /**
     * The map view from the most recently bound teacher or student row, whose state is saved.
     */
    private TextureMapView mMapView;
    /**
     * Every map view a teacher or student row has bound. The lifecycle methods below reach them all.
     */
    private final Set<TextureMapView> mMapViews = new HashSet<>();
    /**
     * The service-area circle on each teacher row's map. A map's circle is removed before a new one
     * is added and when its row is recycled, so binds do not stack circles.
     */
    private final Map<TextureMapView, Circle> mCircles = new HashMap<>();

    public MyTeachWayAdapter() {
    }

    public void setActivitySavedInstanceState(Bundle activitySavedInstanceState) {
        mActivitySavedInstanceState = activitySavedInstanceState;
    }

    public void setOnMyTeachWayAdapterListener(OnMyTeachWayAdapterListener onMyTeachWayAdapterListener) {
        mOnMyTeachWayAdapterListener = onMyTeachWayAdapterListener;
    }

    @Override
    protected TeachWayBean initStatusLayout() {
        return new TeachWayBean();
    }

    @Override
    public int getItemViewTypeToStatus(int position) {
        // Positions outside the list, and method values other than null, 0 or 1, fall through to
        // the base class's view type.
        if (position >= 0 && position < getItemCount()) {
            if (getItem(position).getData().getMethod() == null) {
                return ITEM_EMPTY;
            } else if (getItem(position).getData().getMethod() == 0) {
                return ITEM_TEACHER;
            } else if (getItem(position).getData().getMethod() == 1) {
                return ITEM_STUDENT;
            }
        }
        return super.getItemViewTypeToStatus(position);
    }

    @Override
    protected void onBindViewHolderToStatus(final XRvViewHolder holder, int position) {
        // One listener per bind serves every button in the row and dispatches on the clicked
        // view's id; the position is read from the holder when clicked, so it follows the row if
        // items move after binding.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_click_setting:
                        if (mOnMyTeachWayAdapterListener != null)
                            mOnMyTeachWayAdapterListener.onSetting();
                        break;
                    case R.id.imtwt_bt:
                        if (mOnMyTeachWayAdapterListener != null)
                            mOnMyTeachWayAdapterListener.onTeacherUpdate(holder.getAdapterPosition());
                        break;
                    case R.id.imtws_bt:
                        if (mOnMyTeachWayAdapterListener != null)
                            mOnMyTeachWayAdapterListener.onStudentUpdate(holder.getAdapterPosition());
                        break;
                    default:
                        break;
                }
            }
        };
        // The view type is recomputed here so each case touches only the views present in that
        // type's layout.
        switch (getItemViewTypeToStatus(position)) {
            case ITEM_EMPTY:
                holder.getView(R.id.tv_click_setting).setOnClickListener(onClickListener);
                break;
            case ITEM_TEACHER:
                TextView methodContent = holder.getView(R.id.imtwt_method_content);
                TextView curriculumContent = holder.getView(R.id.imtwt_curriculum_content);
                TextView distanceContent = holder.getView(R.id.imtwt_distance_content);
                TextView rangeContent = holder.getView(R.id.imtwt_range_content);
                holder.getView(R.id.imtwt_bt).setOnClickListener(onClickListener);
                // onCreate runs on every bind of this row, including rebinds of a recycled holder,
                // while the set keeps each map only once however often it binds.
                mMapView = holder.getView(R.id.imtwt_mapview);
                mMapViews.add(mMapView);
                mMapView.onCreate(mActivitySavedInstanceState);
                AMap aMap = mMapView.getMap();
                aMap.getUiSettings().setScaleControlsEnabled(false);//比例尺
                aMap.getUiSettings().setZoomControlsEnabled(false);//缩放
                aMap.getUiSettings().setZoomGesturesEnabled(false);//滑动缩放
                // Turning all gestures off leaves a static map; the individual flags set just
                // before have the same effect.
                aMap.getUiSettings().setAllGesturesEnabled(false);//全部动作
                aMap.getUiSettings().setGestureScaleByMapCenter(true);//缩放中心为中心
                if (getItem(position).getData().getCenter_address_location() != null) {
                    LatLng latLng = new LatLng(getItem(position).getData().getCenter_address_location().getLatitude(),
                            getItem(position).getData().getCenter_address_location().getLongitude());
                    // Each kilometre of max_metter beyond the first lowers the zoom by a quarter
                    // level from 14: 1000 gives 14, 5000 gives 14 - (5 - 1) * 0.25 = 13, and 9000
                    // gives 12. Dividing by 1000f keeps the step fractional.
                    float zoom = 14 - (getItem(position).getData().getMax_metter() / 1000f - 1) * 0.25f;
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(latLng, zoom, 0, 0)
                    ), null);
                    // Any exception from removing this map's previous circle is printed and
                    // ignored, so the bind goes on.
                    try {
                        if (mCircles.get(mMapView) != null)
                            mCircles.get(mMapView).remove();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The new circle is stored under this map view so the next bind, a recycle or
                    // onDestroy can remove it. It shares the camera's centre and its radius is
                    // half of max_metter, e.g. 2500 for 5000.
                    mCircles.put(mMapView, aMap.addCircle(new CircleOptions().center(latLng)
                            .radius(getItem(position).getData().getMax_metter() / 2)
                            .fillColor(ContextCompat.getColor(methodContent.getContext(), R.color.color_26734e60))
                            .strokeColor(ContextCompat.getColor(methodContent.getContext(), R.color.color_734E60))
                            .strokeWidth(1)));
                } else {
                    // Without a location only the zoom is set, so the map keeps whatever centre it
                    // had.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
                }
                methodContent.setText("教师上门");
                curriculumContent.setText(getItem(position).getData().getLession_interval() + "分钟");
                distanceContent.setText(getItem(position).getData().getMax_commute_time() + "分钟");
                // The range line joins the city with its spaces stripped, the centre address, a
                // fixed suffix, and max_metter divided by 1000 before the km unit.
                rangeContent.setText(getItem(position).getData().getCity().replace(" ", "")
                        + getItem(position).getData().getCenter_address() + "周边"
                        + (getItem(position).getData().getMax_metter() / 1000) + "km");
                break;
            case ITEM_STUDENT:
                methodContent = holder.getView(R.id.imtws_method_content);
                curriculumContent = holder.getView(R.id.imtws_curriculum_content);
                rangeContent = holder.getView(R.id.imtws_range_content);
                holder.getView(R.id.imtws_bt).setOnClickListener(onClickListener);
                // Student rows draw no circle, so any circle left on this row's own map is cleared
                // first; other rows' maps keep theirs.
                try {
                    if (mCircles.get(holder.getView(R.id.imtws_mapview)) != null)
                        mCircles.remove(holder.getView(R.id.imtws_mapview)).remove();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mMapView = holder.getView(R.id.imtws_mapview);
                mMapViews.add(mMapView);
                mMapView.onCreate(mActivitySavedInstanceState);
                aMap = mMapView.getMap();
                aMap.getUiSettings().setScaleControlsEnabled(false);
                aMap.getUiSettings().setZoomControlsEnabled(false);
                aMap.getUiSettings().setAllGesturesEnabled(false);
                aMap.getUiSettings().setGestureScaleByMapCenter(true);
                aMap.getUiSettings().setZoomGesturesEnabled(false);
                // Student rows centre on the item's own address location at a fixed zoom of 14,
                // unlike teacher rows, whose zoom depends on the range.
                if (getItem(position).getData().getAddress_location() != null) {
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(new LatLng(
                                    getItem(position).getData().getAddress_location().getLatitude(),
                                    getItem(position).getData().getAddress_location().getLongitude()), 14, 0, 0)
                    ), null);
                } else {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
                }
                methodContent.setText("学生上门");
                curriculumContent.setText(getItem(position).getData().getLession_interval() + "分钟");
                // The range line is the city with spaces stripped followed by the address, with no
                // distance part.
                rangeContent.setText(getItem(position).getData().getCity().replace(" ", "") + getItem(position).getData().getAddress());
                break;
            default:
                break;
        }
    }

    /**
     * Forwards activity state to the most recently bound map view. This does nothing if no map row
     * has bound yet.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (mMapView != null)
            mMapView.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Forwards resume to every bound map view.
     */
    public void onResume() {
        for (TextureMapView mapView : mMapViews)
            mapView.onResume();
    }

    /**
     * Forwards pause to every bound map view.
     */
    public void onPause() {
        for (TextureMapView mapView : mMapViews)
            mapView.onPause();
    }

    /**
     * Every bound map view is destroyed, and its circle removed.
     */
    public void onDestroy() {
        for (TextureMapView mapView : mMapViews) {
            mapView.onDestroy();
            if (mCircles.get(mapView) != null) {
                mCircles.get(mapView).remove();
            }
        }
    }

    /**
     * A recycled teacher row's circle leaves its map, so the map shows none until it is bound again.
     */
    @Override
    public void onViewRecycled(XRvViewHolder holder) {
        super.onViewRecycled(holder);
        // The lookup uses the teacher map id. Other rows yield null from findViewById, and because
        // no null key is ever stored, the remove finds nothing for them.
        Circle circle = mCircles.remove(holder.itemView.findViewById(R.id.imtwt_mapview));
        if (circle != null)
            circle.remove();
    }

    @Override
    public int getItemLayoutToStatus(int itemType) {
        // Each view type picks its own layout; any other type gets item_empty.
        switch (itemType) {
            case ITEM_EMPTY:
                return R.layout.item_my_teach_way_empty;
            case ITEM_TEACHER:
                return R.layout.item_my_teach_way_teacher;
            case ITEM_STUDENT:
                return R.layout.item_my_teach_way_student;
            default:
                return R.layout.item_empty;
        }
    }

    /**
     * onSetting comes from the empty row's setting text, and onTeacherUpdate and onStudentUpdate
     * from the update button of the matching row, each with the holder's adapter position at click
     * time.
     */
    public interface OnMyTeachWayAdapterListener {
        void onSetting();

        void onTeacherUpdate(int position);

        void onStudentUpdate(int position);
    }
}
