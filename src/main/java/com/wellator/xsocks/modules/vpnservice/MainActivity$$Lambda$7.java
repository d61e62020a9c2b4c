package com.wellator.xsocks.modules.vpnservice;

import android.view.View;

final class MainActivity$$Lambda$7 implements View.OnClickListener {
    private final MainActivity activity;

    private MainActivity$$Lambda$7(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static View.OnClickListener lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$7(mainActivity);
    }

    @Override
    public void onClick(View view) {
        MainActivity._lambda$initEvent$4(this.activity, view);
    }
}
