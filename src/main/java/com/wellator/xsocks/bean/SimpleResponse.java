/*
 * Minimal reply holder carrying just an errno string.
 */
package com.wellator.xsocks.bean;

public class SimpleResponse {
    private String errno;

    public String getErrno() {
        return errno;
    }
}
