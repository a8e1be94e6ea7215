/*
 * Shows a list of strings in a popup and reports which row the user tapped. The popup inflates
 * popup_map, puts a vertical list in rv_map, and feeds that list through a private adapter. A row
 * tap goes from the adapter's listener to the popup's own listener, and then the popup closes.
 * setDataList supplies the rows, so positions handed to the listener index into the last list
 * given there.
 */
package cn.ralvotra.android.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.adapter.XRvPureDataAdapter;
import cn.ralvotra.android.view.adapter.xutil.XRvViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MapPopup extends BasePopupWindow {
    private final SortAdapter mAdapter;
    private MapPopup.OnItemClickListener mOnItemClickListener;
    private List<String> mapList;

    public MapPopup(Context context) {
        super(context);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_map);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        mAdapter = new SortAdapter();
        recyclerView.setAdapter(mAdapter);

        // Passes the adapter's callback on to the outside listener. That listener is optional, but
        // dismiss runs on every tap either way.
        mAdapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(view, position);
                }
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(MapPopup.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 设置数据
     */
    public void setDataList(List<String> mapList) {
        // The popup keeps the caller's list itself, so the positions reported by onItemClick refer
        // to that same list object.
        this.mapList = mapList;
        mAdapter.setDatas(this.mapList);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_map);
    }

    /**
     * Binds each string to imssp_tv and handles taps on that view. Its tap handler calls
     * itemClickListener with no check, because the enclosing constructor always sets that listener
     * before setDataList can supply any rows.
     */
    private static class SortAdapter extends XRvPureDataAdapter<String> {

        private OnItemClickListener itemClickListener;

        @Override
        public void onBindViewHolder(XRvViewHolder holder, final int position) {
            holder.setText(R.id.imssp_tv, getItem(position));
            holder.setOnClickListener(R.id.imssp_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured when the row was bound.
                    itemClickListener.OnItemClick(v, position);
                }
            });
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.itemClickListener = onItemClickListener;
        }

        @Override
        protected int getItemLayout(int itemType) {
            return R.layout.item_my_student_sort_popup;
        }

        public interface OnItemClickListener {
            void OnItemClick(View view, int position);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
