/*
 * One province in the city picker. Its name is what the picker shows through getPickerViewText,
 * and citylist nests the cities, each with an arealist of districts, so the picker reads three
 * levels from one tree.
 */
package com.lorvabex.yuedian.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * assets/city.json 中的一个省: 省 -> 市 -> 区
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CitylistBean> citylist;

    public String getName() {
        return name;
    }

    public List<CitylistBean> getCitylist() {
        return citylist;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CitylistBean {

        private String name;
        private List<ArealistBean> arealist;

        public String getName() {
            return name;
        }

        public List<ArealistBean> getArealist() {
            return arealist;
        }

        /**
         * Leaf level: a district has only a name.
         */
        public static class ArealistBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
