/*
 * Callback base whose subclasses must implement coded failure and single-result success, while the
 * progress and other overloads do nothing by default.
 */
package com.wellator.xsocks.i;

public abstract class BaseCallBack {
    public abstract void failed(int errorCode, Object errorMsg);

    public abstract void success(Object sucObj);

    public void success() {

    }

    public void progress(long position, long total, Object obj) {

    }

    public void success(Object... obj) {

    }

    public void failed(Object errorMsg) {

    }
}
