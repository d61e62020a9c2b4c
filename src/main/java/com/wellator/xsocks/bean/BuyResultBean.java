/*
 * Reply holder for a purchase call, carrying only an errno string.
 */
package com.wellator.xsocks.bean;

public class BuyResultBean {
    private String errno;

    public String getErrno() {
        return errno;
    }
}
