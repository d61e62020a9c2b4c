// Stand-in for orhanobut Logger: e(message) writes to android.util.Log.
package com.orhanobut.logger;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void e(String message) {
        Log.e("Logger", message);
    }
}
