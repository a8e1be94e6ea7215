/*
 * Stand-in for the contrarywind wheel-view library, which no registry serves: a vertical wheel
 * that shows the items of a WheelAdapter around a current index. A drag or fling moves the
 * index, a tap above or below the centre row steps to the tapped row, and the listener hears the
 * index the wheel settles on. Written from the app's calls.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Draws a flat wheel of the adapter's items and moves its index by drag, fling or tap. On release
 * this stub jumps straight to the final row and tells the listener at once, unlike the
 * contrarywind library, which animates the fling's coast and a smooth settle on a curved,
 * three-dimensional wheel.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter mAdapter;
    private int mCurrentItem;
    private boolean mCyclic;
    private String mLabel;
    private boolean mCenterLabel = true;
    private OnItemSelectedListener mOnItemSelectedListener;

    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint();
    private float mItemHeight;

    private final int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private float mDownY;
    private float mLastY;
    private int mDownItem;
    private boolean mDragged;
    private float mOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mCenterPaint.setColor(0xFF2A2A2A);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setColor(0xFFA8A8A8);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(0xFFD5D5D5);
        mDividerPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        setTextSize(16);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, count() - 1));
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int index) {
        mCurrentItem = moved(0, index);
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        mCenterPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        mCenterPaint.setTextSize(px);
        mOuterPaint.setTextSize(px * 0.9f);
        mItemHeight = px * 2.2f;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    public void isCenterLabel(boolean isCenterLabel) {
        mCenterLabel = isCenterLabel;
        invalidate();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    /** The index {@code steps} rows from {@code from}: wrapped on a cyclic wheel, else held at the ends. */
    private int moved(int from, int steps) {
        int count = count();
        if (count == 0) return 0;
        int index = from + steps;
        if (mCyclic) return ((index % count) + count) % count;
        return Math.max(0, Math.min(index, count - 1));
    }

    private String textAt(int index, boolean center) {
        Object item = mAdapter.getItem(index);
        String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        if (mLabel != null && (center || !mCenterLabel)) text += mLabel;
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mDividerPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mDividerPaint);
        int count = count();
        if (count == 0) return;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int index = mCurrentItem + row;
            if (mCyclic) {
                index = moved(0, index);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + row * mItemHeight + mOffset;
            boolean center = row == 0;
            Paint paint = center ? mCenterPaint : mOuterPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(textAt(index, center), x, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                mDownItem = mCurrentItem;
                mDragged = false;
                mOffset = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - mDownY) > mTouchSlop) mDragged = true;
                if (mDragged) {
                    mOffset += event.getY() - mLastY;
                    settle(false);
                    invalidate();
                }
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    // In this stub a fling becomes whole rows at once, with no animated coast. For
                    // example, an upward fling of 1760 px/s with 44 px rows gives 1760 / (44 * 8)
                    // = 5 rows further down the list.
                    int fling = (int) (-mVelocityTracker.getYVelocity() / (mItemHeight * 8));
                    settle(true);
                    mCurrentItem = moved(mCurrentItem, fling);
                } else {
                    mCurrentItem = moved(mCurrentItem, Math.round((event.getY() - getHeight() / 2f) / mItemHeight));
                    performClick();
                }
                endTouch();
                if (mCurrentItem != mDownItem && mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(mCurrentItem);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                break;
            default:
                break;
        }
        return true;
    }

    /** Turns whole rows of drag offset into index steps; on release the rest rounds to the nearest row. */
    private void settle(boolean release) {
        float limit = release ? mItemHeight / 2 : mItemHeight;
        while (mOffset <= -limit && moved(mCurrentItem, 1) != mCurrentItem) {
            mCurrentItem = moved(mCurrentItem, 1);
            mOffset += mItemHeight;
        }
        while (mOffset >= limit && moved(mCurrentItem, -1) != mCurrentItem) {
            mCurrentItem = moved(mCurrentItem, -1);
            mOffset -= mItemHeight;
        }
        if (!mCyclic && ((mCurrentItem == 0 && mOffset > 0) || (mCurrentItem == count() - 1 && mOffset < 0))) {
            mOffset = 0;
        }
    }

    private void endTouch() {
        mOffset = 0;
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        invalidate();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
