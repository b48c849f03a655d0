/*
 * Nested reply for the region picker. The top object holds the status code and message, and data
 * goes down three levels, from province to city to district, with each level holding a list of the
 * next.
 */
package com.telnetia.simoo.model.response;

import java.util.List;

/**
 * 省、市、区三级行政区划：code 为 200 时 data 为省份列表。
 */
public class CityListBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data field, so check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 省份
     */
    public static class DataBean {
        private int id;
        private String name;
        /**
         * Cities of this province; the getter hands back the stored list itself, so a caller's
         * edits change this object.
         */
        private List<ChildrenListBeanX> childrenList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenListBeanX> getChildrenList() {
            return childrenList;
        }

        /**
         * 城市
         */
        public static class ChildrenListBeanX {
            private int id;
            private String name;
            private List<ChildrenListBean> childrenList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildrenListBean> getChildrenList() {
                return childrenList;
            }

            /**
             * 区县
             */
            public static class ChildrenListBean {
                /**
                 * The only field at the district level: unlike provinces and cities, districts
                 * carry no id, so they can only be matched by name.
                 */
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
