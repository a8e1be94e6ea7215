/*
 * Popup with camera, album and cancel entries. Every tap dismisses it first. Camera then reports 0
 * and album reports 1 to the registered listener, while cancel only closes it.
 */
package cn.ralvotra.android.view.picselect.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.ralvotra.android.R;

/**
 * 拍照（0）或从相册选择（1）
 */
public class PhotoPopupWindow extends PopupWindow implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener;

    public PhotoPopupWindow(Context context) {
        // Full width, as tall as its content, and focusable through the last argument, so it takes
        // focus while shown.
        super(LayoutInflater.from(context).inflate(R.layout.layout_photo_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Color 0 is fully transparent, so only the inflated layout is drawn.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.tv_camera).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_album).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Without a listener a tap still closes the popup.
        if (mOnItemClickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_camera:
                mOnItemClickListener.onItemClick(0);
                break;
            case R.id.tv_album:
                mOnItemClickListener.onItemClick(1);
                break;
            default:
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
