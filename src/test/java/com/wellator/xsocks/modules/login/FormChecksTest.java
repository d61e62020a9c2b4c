/*
 * Drives the login, register and forgot-password screens under Robolectric against the local
 * server AppHost starts. It checks that each wrong input shows its message and leaves the stored
 * account unchanged. setUp registers a fresh account with password "secret1" before each test.
 * Each test then types into the screen's binding fields, taps buttons and waits for messages to
 * appear. shown waits for a snackbar to show and then to leave, so the next message in the same
 * test is not held behind it.
 */
package com.wellator.xsocks.modules.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.wellator.xsocks.R;
import com.wellator.xsocks.databinding.ActivityForgetBinding;
import com.wellator.xsocks.databinding.ActivityLoginBinding;
import com.wellator.xsocks.databinding.ActivityRegisterBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.wellator.xsocks.AppHost.*;
import static com.wellator.xsocks.modules.login.LoginActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FormChecksTest {
    /**
     * The account registered in setUp, which each test uses as the known, taken e-mail.
     */
    String mail;

    @Before
    public void setUp() {
        server();
        register(mail = mail("@t.example"), "secret1", "");
    }

    /**
     * True only if the text of res appeared on a's screen and then left it, each within until's 15
     * s limit.
     */
    private static boolean shown(Activity a, int res) {
        // a new snackbar waits until the one before it has gone: let the clock run
        return until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return texts(a.getWindow().getDecorView()).contains(s(res));
        }) && gone(a, s(res));
    }

    /**
     * Opens cls through AppHost with a plain intent, which also sets AppHost.controller.
     */
    private static Activity open(Class<?> cls) {
        return com.wellator.xsocks.AppHost.open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Sign-in form: empty fields, a bad e-mail, a refused password and an unreachable server each show their message. */
    @Test
    public void loginForm() {
        // The login screen's binding is read from its private field named binding.
        ActivityLoginBinding b = field(LoginActivityTest.loginForm(), "binding");
        tap(b.btLogin);
        assertTrue(toast(R.string.tip_empty_login));
        b.etLoginMail.setText("not-a-mail");
        b.etLoginPwd.setText("secret1");
        tap(b.btLogin);
        assertTrue(toast(R.string.email_invalid));
        // A registered mail with the wrong password is refused by the server.
        b.etLoginMail.setText(mail);
        b.etLoginPwd.setText("wrong1");
        tap(b.btLogin);
        assertTrue(toast(R.string.error_login));
        String host = System.getProperty("xsocks.host");
        System.setProperty("xsocks.host", "127.0.0.1:1");
        try {
            tap(b.btLogin);
            assertTrue(toast(R.string.login_err));
        } finally {
            System.setProperty("xsocks.host", host);
        }
        // None of the failed attempts may have opened another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Register form: bad e-mail, empty field, short password, differing passwords and a taken e-mail each show their message. */
    @Test
    public void registerForm() {
        RegisterActivity r = (RegisterActivity) open(RegisterActivity.class);
        ActivityRegisterBinding b = r.binding;
        b.etRegisterMail.setText("not-a-mail");
        tap(b.butRegister);
        // A bad mail gives both a field error on the e-mail layout and a snackbar.
        assertEquals(s(R.string.email_invalid), String.valueOf(b.tlEmail.getError()));
        assertTrue(shown(r, R.string.re_enter_email));
        b.etRegisterMail.setText(mail);
        tap(b.butRegister);
        // Once the mail is valid the field error clears, and the empty password fields produce the
        // next message.
        assertNull(b.tlEmail.getError());
        assertTrue(shown(r, R.string.tip_register_empty));
        // Five characters trip the password length check on the password layout.
        b.etRegisterPwd.setText("12345");
        b.etRegisterPwdagain.setText("12345");
        tap(b.butRegister);
        assertEquals(s(R.string.pwd_num), String.valueOf(b.tlPwd.getError()));
        // Now 123456 against 12345: the length error clears and the mismatch message follows.
        b.etRegisterPwd.setText("123456");
        tap(b.butRegister);
        assertNull(b.tlPwd.getError());
        assertTrue(shown(r, R.string.tip_error_pwd));
        b.etRegisterPwdagain.setText("123456");
        tap(b.butRegister);
        // The form is complete but the mail is taken, so the screen stays open and the stored
        // password is still secret1.
        assertTrue(toast(R.string.error_register));
        assertFalse(r.isFinishing());
        assertEquals("secret1", server().accounts.get(mail).pwd);
    }

    /** Forgot-password form: send code refuses an empty or bad e-mail; ok refuses empty fields, waits for all of them, refuses differing passwords. */
    @Test
    public void forgetForm() {
        Activity f = open(ForgetActivity.class);
        ActivityForgetBinding b = field(f, "binding");
        // Tapping ok with every field empty shows enter_hint before any other check.
        tap(b.btnForgetOk);
        assertTrue(shown(f, R.string.enter_hint));
        tap(b.btnSendVerify);
        assertEquals(s(R.string.email_hint), String.valueOf(b.tlEmailForget.getError()));
        b.etForgetMail.setText("not-a-mail");
        tap(b.btnSendVerify);
        assertEquals(s(R.string.email_err), String.valueOf(b.tlEmailForget.getError()));
        // After a refused send, the button reads to_resend and ok stays unclickable.
        assertEquals(s(R.string.to_resend), b.btnSendVerify.getText().toString());
        assertFalse(b.btnForgetOk.isClickable());
        b.etForgetMail.setText(mail);
        b.etVerifyText.setText("123456");
        b.etNewPwd.setText("secret2");
        // Two different new passwords are refused, and the stored password remains secret1.
        b.etNewPwdAgain.setText("secret3");
        tap(b.btnForgetOk);
        assertTrue(shown(f, R.string.pwd_not_match));
        assertEquals("secret1", server().accounts.get(mail).pwd);
    }
}
