package com.wellator.xsocks.modules.vpnservice;

final class MainActivity$$Lambda$9 implements Runnable {
    private final MainActivity activity;

    private MainActivity$$Lambda$9(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Runnable lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$9(mainActivity);
    }

    @Override
    public void run() {
        MainActivity._lambda$init$6(this.activity);
    }
}
