/*
 * Holds one province for a city picker: its name and its cities, each with a list of district
 * names. Both levels return their name from toString for display.
 */
package com.telnetia.simoo.model;

import java.util.List;

/**
 * 城市选择器的一列数据：省份及其下的城市(城市带区县名)。选择器按 toString 显示名称。
 */
public class CityListM {

    private String name;
    private List<CityBean> cityList;

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * One city under the province; a null name makes toString return null.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
