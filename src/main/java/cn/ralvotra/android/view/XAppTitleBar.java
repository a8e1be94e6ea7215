/*
 * Builds a title bar from a bundled layout holding a left icon, a centred title and a right-hand
 * text, configured once from XML attributes in the four-argument constructor. The other
 * constructors all funnel into it, and the setters afterwards only change text, visibility and
 * click handling on the three cached child views. The left icon can be bound either to an
 * arbitrary listener or to an activity's back navigation.
 */
package cn.ralvotra.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvotra.android.R;

public class XAppTitleBar extends FrameLayout {

    private TextView mRightTxt;
    private TextView mTitleTitle;
    private ImageView mLeftIv;

    public XAppTitleBar(Context context) {
        this(context, null);
    }

    public XAppTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XAppTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public XAppTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Indices into the XAppTitleBar styleable
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XAppTitleBar);
        String title = a.getString(R.styleable.XAppTitleBar_titleText);
        // A tint of 0 means no tint is applied; the title color defaults to black when its
        // attribute is absent.
        int tint = a.getResourceId(R.styleable.XAppTitleBar_barTint, 0);
        int titleColor =
                a.getResourceId(R.styleable.XAppTitleBar_titleTextColorRes, android.R.color.black);
        boolean canGoBack = a.getBoolean(R.styleable.XAppTitleBar_canGoBack, true);
        Drawable drawable = a.getDrawable(R.styleable.XAppTitleBar_leftDrawable);
        // Every value is read before recycling, since the TypedArray must not be touched
        // afterwards.
        a.recycle();

        // Inflating with attachToRoot true adds the layout's views directly under this bar, so the
        // lookups below search this view's own children.
        LayoutInflater.from(context).inflate(R.layout.layout_app_title_bar, this, true);
        mLeftIv = (ImageView) findViewById(R.id.latb_iv);
        mTitleTitle = (TextView) findViewById(R.id.latb_title);
        mRightTxt = (TextView) findViewById(R.id.latb_left_txt);

        mTitleTitle.setText(title);
        mTitleTitle.setTextColor(ContextCompat.getColor(context, titleColor));
        if (drawable != null) mLeftIv.setImageDrawable(drawable);
        // With no attributes, the back icon is shown untinted, because canGoBack defaults to true
        // and tint stays 0.
        if (canGoBack) {
            if (tint != 0) {
                mLeftIv.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context,
                        tint)));
            }
        } else mLeftIv.setWillNotDraw(true);

        // This runs after the superclass constructor, so it replaces any background given through
        // the view's attributes.
        setBackgroundResource(R.color.color_white);
    }

    public void setRightTxt(String txt) {
        mRightTxt.setText(txt);
    }

    public void setRightTxtClickListener(OnClickListener listener) {
        mRightTxt.setOnClickListener(listener);
    }

    public void setTitleTxt(String title) {
        mTitleTitle.setText(title);
    }

    public String getTitleTxt() {
        return mTitleTitle.getText()
                .toString();
    }

    public void setLeftIvGone() {
        mLeftIv.setVisibility(GONE);
    }

    public void setLeftIvClickListener(OnClickListener listener) {
        mLeftIv.setOnClickListener(listener);
    }

    /**
     * Clicking the icon delegates to the activity's normal back handling.
     */
    public void setLeftIvClickListener(final Activity activity) {

        mLeftIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
    }
}
