/*
 * Models the province list: each province has a name and a list of cities, and each city has a
 * name and a list of area names. The picker shows the province name through IPickerViewData.
 */
package com.jalmevik.yuelove.data;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * A province of assets/province.json with its cities.
 */
public class JsonBean implements IPickerViewData {
    private String name;
    /**
     * The field is named city while its accessors say CityList. A mapper that matches fields by
     * name expects the key city.
     */
    private List<City> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCityList() {
        return city;
    }

    public void setCityList(List<City> city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * City is static, so it can be created without a JsonBean instance.
     */
    public static class City {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * area is null until it is set.
         */
        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
