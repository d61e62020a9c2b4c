package com.wellator.xsocks.modules.vpnservice;

import com.wellator.xsocks.bean.StringResponse;
import com.wellator.xsocks.net.XSubscribe;

class MainActivity$4$1 extends XSubscribe<StringResponse<StringResponse.UpdateFlowBean>> {
    final MainActivity$4 outer;

    MainActivity$4$1(MainActivity$4 outer) {
        this.outer = outer;
    }

    @Override
    public void onError(Throwable t) {
    }
}
