/*
 * A Serializable holder for a list of DataBean entries, each giving four strings through getters
 * only. With no setters or constructors here, each field stays null unless something outside fills
 * it, and getData returns null when no list was set.
 */
package com.wellator.xsocks.bean;

import java.io.Serializable;
import java.util.List;

public class BuyBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String gq;
        private String add;
        private String price;
        private String charge_list;

        public String getGq() {
            return gq;
        }

        public String getAdd() {
            return add;
        }

        public String getPrice() {
            return price;
        }

        public String getCharge_list() {
            return charge_list;
        }
    }
}
