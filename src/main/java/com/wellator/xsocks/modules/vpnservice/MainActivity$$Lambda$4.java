package com.wellator.xsocks.modules.vpnservice;

import android.view.View;

final class MainActivity$$Lambda$4 implements View.OnClickListener {
    private final MainActivity activity;

    private MainActivity$$Lambda$4(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$4(mainActivity);
    }

    @Override
    public void onClick(View view) {
        MainActivity._lambda$initEvent$1(this.activity, view);
    }
}
