/*
 * Shows a focusable popup list of SelectMoreItemBean items anchored below a view and reports the
 * picked item to a listener. The constructor inflates the layout, builds the adapter over
 * mItemList through onCreateAdapter, and wires the click, menu-key and dismiss handlers. addItems
 * replaces the list contents and refreshes the adapter, and showAsDropDown measures the content to
 * place it. Choosing an item calls selected and then dismisses, and every dismissal, including one
 * after a selection, calls onTouchOutside.
 */
package cn.ralvotra.android.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.ralvotra.android.R;
import cn.ralvotra.android.adapter.SelectMoreAdp;
import cn.ralvotra.android.bean.SelectMoreItemBean;

import java.util.ArrayList;
import java.util.List;

public class SelectMore {

    private PopupWindow mPopupWindow;
    private BaseAdapter mAdapter;
    private Context mContext;
    private ArrayList<SelectMoreItemBean> mItemList;
    private ListView mListView;

    public SelectMore(Context context) {
        mContext = context;
        mItemList = new ArrayList<>();
        // 布局填充
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_more, null);
        // Focusable in touch mode so the content view can receive the menu key handled below.
        view.setFocusableInTouchMode(true);
        // Called from the constructor, so a subclass override runs before that subclass's own
        // fields are set; the same mItemList passed here is later changed in place by addItems.
        mAdapter = onCreateAdapter(context, mItemList);
        mListView = view.findViewById(R.id.lv_menu);
        mListView.setAdapter(mAdapter);
        // 点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectMoreItemBean bean = (SelectMoreItemBean) mAdapter.getItem(position);
                if (mListener != null)
                    mListener.selected(view, bean, position);
                // Dismissing here also fires the OnDismissListener, so onTouchOutside follows
                // selected.
                mPopupWindow.dismiss();
            }
        });
        // 拦截菜单键
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // The last argument makes the popup focusable, which lets it take key events; together
        // with setOutsideTouchable, a touch outside closes it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true); // 设置外部触摸生效
        // 外部触摸消失事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null) {
                    mListener.onTouchOutside();
                }
            }
        });
    }

    protected BaseAdapter onCreateAdapter(Context context, ArrayList<SelectMoreItemBean> items) {
        return new SelectMoreAdp(context, items);
    }

    public void addItems(List<SelectMoreItemBean> items) {
        // A null list keeps the current items but still refreshes; otherwise all old items are
        // replaced.
        if (items != null) {
            mItemList.clear();
            for (SelectMoreItemBean item : items) {
                mItemList.add(item);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void showAsDropDown(View anchor) {
        // Measures the content with no size limit so that its width is known before the popup is
        // shown.
        mPopupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredWidth = mPopupWindow.getContentView().getMeasuredWidth();
        int px = measuredWidth - DeviceUtils.dp2px(mContext, 40 + 5);
        int yOffset = DeviceUtils.dp2px(mContext, 15);
        // The x offset reduces to -45dp (-w + w - 45dp), so the popup sits 45dp left of the
        // anchor's left edge and 15dp below the anchor.
        mPopupWindow.showAsDropDown(anchor, -measuredWidth + px, yOffset);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private OnItemSelectedListener mListener;

    /**
     * Only one listener is held; a later call replaces it, and passing null turns the callbacks
     * off.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public interface OnItemSelectedListener {
        void selected(View view, SelectMoreItemBean bean, int position);

        void onTouchOutside();

    }
}
