/*
 * Holds the errno string returned for a Google charge request.
 */
package com.wellator.xsocks.bean;

public class GoogleChargeResponse {
    private String errno;

    public String getErrno() {
        return errno;
    }
}
