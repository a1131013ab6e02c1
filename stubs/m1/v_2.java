// Stand-in for Google Play Billing's buy-intent request with extra params (stubs/), obfuscated name m1.v_2: a
// Callable returning the same answer Bundle as r_2 (the extra params change nothing in the stand-in store).
package m1;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

public class v_2 implements Callable<Bundle> {

    private final b_2 client;
    private final SkuDetails details;

    public v_2(b_2 client, int requestVersion, SkuDetails details, String itemType, d_2 params, Bundle extraParams) {
        this.client = client;
        this.details = details;
    }

    @Override
    public Bundle call() {
        return r_2.buyBundle(client, details);
    }
}
