/*
 * Fluent builder for an options picker: each setter writes one PickerOptions field and returns the
 * builder, and build passes that PickerOptions to a new OptionsPickerView.
 */
package cn.ralvotra.android.view.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import cn.ralvotra.android.view.pickerview.configure.PickerOptions;
import cn.ralvotra.android.view.pickerview.listener.OnOptionsSelectListener;
import cn.ralvotra.android.view.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    /**
     * Shared by reference with every view built here, so e.g. setSelectOptions after build still
     * changes the start index used by that view's next setNPicker.
     */
    private final PickerOptions mPickerOptions;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mPickerOptions = new PickerOptions(context);
        mPickerOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        mPickerOptions.titleText = text;
        return this;
    }

    /**
     * 各列条目文字后面的单位，null 为不显示
     */
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        // Each label reaches its wheel's setLabel when the view is built, so changing labels after
        // build has no effect on that view.
        mPickerOptions.label1 = label1;
        mPickerOptions.label2 = label2;
        mPickerOptions.label3 = label3;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSize) {
        mPickerOptions.contentTextSize = textSize;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        mPickerOptions.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        mPickerOptions.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        mPickerOptions.decorView = decorView;
        return this;
    }

    /**
     * Sets only the first wheel's start index; option2 keeps its previous value, which is 0 if
     * never set.
     */
    public OptionsPickerBuilder setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        return this;
    }

    /**
     * The call site fixes T, e.g. by assigning the result to OptionsPickerView<String>.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mPickerOptions);
    }
}
