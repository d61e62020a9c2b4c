/*
 * Pairs a product id with its price, both kept as strings.
 */
package com.wellator.xsocks.bean;

public class ProductDetailBean {
    private String productId;
    private String price;

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }
}
