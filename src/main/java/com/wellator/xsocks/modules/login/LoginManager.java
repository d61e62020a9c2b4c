/*
 * Declares an empty public class with no fields or methods.
 */
package com.wellator.xsocks.modules.login;

public class LoginManager {
}
