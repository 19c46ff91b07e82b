/*
 * Reply listing stores, each with an id, a full name, nameabbr, an address, a telephone number, a
 * province and a city. The province and city fields mirror the filters in
 * QueryAllCarStoresRequestBean.
 */
package com.tencent.carwaiter.bean.response;

import java.util.List;

public class AllCarStoresResponseBean extends BaseResponseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String nameabbr;
        private String detailedaddress;
        /**
         * Held as a long, so a number with a plus sign or separators cannot be stored, and a
         * leading zero is lost; for example, the text 010123 would read back as 10123.
         */
        private long telephone;
        /**
         * Province and city have getters but no setters, so within these files they are only read.
         */
        private String province;
        private String city;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameabbr() {
            return nameabbr;
        }

        public void setNameabbr(String nameabbr) {
            this.nameabbr = nameabbr;
        }

        public String getDetailedaddress() {
            return detailedaddress;
        }

        public void setDetailedaddress(String detailedaddress) {
            this.detailedaddress = detailedaddress;
        }

        public long getTelephone() {
            return telephone;
        }

        public void setTelephone(long telephone) {
            this.telephone = telephone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
