/*
 * Feeds a picker with rows whose text is name. Each City holds its own name and a list of area
 * strings.
 */
package cn.ralvotra.android.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ProvinceBean implements IPickerViewData {

    public String name;
    public List<City> city;


    @Override
    public String getPickerViewText() {
        return name;
    }


    public static class City {

        public String name;
        public List<String> area;

    }
}
