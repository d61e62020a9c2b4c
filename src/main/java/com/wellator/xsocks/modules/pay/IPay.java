/*
 * Payment backend contract: init lists purchasable items, buy reports success, release frees
 * resources.
 */
package com.wellator.xsocks.modules.pay;

import android.app.Activity;

import java.util.List;

import rx.Observable;

public interface IPay {

    Observable<List<ItemBean>> init(Activity activity);

    void release();

    Observable<Boolean> buy (String sku);
}
