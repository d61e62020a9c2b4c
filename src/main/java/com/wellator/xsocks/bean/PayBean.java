/*
 * PayBean declares no fields or methods, so instances carry no data.
 */
package com.wellator.xsocks.bean;

public class PayBean {
}
