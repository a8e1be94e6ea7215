/*
 * Picker with up to three independent option wheels. setNPicker gives each wheel its own list,
 * hides wheels whose list is null and starts the rest at option1 to option3. Submit reports each
 * wheel's current index through the options listener.
 */
package cn.ralvotra.android.view.pickerview.view;

import android.view.View;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.pickerview.adapter.ArrayWheelAdapter;
import cn.ralvotra.android.view.pickerview.configure.PickerOptions;

import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * 条件选择器：最多三列互不关联的滚轮（options1、options2、options3），确定时回传各列下标
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView mOptions1;
    private final WheelView mOptions2;
    private final WheelView mOptions3;

    public OptionsPickerView(PickerOptions options) {
        super(options, R.layout.pickerview_options);
        mOptions1 = findWheel(R.id.options1);
        mOptions2 = findWheel(R.id.options2);
        mOptions3 = findWheel(R.id.options3);
        mOptions1.setLabel(options.label1);
        mOptions2.setLabel(options.label2);
        mOptions3.setLabel(options.label3);
    }

    /**
     * Fills only the first wheel; the other two are hidden.
     */
    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    /**
     * 不联动的三列；为 null 的列不显示
     */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        setItems(mOptions1, options1Items, mPickerOptions.option1);
        setItems(mOptions2, options2Items, mPickerOptions.option2);
        setItems(mOptions3, options3Items, mPickerOptions.option3);
    }

    private void setItems(WheelView wheel, List<T> items, int selectOption) {
        if (items == null) {
            wheel.setVisibility(View.GONE);
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        // The start option is an index into items, e.g. option1 = 2 with three items starts on the
        // third.
        wheel.setCurrentItem(selectOption);
    }

    private static int selected(WheelView wheel) {
        // A hidden wheel reports 0 rather than whatever index it last held.
        return wheel.getVisibility() == View.VISIBLE ? wheel.getCurrentItem() : 0;
    }

    @Override
    protected void returnData(View clickView) {
        // With no listener set, submit only closes the picker.
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected(mOptions1), selected(mOptions2), selected(mOptions3), clickView);
        }
    }
}
