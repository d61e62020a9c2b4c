/*
 * Reply holder for a proxy call, exposing only its errno string.
 */
package com.wellator.xsocks.bean;

public class ProxyBean {
    private String errno;

    public String getErrno() {
        return errno;
    }
}
