package com.wellator.xsocks.modules.vpnservice;

final class MainActivity$$Lambda$10 implements Runnable {
    private final MainActivity activity;

    private MainActivity$$Lambda$10(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Runnable lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$10(mainActivity);
    }

    @Override
    public void run() {
        MainActivity._lambda$init$7(this.activity);
    }
}
