// Stand-in for Google Play Billing's SkuDetails (stubs/): the product details the store returns, kept as the
// original JSON (a) and its parsed form (b), with the accessors MenuScreen's purchase listener calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    /** Original JSON of the details. */
    public final String a;
    /** Parsed JSON: productId, type, packageName, skuDetailsToken, ... */
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.a = json;
        this.b = new JSONObject(json);
    }

    /** Product id. */
    public String a() {
        return b.optString("productId");
    }

    /** Item type ("inapp", "subs", ...). */
    public String b() {
        return b.optString("type");
    }

    /** Package name of the product, empty when the store gives none. */
    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
