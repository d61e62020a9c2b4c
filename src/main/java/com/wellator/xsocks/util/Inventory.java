/*
 * Looks up purchases by SKU. getPurchase returns null for any SKU absent from the map, which
 * starts empty.
 */
package com.wellator.xsocks.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchaseMap = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }
}
