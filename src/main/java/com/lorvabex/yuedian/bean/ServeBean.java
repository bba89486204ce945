/*
 * Parses the service and interest catalogue: data holds one DataBean per category, each with its
 * ServiceItemBean entries. The selected flag on each category is screen state kept beside the
 * parsed data, while XzFlag on each item comes from the server.
 */
package com.lorvabex.yuedian.bean;

import java.util.List;

/**
 * 服务/兴趣的分类目录: 每个分类带它的服务项, XzFlag 为 "1" 表示用户已选.
 */
public class ServeBean {

    private String msg;
    private String state;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ServiceType;
        private String ServiceTypeImg;
        private List<ServiceItemBean> ServiceItem;
        /** 界面上的选中状态, 应答里没有 */
        private boolean selected;

        public String getServiceType() {
            return ServiceType;
        }

        /**
         * The only setter among the category's server fields; it lets a caller relabel a category
         * after parsing.
         */
        public void setServiceType(String ServiceType) {
            this.ServiceType = ServiceType;
        }

        public String getServiceTypeImg() {
            return ServiceTypeImg;
        }

        public List<ServiceItemBean> getServiceItem() {
            return ServiceItem;
        }

        /**
         * False after parsing; only setSelected changes it.
         */
        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public static class ServiceItemBean {
            private String ServiceItemNo;
            private String ServiceItemName;
            private String ServiceImg;
            /**
             * A String, so a check for chosen items compares it with "1" using equals rather than
             * as a number.
             */
            private String XzFlag;
            /** 用户自己的服务才有价格和单位 */
            private String Price;
            /**
             * Like Price, null for catalogue items that are not the user's own, so a caller shows
             * them only when present.
             */
            private String Unit;

            public String getServiceItemNo() {
                return ServiceItemNo;
            }

            public String getServiceItemName() {
                return ServiceItemName;
            }

            public String getServiceImg() {
                return ServiceImg;
            }

            public String getXzFlag() {
                return XzFlag;
            }

            public String getPrice() {
                return Price;
            }

            public String getUnit() {
                return Unit;
            }
        }
    }
}
