// Stand-in for Google Play Billing's ProxyBillingActivity (stubs/): the activity started with the "BUY_INTENT"
// PendingIntent. There is no store screen here: it sends that intent, which hands the purchase result back to the
// billing client (b_2), and finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;
import android.util.Log;

public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        if (buyIntent != null) {
            try {
                buyIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Log.w("ProxyBillingActivity", "Buy intent was cancelled", e);
            }
        }
        finish();
    }
}
