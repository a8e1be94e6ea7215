/*
 * Stand-in for razerdp's BasePopup 2.x (the android.support line with onCreateContentView), which
 * no registry serves any more: a small popup base on android.widget.PopupWindow. Written from the
 * app's calls.
 */
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context mContext;
    private final View mContentView;
    private final PopupWindow mPopupWindow;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void showPopupWindow(View anchorView) {
        mPopupWindow.showAsDropDown(anchorView);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
