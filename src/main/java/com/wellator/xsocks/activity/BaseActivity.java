/*
 * Abstract base for the app's screens. onCreate runs four subclass hooks in a fixed order, and the
 * rest are shared helpers: toasts, snackbars, one reusable progress dialog, closing, a Play Store
 * check and logged analytics events.
 */
package com.wellator.xsocks.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.wellator.xsocks.XApp;

public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog dialog;

    /**
     * super.onCreate must come first. Then findViews, init, initEvent and loadData run in that
     * order, so init can use views found earlier and loadData can rely on listeners already wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        init();
        initEvent();
        loadData();
    }

    protected abstract void findViews();

    protected abstract void init();

    protected abstract void initEvent();

    protected abstract void loadData();

    protected abstract int setViewId();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void showBottomToast(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    protected void showUpdataToast(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * One ProgressDialog per activity is created on first use and then reused, so a second call
     * only changes the message of the same dialog.
     */
    protected void showDialog(String msg) {
        if (dialog == null) dialog = new ProgressDialog(this);
        dialog.setMessage(msg);
        dialog.show();
    }

    /**
     * Does nothing if showDialog was never called.
     */
    protected void closeDialog() {
        if (dialog != null) dialog.dismiss();
    }

    protected void closeDialogAndActivity() {
        closeDialog();
        finish();
    }

    /**
     * Only registers the click handler: the activity finishes when the given view is tapped, not
     * now.
     */
    protected void closeActivity(View view) {
        view.setOnClickListener(v -> finish());
    }

    /**
     * Returns true when the package com.android.vending cannot be found, that is, when the Play
     * Store app is not installed, and false otherwise.
     */
    protected boolean noGoogle() {
        try {
            getPackageManager().getPackageInfo("com.android.vending", 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /**
     * Events are only written to the error log under the tag 'analytics'. For example, ('vpn',
     * 'connect', 'us') logs 'vpn | connect | us'.
     */
    protected void sendAnalyticsAction(String category, String action, String label) {
        XApp.e("analytics", category + " | " + action + " | " + label);
    }
}
