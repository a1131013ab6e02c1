package com.astradia.sudoku.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sudoku.Game;
import platform.AndroidPlatform;

/**
 * The app's activity: builds the Game with itself and an AndroidPlatform, and holds what the screens reach through
 * it: the banner's visibility, the handler that repaints the window behind the game view, the analytics log, the
 * ad state, the consent flags, the billing client with the "remove ads" product details, and the preferences file
 * the game saves to. No ads or analytics SDK is linked: ads are plain state and an interstitial is never loaded.
 */
public class AndroidLauncher extends AndroidApplication implements b_2.PurchasesUpdatedListener {

    private static final String TAG = "AndroidLauncher";

    /** Product id of "remove ads". */
    public String removeAdsSku = "remove_ads";
    /** Product details by product id, filled once the billing client has connected. */
    public final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /** The Play Billing client. */
    public b_2 billingClient;

    /** The game's preferences file, the one SudokuPreferences saves to. */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Context appContext;

    /** Whether the banner ad would show. */
    public boolean bannerVisible;
    /** Ad requests ask for non-personalized ads. */
    public boolean nonPersonalizedAds;
    /** Interstitial state: 0 none, 1 an ad is up, 2 the ad finished. */
    public int adState;
    /** Set once a shown interstitial is done. */
    public boolean interstitialPending;
    /** The loaded interstitial, or null. */
    public Object interstitialAd;

    /**
     * Repaints the window outside the game view: msg 0/1 = the dim overlay closed (light / dark theme), 2/3 = the
     * overlay opened (light / dark theme), in the clear colours the screens use.
     */
    public final Handler backgroundColorHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int color;
            switch (msg.what) {
                // (0.96875, 0.9453125, 0.890625), (0.2, 0.29, 0.37), (0.3203, 0.3164, 0.2891) and
                // (0.09375, 0.1094, 0.1289) in 0-255.
                case 0: color = Color.rgb(247, 241, 227); break;
                case 1: color = Color.rgb(51, 74, 94); break;
                case 2: color = Color.rgb(82, 81, 74); break;
                case 3: color = Color.rgb(24, 28, 33); break;
                default: return;
            }
            getWindow().getDecorView().setBackgroundColor(color);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        prefs = getSharedPreferences("sudokuAstradia", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        billingClient = new b_2(this, this);
        billingClient.startConnection(new Runnable() {
            @Override
            public void run() {
                SkuDetails details = billingClient.querySkuDetails(removeAdsSku);
                if (details != null) {
                    skuDetailsMap.put(removeAdsSku, details);
                }
            }
        });
        initializeAds();

        initialize(new Game(this, new AndroidPlatform(this)));
    }

    /** The purchase result: "adsRemoved" is written only when the store answers that removeAdsSku was paid for. */
    @Override
    public void onPurchasesUpdated(m1.e_2 result, List<String> purchasedSkus) {
        if (result.a == b_2.OK && purchasedSkus.contains(removeAdsSku)) {
            prefsEditor.putBoolean("adsRemoved", true);
            prefsEditor.apply();
            setBannerVisible(false);
            Log.i(TAG, "Ads removed");
        } else if (result.a == b_2.USER_CANCELED) {
            Log.i(TAG, "Purchase cancelled");
        } else {
            Log.w(TAG, "Purchase failed: " + result.a);
        }
    }

    public void setBannerVisible(boolean visible) {
        bannerVisible = visible;
    }

    /** Analytics "select content" event; logged only, as no analytics SDK is linked. */
    public void logSelectContent(String id, String name, String type) {
        Log.i("Analytics", "select_content id=" + id + " name=" + name + " type=" + type);
    }

    /** Starts loading an interstitial. No ads SDK is linked, so none ever loads. */
    public void initializeAds() {
        interstitialAd = null;
    }

    /** Shows the loaded interstitial; with none loaded, adState stays as it is and the game goes on at once. */
    public void showAdIfAllowed() {
        if (interstitialAd == null || prefs.getBoolean("adsRemoved", false)) {
            return;
        }
        adState = 1;
    }

    public void resetAdState() {
        adState = 0;
        interstitialPending = false;
    }

    /** Applies the consent to later ad requests. */
    public void applyConsent() {
        if (ConsentInformation.getInstance(appContext).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            nonPersonalizedAds = true;
        }
        Log.i(TAG, "Ad requests personalized: " + !nonPersonalizedAds);
    }
}
