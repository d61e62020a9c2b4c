/*
 * Covers HelpActivity's feedback form: a filled title and message reach the server with the
 * account mail and close the screen with a thank-you toast, while an empty field shows an
 * on-screen message.
 */
package com.wellator.xsocks.modules.menudetail;

import android.content.Intent;
import android.os.Looper;

import com.wellator.xsocks.XApp;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import static com.wellator.xsocks.AppHost.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    /** A filled feedback is sent to the server, thanked for, and the screen closes. */
    @Test
    public void feedbackSent() {
        // A fresh address as account_mail lets this test's entry be told apart in
        // server().feedback.
        String mail = System.nanoTime() + "@t.example";
        XApp.setKeyValue("account_mail", mail);
        server();
        var help = (HelpActivity) open(new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class));
        help.binding.etHelpTitle.setText("Slow");
        help.binding.etHelpMsg.setText("Tokyo is slow");
        help.binding.btnHelpOk.performClick();
        assertTrue(until(help::isFinishing));
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        // Each feedback entry is an array of mail, title and message, compared as a list.
        assertTrue(server().feedback.stream().anyMatch(f -> asList(f).equals(asList(mail, "Slow", "Tokyo is slow"))));
    }

    /** An empty title or an empty text shows the message. */
    @Test
    public void emptyFieldShowsMessage() {
        // Each case leaves one field empty: the message, then the title.
        for (String[] f : new String[][]{{"Slow", ""}, {"", "Tokyo is slow"}}) {
            var help = (HelpActivity) open(new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class));
            help.binding.etHelpTitle.setText(f[0]);
            help.binding.etHelpMsg.setText(f[1]);
            help.binding.btnHelpOk.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The message is a view in the window, not a toast, so it is looked for among the
            // decor view's texts, and gone must then hold for it.
            assertTrue(texts(help.getWindow().getDecorView()).contains("Please fill in all fields"));
            assertTrue(gone(help, "Please fill in all fields"));
        }
    }
}
