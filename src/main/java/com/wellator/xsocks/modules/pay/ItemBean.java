/*
 * Holds an id, a price and a third string for a purchasable item. Only the price can be read back.
 */
package com.wellator.xsocks.modules.pay;

public class ItemBean {
    private String id;
    private String price;
    private String third;

    public ItemBean(String id, String price, String third) {
        this.id = id;
        this.price = price;
        this.third = third;
    }

    public String getPrice() {
        return price;
    }
}
