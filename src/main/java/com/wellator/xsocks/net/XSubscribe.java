/*
 * An Rx Subscriber whose callbacks all do nothing, so any results and errors are dropped.
 */
package com.wellator.xsocks.net;

import rx.Subscriber;

public class XSubscribe<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
