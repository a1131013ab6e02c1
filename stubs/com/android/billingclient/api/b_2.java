// Stand-in for Google Play Billing's BillingClient implementation (stubs/), obfuscated name b_2 as MenuScreen casts
// it. It holds the feature flags and members MenuScreen's inlined launchBillingFlow reads, plus what the launcher
// needs: connect, query a product's details, and the purchases listener. The stand-in store answers UNPAID: a buy
// flow ends with USER_CANCELED and no purchase, unless a test's own call to setPurchaseAnswer(true) makes it pay.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

public class b_2 {

    /** Broadcast the "BUY_INTENT" sends back to the client (see ProxyBillingActivity). */
    public static final String ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    /** Response codes used by the stand-in. */
    public static final int OK = 0, USER_CANCELED = 1;

    /** The store's answer to a buy flow: false (unpaid) unless a test sets it. */
    private static boolean purchaseAnswer = false;

    /** Receives purchase results: the result code and the product ids bought (empty when none). */
    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(m1.e_2 result, List<String> purchasedSkus);
    }

    /** Subscriptions supported. */
    public boolean h = true;
    /** Extra params for the buy intent supported. */
    public boolean j = true;
    /** Multi-item purchases supported. */
    public boolean o = true;
    /** Pending purchases supported. */
    public boolean k = true;
    /** enablePendingPurchases set. */
    public boolean p = true;
    /** Offer-id-token supported. */
    public boolean m = true;
    /** Request version 15 supported. */
    public boolean n = true;
    /** Library version. */
    public String b = "3.0.3";
    /** App context. */
    public Context e;
    /** UI handler. */
    public Handler c = new Handler(Looper.getMainLooper());

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    public b_2(Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext();
        this.listener = listener;
    }

    /** Makes the stand-in store pay (true) or not (false) for the next buy flows. For tests. */
    public static void setPurchaseAnswer(boolean paid) {
        purchaseAnswer = paid;
    }

    /** Connects to the stand-in store on the UI handler, then runs onConnected. */
    public void startConnection(final Runnable onConnected) {
        c.post(new Runnable() {
            @Override
            public void run() {
                IntentFilter filter = new IntentFilter(ACTION_PURCHASES_UPDATED);
                e.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        onBuyResult(intent.getStringExtra("sku"));
                    }
                }, filter, Context.RECEIVER_NOT_EXPORTED);
                ready = true;
                if (onConnected != null) {
                    onConnected.run();
                }
            }
        });
    }

    /** isReady. */
    public boolean a() {
        return ready;
    }

    /** Details of an in-app product, or null when not connected. */
    public SkuDetails querySkuDetails(String sku) {
        if (!ready) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("type", "inapp");
            json.put("title", sku);
            json.put("price", "0.99");
            json.put("skuDetailsToken", "token-" + sku);
            return new SkuDetails(json.toString());
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Runs the callable and returns its Future (here at once, on the calling thread). */
    public Future e(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask task = new FutureTask(callable);
        task.run();
        return task;
    }

    /** Delivers a result with no purchases to the purchases listener. */
    public void c(m1.e_2 result) {
        listener.onPurchasesUpdated(result, Collections.<String>emptyList());
    }

    /** The buy intent came back: the store's answer decides whether the product was bought. */
    private void onBuyResult(String sku) {
        m1.e_2 result = new m1.e_2();
        List<String> purchased = new ArrayList<>();
        if (purchaseAnswer && sku != null) {
            result.a = OK;
            purchased.add(sku);
        } else {
            result.a = USER_CANCELED;
        }
        listener.onPurchasesUpdated(result, purchased);
    }
}
