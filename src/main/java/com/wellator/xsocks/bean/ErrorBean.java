/*
 * Reply holder whose nested data object carries a single reset string.
 */
package com.wellator.xsocks.bean;

public class ErrorBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String reset;

        public String getReset() {
            return reset;
        }
    }
}
