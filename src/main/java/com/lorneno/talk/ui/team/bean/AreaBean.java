/*
 * A serializable area entry that holds its name and a list of nested city entries. It implements
 * IPickerViewData, so a picker can show areas by name.
 */
package com.lorneno.talk.ui.team.bean;

import java.io.Serializable;
import java.util.List;

import com.contrarywind.interfaces.IPickerViewData;

public class AreaBean implements Serializable, IPickerViewData {

    private String name;
    private List<CityBean> city;

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same name as getName, which is the label the picker shows for this entry.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Holds only a city name and, unlike the outer class, does not implement IPickerViewData.
     */
    public static class CityBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
