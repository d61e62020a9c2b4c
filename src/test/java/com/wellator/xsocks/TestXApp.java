package com.wellator.xsocks;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/** The app as the tests run it (robolectric.properties): after each test, the work it started ends and
 * its snackbars are forgotten before the next app starts. */
public class TestXApp extends XApp implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // Background work ends first, so no late callback posts a snackbar after the queue is
        // forgotten.
        AppHost.quiet();
        AppHost.forgetSnackbars();
    }
}
