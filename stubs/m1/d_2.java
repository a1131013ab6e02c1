// Stand-in for Google Play Billing's BillingFlowParams (stubs/), obfuscated name m1.d_2: the fields MenuScreen's
// purchase listener sets and reads.
package m1;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class d_2 {
    /** Has a package name. */
    public boolean a;
    /** Account id. */
    public String b;
    /** Old SKU purchase token. */
    public String c;
    /** Obfuscated profile id. */
    public String d;
    /** Proration mode. */
    public int e;
    /** The SKUs to buy. */
    public ArrayList<SkuDetails> f;
    /** "vr" flag. */
    public boolean g;
}
