// Stand-in for Google Play Billing's plain buy-intent request (stubs/), obfuscated name m1.r_2: a Callable that
// returns the store's answer Bundle, a RESPONSE_CODE and a "BUY_INTENT" PendingIntent. Sending that intent
// (ProxyBillingActivity does) hands the purchase back to the client.
package m1;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

public class r_2 implements Callable<Bundle> {

    private final b_2 client;
    private final SkuDetails details;

    public r_2(b_2 client, SkuDetails details, String itemType) {
        this.client = client;
        this.details = details;
    }

    @Override
    public Bundle call() {
        return buyBundle(client, details);
    }

    /** RESPONSE_CODE 0 and a BUY_INTENT that broadcasts the product id back to the client's app. */
    static Bundle buyBundle(b_2 client, SkuDetails details) {
        Intent intent = new Intent(b_2.ACTION_PURCHASES_UPDATED).setPackage(client.e.getPackageName())
                .putExtra("sku", details.a());
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(client.e, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return bundle;
    }
}
