/*
 * Creates a throwaway account and signs it in. createAbstractAccount registers an address built
 * from the current time, paired with a random password, and logs in with the same pair on success.
 * It then saves the token and credentials in KeyValueStorage, sets XApp.token and replaces the
 * calling activity with MainActivity. On failure it leaves a click listener on the given TextView
 * that restarts the whole flow with a new account.
 */
package com.wellator.xsocks.util;

import android.view.View;
import android.widget.TextView;

import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.activity.BaseActivity;
import com.wellator.xsocks.bean.SimpleResponse;
import com.wellator.xsocks.modules.login.LoginBean;
import com.wellator.xsocks.modules.vpnservice.MainActivity;
import com.wellator.xsocks.net.XSubscribe;

import java.security.SecureRandom;

public class LoginUtil {

    private static final SecureRandom PASSWORD_RANDOM = new SecureRandom();

    private static String newPassword() {
        // Sixteen random bytes, each masked to 0..255 and printed as two hex digits, give a
        // 32-character password; byte -1 becomes "ff".
        byte[] bytes = new byte[16];
        PASSWORD_RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static void createAbstractAccount(final BaseActivity activity, final TextView view) {
        final String account = String.valueOf(System.currentTimeMillis()) + "@accounts.example";
        final String password = newPassword();

        XApp.getService().register(account, password, "yes", new XSubscribe<SimpleResponse>() {


            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed registration shows the relogin text and makes the view retry on click;
                // each retry generates a new address and password.
                view.setText(R.string.relogin);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createAbstractAccount(activity, view);
                    }
                });
            }

            @Override
            public void onNext(SimpleResponse simpleResponse) {
                super.onNext(simpleResponse);
                final KeyValueStorage mKeyValueStorage = new KeyValueStorage(activity);
                mKeyValueStorage.putString("is_first_in", "Y");
                XApp.getService().login(account, password, new XSubscribe<LoginBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed login only swaps the click listener and leaves the text
                        // unchanged; a retry registers a fresh account rather than reusing this
                        // one.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                createAbstractAccount(activity, view);
                            }
                        });
                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // The token, address and password are written before XApp.token is set and
                        // the activity switches, so they are stored before MainActivity starts.
                        mKeyValueStorage.putString("is_first_in", "Y");
                        mKeyValueStorage.putString("account_token", loginBean.getData().getToken());
                        mKeyValueStorage.putString("account_mail",account);
                        mKeyValueStorage.putString("account_pwd",password);
                        XApp.token = loginBean.getData().getToken();
                        activity.startActivity(MainActivity.class);
                        activity.finish();
                    }
                });
            }
        });
    }


}
