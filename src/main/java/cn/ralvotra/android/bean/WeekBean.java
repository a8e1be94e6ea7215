/*
 * Pairs a weekday id with the text a picker shows. getPickerViewText returns the name, so the id
 * only travels with the chosen item.
 */
package cn.ralvotra.android.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class WeekBean implements IPickerViewData {
    private int id;
    private String name;

    public WeekBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
