/*
 * Each test seeds the shared preferences, starts the game on the menu through GameDriver, and then
 * checks three things: the promo panel's state, the promo counters stored back in preferences, and
 * the intents the launcher starts. The promo counts as open only while its overlay is visible and
 * its group sits at x 0. It counts as closed only when the overlay is hidden and the group sits at
 * x 1150. Purchases run through ProxyBillingActivity, which sends the buy intent back to b_2.
 * b_2's answer comes from a static flag, so every test after a paying one needs that flag set
 * back.
 */
package com.astradia.sudoku.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.b_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.sudoku.GameConfig;
import screens.MenuScreen;

/** The menu's promo panel for the other app and the "Remove ads" purchase. */
@RunWith(RobolectricTestRunner.class)
public class PromoAndPurchaseTest {

    /**
     * One hour in milliseconds (60 * 60 * 1000), used as the margin on either side of each promo
     * delay.
     */
    private static final long HOUR = 3600000L;

    /**
     * purchaseAnswer is static in b_2 and lives on across tests in the same JVM, so it is set back
     * to unpaid after each test.
     */
    @After
    public void storeAnswersUnpaidAgain() {
        b_2.setPurchaseAnswer(false);
    }

    /** Starts on the menu with the promo shown so many times, the last one so long ago. */
    private static GameDriver startMenu(int shownTimes, long shownAgo) {
        // The values must be committed before GameDriver.start, because the menu reads them when
        // it opens. The last-shown time is now minus shownAgo, so for example shownAgo =
        // thirtyHoursMillis - HOUR places the last show one hour short of that delay.
        GameDriver.prefs().edit().putBoolean("isAcceptBtnCLicked", true).putInt("adShowedTimes", shownTimes)
                .putLong("adLastTimeSHowed", System.currentTimeMillis() - shownAgo).commit();
        return GameDriver.start();
    }

    private static MenuScreen menu(GameDriver driver) {
        return (MenuScreen) driver.screen();
    }

    private static boolean promoOpen(GameDriver driver) {
        // A panel still sliding fails both this check and promoClosed.
        return menu(driver).adOverlay.isVisible() && menu(driver).adGroup.getX() == 0;
    }

    private static boolean promoClosed(GameDriver driver) {
        return !menu(driver).adOverlay.isVisible() && menu(driver).adGroup.getX() == 1150;
    }

    private static int shownTimes() {
        // The -1 default tells a key that was never written apart from any stored count.
        return GameDriver.prefs().getInt("adShowedTimes", -1);
    }

    @Test
    public void promoShowsOnTheFirstMenuVisitAndTheCloseButtonClosesIt() {
        // Only consent is stored, with no promo count or time, so this is the first menu visit.
        GameDriver.prefs().edit().putBoolean("isAcceptBtnCLicked", true).commit();
        GameDriver driver = GameDriver.start();

        assertTrue(promoOpen(driver));
        assertEquals(1, shownTimes());
        assertTrue(System.currentTimeMillis() - GameDriver.prefs().getLong("adLastTimeSHowed", 0) < HOUR);

        // The close button is adGroup's second child.
        driver.tap(menu(driver).adGroup.getChildren().get(1));

        assertTrue(promoClosed(driver));
        // Closing must start no activity; the link is opened only from the image.
        assertNull(shadowOf(driver.launcher).getNextStartedActivity());
    }

