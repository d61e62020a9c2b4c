/*
 * Tests whether a whole string matches Android's email address pattern.
 */
package com.wellator.xsocks.util;

import android.util.Patterns;

public class EmailUtil {
    public static boolean isEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
