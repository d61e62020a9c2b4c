/*
 * Parses a purchase JSON string, keeping productId as the SKU along with developerPayload. A
 * missing key becomes an empty string, while malformed JSON throws JSONException from the
 * constructor.
 */
package com.wellator.xsocks.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String sku;
    private final String developerPayload;

    public Purchase(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        sku = o.optString("productId");
        developerPayload = o.optString("developerPayload");
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
