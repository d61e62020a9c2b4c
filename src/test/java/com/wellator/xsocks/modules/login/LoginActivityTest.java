/*
 * Drives the sign-in flow under Robolectric through real activities: first start with and without
 * network, automatic sign-in with a stored account, a guest signing in, registering, resetting a
 * forgotten password and an unreachable host. Each test sets keys in KeyValueStorage, starts an
 * activity, presses views through tap, then checks the started activity, toasts and storage
 * against the accounts and captchas maps that server() returns. Clicks are followed by a drain of
 * the main looper, and the started, toast and register helpers wait through until, so assertions
 * see work the app finishes asynchronously.
 */
package com.wellator.xsocks.modules.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.databinding.ActivityForgetBinding;
import com.wellator.xsocks.databinding.ActivityLoginBinding;
import com.wellator.xsocks.modules.vpnservice.MainActivity;
import com.wellator.xsocks.net.XSubscribe;
import com.wellator.xsocks.util.KeyValueStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.wellator.xsocks.AppHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The tests write keys here before an activity starts and read back what the app stored
     * afterwards.
     */
    KeyValueStorage kv;

    @Before
    public void setUp() {
        // server() is called before anything else; the tests later read its accounts and captchas
        // maps.
        server();
        kv = new KeyValueStorage(RuntimeEnvironment.getApplication());
    }

    static String mail(String domain) {
        return System.nanoTime() + domain;
    }

    /**
     * The XSubscribe passed in does nothing with the answer, so success is judged only by the
     * address turning up in the server's account map; the assertion fails if until gives up first.
     */
    static void register(String mail, String pwd, String alien) {
        XApp.getService().register(mail, pwd, alien, new XSubscribe<>());
        assertTrue(until(() -> server().accounts.containsKey(mail)));
    }

    /**
     * Asserting clickability first makes a disabled view, such as the resend button during its
     * countdown, fail the test instead of ignoring the click; idling the main looper then runs the
     * handlers' posted UI work.
     */
    static void tap(View v) {
        assertTrue(v.isClickable());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The one-element array lets the lambda keep the intent, since getNextStartedActivity hands
     * each intent out once; null comes back if until gives up with no start.
     */
    static String started() {
        Intent[] i = new Intent[1];
        until(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0] == null ? null : i[0].getComponent().getClassName();
    }

    static String s(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /**
     * Only the latest toast is compared, so a matching toast followed by a different one does not
     * count.
     */
    static boolean toast(int res) {
        return until(() -> s(res).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * is_first_in is "Y" after a first start makes a guest account, so setting it here keeps the
     * directly opened LoginActivity off that first-start path.
     */
    static LoginActivity loginForm() {
        new KeyValueStorage(RuntimeEnvironment.getApplication()).putString("is_first_in", "Y");
        return (LoginActivity) open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Returns the activity AppStartActivity starts next, which these tests cast to LoginActivity
     * or read a binding from.
     */
    static Activity startApp() {
        open(new Intent(RuntimeEnvironment.getApplication(), AppStartActivity.class));
        return next();
    }

    /** A fresh install without network offers reconnect; reconnecting makes a guest account and opens the main screen. */
    @Test
    public void firstStartMakesGuestAccount() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back before the reconnect tap.
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityLoginBinding b = field(startApp(), "binding");
        // Offline on a fresh install, the connect label asks to reconnect and no account has been
        // stored yet.
        assertEquals(s(R.string.reconnect), b.tvConnect.getText().toString());
        assertEquals("", kv.getString("account_mail", ""));
        // The network must be back before the tap, otherwise the reconnect would fail again.
        shadowOf(cm).setActiveNetworkInfo(net);
        tap(b.tvConnect);
        assertEquals(MainActivity.class.getName(), started());
        String mail = kv.getString("account_mail", "");
        // Guest addresses end in @accounts.example; guestSignsIn registers its guest under the
        // same domain.
        assertTrue(mail.endsWith("@accounts.example"));
        assertEquals(server().accounts.get(mail).pwd, kv.getString("account_pwd", ""));
        assertEquals(server().accounts.get(mail).token, kv.getString("account_token", ""));
        // After the first start the flag is "Y", which is the value loginForm sets to skip that
        // path.
        assertEquals("Y", kv.getString("is_first_in", ""));
    }

    /** Offline, reconnect logs in; a refused stored login shows a working form with the mail; the right one signs in; no password shows the form. */
    @Test
    public void startAgainSignsInWithStoredAccount() {
        String mail = mail("@t.example");
        // The account's password is secret1 but wrong1 is stored, so the automatic sign-in is
        // refused by the server.
        register(mail, "secret1", "");
        kv.putString("is_first_in", "Y");
        kv.putString("account_mail", mail);
        kv.putString("account_pwd", "wrong1");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = (LoginActivity) startApp();
        shadowOf(cm).setActiveNetworkInfo(net);
        // The first binding is used for the tap and the field is read again afterwards for the
        // checks.
        tap(((ActivityLoginBinding) field(login, "binding")).tvConnect);
        ActivityLoginBinding b = field(login, "binding");
        assertTrue(toast(R.string.error_login));
        // The refused sign-in leaves the stored mail in the form.
        assertEquals(mail, b.etLoginMail.getText().toString());
        assertEquals(View.VISIBLE, b.llLogin.getVisibility());
        // The password field is left empty by the refusal, so pressing sign-in gives the
        // empty-field tip.
        tap(b.btLogin);
        assertTrue(toast(R.string.tip_empty_login));
        // With login_tag "Y" and the right password stored, a restart goes straight to
        // MainActivity and stores the server's token.
        kv.putString("login_tag", "Y");
        kv.putString("account_pwd", "secret1");
        startApp();
        assertEquals(MainActivity.class.getName(), started());
        assertEquals(server().accounts.get(mail).token, kv.getString("account_token", ""));
        // An empty stored password makes the next start show the form instead of signing in.
        kv.putString("account_pwd", "");
        b = field(startApp(), "binding");
        assertEquals(View.VISIBLE, b.llLogin.getVisibility());
    }

    /** A guest who signs in is stored as signed in, opens the main screen and the guest account is removed. */
    @Test
    public void guestSignsIn() {
        String guest = mail("@accounts.example"), mail = mail("@t.example");
        // The guest is registered with "yes" as the third argument; the real account with "".
        register(guest, "g", "yes");
        register(mail, "secret1", "");
        // Storing the guest address makes it the current account when the form opens.
        kv.putString("account_mail", guest);
        ActivityLoginBinding b = field(loginForm(), "binding");
        b.etLoginMail.setText(mail);
        b.etLoginPwd.setText("secret1");
        tap(b.btLogin);
        assertEquals(MainActivity.class.getName(), started());
        // Signing in with the other account removes the guest from the server, which may happen
        // after MainActivity starts, hence the wait.
        assertTrue(until(() -> !server().accounts.containsKey(guest)));
        assertEquals("Y", kv.getString("login_tag", ""));
        assertEquals(mail, kv.getString("account_mail", ""));
        assertEquals("secret1", kv.getString("account_pwd", ""));
        assertEquals(server().accounts.get(mail).token, kv.getString("account_token", ""));
    }

    /** Register from the login form; the account is made and mail/password come back to the form. */
    @Test
    public void registerFillsLoginForm() {
        String mail = mail("@t.example");
        LoginActivity login = loginForm();
        ActivityLoginBinding b = field(login, "binding");
        tap(b.btRegister);
        RegisterActivity r = (RegisterActivity) next();
        r.binding.etRegisterMail.setText(mail);
        r.binding.etRegisterPwd.setText("secret1");
        r.binding.etRegisterPwdagain.setText("secret1");
        tap(r.binding.butRegister);
        // RegisterActivity finishes once the server has made the account, and only then is the
        // password checked there.
        assertTrue(until(r::isFinishing));
        assertEquals("secret1", server().accounts.get(mail).pwd);
        // Robolectric does not hand results back on its own, so RegisterActivity's result code and
        // intent are given to LoginActivity by hand; they fill the form's two fields.
        shadowOf(login).receiveResult(r.getIntent(), shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        assertEquals(mail, b.etLoginMail.getText().toString());
        assertEquals("secret1", b.etLoginPwd.getText().toString());
    }

    /** Forgot password sends a code and counts down, then changes the password and hands it back. */
    @Test
    public void forgotPasswordChangesIt() {
        String mail = mail("@t.example");
        register(mail, "secret1", "");
        tap(((ActivityLoginBinding) field(loginForm(), "binding")).tvForgetpwd);
        Activity f = next();
        ActivityForgetBinding b = field(f, "binding");
        b.etForgetMail.setText(mail);
        tap(b.btnSendVerify);
        // The code sent for the address is kept by the server under that mail, and is read back
        // below to type it in.
        assertTrue(until(() -> server().captchas.containsKey(mail)));
        // During the countdown the button reads e.g. "Resend (59s)" and cannot be clicked.
        assertTrue(b.btnSendVerify.getText().toString().matches("Resend \\(\\d+s\\)"));
        assertFalse(b.btnSendVerify.isClickable());
        // Advancing the main looper's clock by 50 seconds runs the posted countdown ticks, so the
        // label returns to to_resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals(s(R.string.to_resend), b.btnSendVerify.getText().toString());
        b.etVerifyText.setText(server().captchas.get(mail));
        b.etNewPwd.setText("secret2");
        b.etNewPwdAgain.setText("secret2");
        tap(b.btnForgetOk);
        assertTrue(until(f::isFinishing));
        assertEquals("secret2", server().accounts.get(mail).pwd);
        // The result intent carries the mail and new password back under the "mail" and "pwd"
        // extras.
        Intent back = shadowOf(f).getResultIntent();
        assertEquals(mail, back.getStringExtra("mail"));
        assertEquals("secret2", back.getStringExtra("pwd"));
    }

    /** With the server unreachable: guest creation offers to sign in again and retries; auto-login shows the form. */
    @Test
    public void serverUnreachable() {
        // The host property is kept and put back in finally, so later tests reach the working
        // server again.
        String host = System.getProperty("xsocks.host");
        try {
            // Nothing listens on port 1 of the loopback address, so every request fails.
            System.setProperty("xsocks.host", "127.0.0.1:1");
            ActivityLoginBinding b = field(startApp(), "binding");
            // With no account yet, the failed guest creation turns the connect label into relogin.
            assertTrue(until(() -> s(R.string.relogin).equals(b.tvConnect.getText().toString())));
            // With the host restored, tapping relogin retries and reaches MainActivity.
            System.setProperty("xsocks.host", host);
            tap(b.tvConnect);
            assertEquals(MainActivity.class.getName(), started());
            // Now an account is stored, so the failed start takes the automatic sign-in path,
            // shows the relogin toast and fills the form with the stored mail.
            System.setProperty("xsocks.host", "127.0.0.1:1");
            ActivityLoginBinding a = field(startApp(), "binding");
            assertTrue(toast(R.string.relogin));
            assertEquals(kv.getString("account_mail", ""), a.etLoginMail.getText().toString());
            assertEquals(View.VISIBLE, a.llLogin.getVisibility());
        } finally {
            System.setProperty("xsocks.host", host);
        }
    }
}
