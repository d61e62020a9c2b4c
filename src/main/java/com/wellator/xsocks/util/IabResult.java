/*
 * Wraps a response code. Only 0 counts as success; any other value, such as 3, is a failure.
 */
package com.wellator.xsocks.util;

public class IabResult {
    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
