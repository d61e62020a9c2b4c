/*
 * Declares an empty class with no fields or methods.
 */
package com.wellator.xsocks.util;

public class LoadAdUtil {
}