    @Test
    public void tappingThePromoImageOpensTheOtherAppsLinkAndClosesIt() {
        GameDriver.prefs().edit().putBoolean("isAcceptBtnCLicked", true).commit();
        GameDriver driver = GameDriver.start();

        driver.tap(menu(driver).adImage);

        Intent intent = shadowOf(driver.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(GameConfig.otherAppLink, intent.getDataString());
        assertTrue(promoClosed(driver));
    }

    @Test
    public void secondPromoWaitsForTheFirstDelay() {
        // One hour short of the first delay the promo stays shut and the count stays 1. One hour
        // past it the promo opens and the count becomes 2. startMenu rewrites both keys, so the
        // second start does not depend on the first.
        assertFalse(promoOpen(startMenu(1, GameConfig.thirtyHoursMillis - HOUR)));
        assertEquals(1, shownTimes());

        assertTrue(promoOpen(startMenu(1, GameConfig.thirtyHoursMillis + HOUR)));
        assertEquals(2, shownTimes());
    }

    @Test
    public void thirdPromoWaitsForTheSecondDelay() {
        // From the second show on, the delay is GameConfig.timeoutMillis instead.
        assertFalse(promoOpen(startMenu(2, GameConfig.timeoutMillis - HOUR)));
        assertEquals(2, shownTimes());

        assertTrue(promoOpen(startMenu(2, GameConfig.timeoutMillis + HOUR)));
        assertEquals(3, shownTimes());
    }

    @Test
    public void noPromoAfterThreeShowsOrWhileTheOtherAppIsInstalled() {
        // A last show 100 delays ago is past any wait, so only the count of 3 keeps the promo
        // shut.
        assertFalse(promoOpen(startMenu(3, 100 * GameConfig.timeoutMillis)));
        assertEquals(3, shownTimes());

        PackageInfo otherApp = new PackageInfo();
        otherApp.packageName = "com.astradia.tenpuzzle";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(otherApp);
        // The preferences are cleared so that no count could be what stops the promo; only the
        // installed package is left as the reason.
        GameDriver.prefs().edit().clear().commit();
        GameDriver.prefs().edit().putBoolean("isAcceptBtnCLicked", true).commit();
        GameDriver driver = GameDriver.start();
        assertFalse(promoOpen(driver));
        // -1 shows the menu did not even record a visit, while "New game" shows the menu itself
        // did load.
        assertEquals(-1, shownTimes());
        assertTrue(driver.texts().contains("New game"));
    }

    /** Taps "Remove ads" and lets the started ProxyBillingActivity hand the store's answer back. */
    private static void buyRemoveAds(GameDriver driver) {
        // The tap starts ProxyBillingActivity. Creating that activity sends BUY_INTENT, and b_2
        // receives the resulting broadcast. The half-second wait gives the result time to reach
        // the menu's listener.
        driver.tap("Remove ads");
        Intent buy = shadowOf(driver.launcher).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), buy.getComponent().getClassName());
        Robolectric.buildActivity(ProxyBillingActivity.class, buy).create();
        driver.waitSeconds(0.5f);
    }

    @Test
    public void removeAdsStaysWhileUnpaidAndGoesOncePaid() {
        // A count of 3 keeps the promo from opening over the "Remove ads" button.
        GameDriver driver = startMenu(3, 0);
        assertTrue(driver.launcher.bannerVisible);

        buyRemoveAds(driver);
        // An unpaid answer must not write the key at all, not even false.
        assertFalse(GameDriver.prefs().contains("adsRemoved"));
        assertTrue(driver.texts().contains("Remove ads"));
        assertTrue(driver.launcher.bannerVisible);

        // From here b_2 reports OK together with the product id, so the purchase goes through.
        b_2.setPurchaseAnswer(true);
        buyRemoveAds(driver);
        assertTrue(GameDriver.prefs().getBoolean("adsRemoved", false));
        assertFalse(driver.describe(), driver.texts().contains("Remove ads"));
        assertFalse(driver.launcher.bannerVisible);
    }

    @Test
    public void removeAdsWithoutProductDetailsSaysThePurchaseIsUnavailable() {
        GameDriver driver = startMenu(3, 0);
        // With no product details, the tap must show a toast and start no billing activity.
        driver.launcher.skuDetailsMap.clear();

        driver.tap("Remove ads");

        assertEquals("Purchase is not available right now. Please try again later.",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(driver.launcher).getNextStartedActivity());
        assertTrue(driver.texts().contains("Remove ads"));
    }
}
