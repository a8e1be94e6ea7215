/*
 * Pairs a numeric level id with the text a picker shows. getPickerViewText returns only the name,
 * so the id is never displayed and travels with the chosen item.
 */
package cn.ralvotra.android.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class TeacherLevelBean implements IPickerViewData {
    private int id;
    private String name;

    public TeacherLevelBean(int id, String name) {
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
