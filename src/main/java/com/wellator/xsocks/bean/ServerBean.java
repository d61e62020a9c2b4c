/*
 * Server list reply: data holds one DataBean per server, with id, name, server and port all kept
 * as strings. Both classes implement Serializable, so a whole list can be passed as one object,
 * for example in an Intent extra.
 */
package com.wellator.xsocks.bean;

import java.io.Serializable;
import java.util.List;

public class ServerBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String server;
        private String port;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getServer() {
            return server;
        }

        public String getPort() {
            return port;
        }
    }
}
