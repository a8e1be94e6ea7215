/*
 * Both constructors only forward to AppCompatEditText, so the class adds no behavior and exists as
 * its own type for layouts.
 */
package cn.ralvotra.android.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 确认码输入框（位数与键盘类型由布局设置）
 */
public class VerificationCodeEditText extends AppCompatEditText {

    public VerificationCodeEditText(Context context) {
        super(context);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
