/*
 * Reads one styled attribute from a Context as a color, a boolean or a drawable, and every method
 * uses the same steps: wrap the attribute id in a one-element array, get a TypedArray from the
 * context, read index 0 with a fallback, then recycle the array before returning the value.
 */
package cn.ralvotra.android.view.picselect.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class AttrsUtils {


    public static int getTypeValueColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        int[] attribute = new int[]{attr};
        TypedArray array = context.obtainStyledAttributes(typedValue.resourceId, attribute);
        // An attribute that has no value yields -1, which as an ARGB int is 0xFFFFFFFF, opaque
        // white.
        int color = array.getColor(0, -1);
        array.recycle();
        return color;
    }

    public static boolean getTypeValueBoolean(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        int[] attribute = new int[]{attr};
        TypedArray array = context.obtainStyledAttributes(typedValue.resourceId, attribute);
        boolean result = array.getBoolean(0, false);
        array.recycle();
        return result;
    }

    public static Drawable getTypeValuePopWindowImg(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        int[] attribute = new int[]{attr};
        TypedArray array = context.obtainStyledAttributes(typedValue.resourceId, attribute);
        // May be null when the attribute has no drawable, so callers must handle null.
        Drawable icon = array.getDrawable(0);
        array.recycle();
        return icon;
    }
}
