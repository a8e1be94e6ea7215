/*
 * RelativeLayout whose height is measured from the width constraint, so a cell given a width of
 * exactly 300 px is also exactly 300 px tall. Only onMeasure changes.
 */
package cn.ralvotra.android.view.picselect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // height follows the width spec, keeping the layout square
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are laid out under this square spec as well, so their measured sizes match the
        // square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }


}
