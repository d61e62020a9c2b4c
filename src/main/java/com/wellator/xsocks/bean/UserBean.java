/*
 * Account reply: a code string plus a DataBean with total, left and used amounts, the user, and
 * create_at and last_logined values. All are kept as strings, so callers must parse any number
 * themselves.
 */
package com.wellator.xsocks.bean;

public class UserBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total;
        private String left;
        private String used;
        private String user;
        /**
         * XApp's plain Gson maps keys to field names exactly as written, so these underscore names
         * must match the reply's keys.
         */
        private String create_at;
        private String last_logined;

        public String getTotal() {
            return total;
        }

        public String getLeft() {
            return left;
        }

        public String getUsed() {
            return used;
        }

        public String getUser() {
            return user;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getLast_logined() {
            return last_logined;
        }
    }
}
