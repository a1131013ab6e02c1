package screens;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.opengl.GLES20;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.astradia.sudoku.android.AndroidLauncher;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import m1.r_2;
import m1.v_2;

import org.json.JSONException;
import org.json.JSONObject;

import w2.w_2;

import platform.AndroidPlatform;
import launcher.PurchaseUnavailableRunnable;
import app.sudoku.Game;
import app.sudoku.GameConfig;
import base.BaseScreen;

/**
 * Main menu screen. The constructor builds one of two layouts, chosen once by isConsentAccepted: a
 * consent prompt with three link rows and an accept target, or the menu rows with a confirm panel
 * and an ad image. Fields that belong to the other layout stay null, so code that reads them must
 * be guarded by the same check.
 */
public class MenuScreen extends BaseScreen {

    /**
     * render reads these to pick the clear colour while the confirm panel is open. Theme 1 sets
     * adBannerShown and other themes set adInterstitialShown, and closing the panel clears the
     * same one.
     */
    public boolean adBannerShown, adInterstitialShown;

    public s2.e_2 menuGroup;
    public s2.e_2 optionOneGroup, optionTwoGroup;
    public s2.e_2 continueItem;
    public s2.e_2 newGameItem;
    public s2.e_2 statsItem;
    public s2.e_2 prefsItem;
    public s2.e_2 howToItem;
    public s2.e_2 aboutItem;
    public s2.e_2 purchaseItem;
    public s2.e_2 firstMenuGroup, secondMenuGroup, thirdMenuGroup;

    public u2.g_2 headerLabel, footerLabel;
    public u2.g_2 optionOneButton, optionTwoButton;

    public u2.d_2 panel;
    /**
     * overlay.h also serves as the open flag for the confirm panel. Every path that moves
     * panelGroup by two screen widths flips it, and both layout methods read it to put panelGroup
     * back on or off screen after a relayout.
     */
    public u2.d_2 overlay;
    public u2.d_2 logo;
    public u2.d_2 mainImage;
    public u2.d_2 adOverlay;

    public s2.e_2 panelGroup;
    public s2.e_2 contentGroup;
    public s2.e_2 adGroup;

    /**
     * screenWidth and screenHeight are set by the layout methods: 1024 by 575 in layoutPortrait
     * and 575 by 1024 in layoutLandscape. labelWidth is set by createMenuRow, so the rows must
     * exist before either layout method runs.
     */
    public float screenWidth, screenHeight, labelWidth;


    public MenuScreen(Game game) {
        super(game);

        // The banner starts visible unless ads were removed; the consent path further down hides
        // it again regardless.
        if(!GameConfig.preferences.isAdsRemoved()) {
            ((AndroidLauncher)this.game.launcher).setBannerVisible(true);
        } else {
            ((AndroidLauncher)this.game.launcher).setBannerVisible(false);
        }

        if(!GameConfig.preferences.isConsentAccepted()) {

            panel   = new u2.d_2(GameConfig.iconLogoBcg);
            logo    = new u2.d_2(GameConfig.iconButtonBcg);

            u2.g_2.a_2 logoStyle = new u2.g_2.a_2();
            logoStyle.a = GameConfig.fontHighScorePoints;
            s2.e_2 logoGroup = new s2.e_2();
            logo.s.g(GameConfig.colorTurquoise);
            float fullViewWidth = BaseScreen.viewWidth;
            // Worked example: with viewWidth 575 the x argument is -287.5 and the width is 1725.
            // Each extra unit of viewWidth moves x left by half a unit and adds one to the width.
            logo.w(-287.5F - (fullViewWidth - 575.0F) / 2.0F, 0.0F, fullViewWidth + 1150.0F, logo.m + 10.0F);
            float logoWidth = logo.l;
            if (logoGroup.l != logoWidth) {
                logoGroup.setWidth(logoWidth);
            }
            s2.b_2 logoText = new u2.g_2(GameConfig.consentAgreeButton, logoStyle);
            // Both arguments are half the logo size minus half the text size, so the text sits in
            // the middle of logo.
            logoText.z(logo.l / 2.0F - logoText.l / 2.0F, logo.m / 2.0F - logoText.m / 2.0F);
            logoGroup.E(logo);
            logoGroup.E(logoText);
            // contentGroup is the accept target; its listener below saves the consent choice.
            contentGroup = logoGroup;

            u2.g_2.a_2 labelStyle = new u2.g_2.a_2();
            labelStyle.a = GameConfig.fontHighScorePoints;
            labelStyle.b = GameConfig.commonColorBase;
            headerLabel = new u2.g_2(GameConfig.consentTitle, labelStyle);
            headerLabel.setWrap(true);
            headerLabel.g();
            headerLabel.H(1);

            u2.g_2.a_2 footerStyle = new u2.g_2.a_2();
            // Sets the font's line height to 30.
            c2.b_2.a_2 footerFontData = (footerStyle.a = GameConfig.fontActorLevel).e;
            // Worked example: if s is 2 the stored height is 60. q takes the negative of that
            // value unless h is set.
            float footerLineHeight = footerFontData.s * 30.0F;
            footerFontData.m = footerLineHeight;
            footerFontData.q = !footerFontData.h ? -footerLineHeight : footerLineHeight;
            footerStyle.b = GameConfig.commonColorBase;
            footerLabel = new u2.g_2(GameConfig.consentText, footerStyle);
            footerLabel.setWrap(true);
            footerLabel.g();
            footerLabel.H(8);

            u2.g_2.a_2 menuLabelStyle = new u2.g_2.a_2();
            menuLabelStyle.a = GameConfig.fontActorLevel;
            menuLabelStyle.b = GameConfig.colorBlue;
            s2.b_2 soundText     = new u2.g_2(GameConfig.consentPrivacyPolicy, menuLabelStyle);
            s2.b_2 musicText     = new u2.g_2(GameConfig.consentTermsOfUse, menuLabelStyle);
            s2.b_2 notesText     = new u2.g_2(GameConfig.consentTermsOfSale, menuLabelStyle);

            s2.b_2 soundIcon     = new u2.d_2(GameConfig.iconLevelBcg);
            soundIcon.s.g(GameConfig.colorBlue);
            soundIcon.A(soundText.l, 2.0F);
            soundIcon.z(soundText.j, soundText.k - 1.0F);

            s2.b_2 musicIcon     = new u2.d_2(GameConfig.iconLevelBcg);
            musicIcon.s.g(GameConfig.colorBlue);
            musicIcon.A(musicText.l, 2.0F);
            musicIcon.z(musicText.j, musicText.k - 1.0F);

            s2.b_2 notesIcon     = new u2.d_2(GameConfig.iconLevelBcg);
            notesIcon.s.g(GameConfig.colorBlue);
            notesIcon.A(notesText.l + 4.0F, 2.0F);
            notesIcon.z(notesText.j - 2.0F, notesText.k - 1.0F);

            firstMenuGroup = new s2.e_2();
            firstMenuGroup.E(soundText);
            firstMenuGroup.E(soundIcon);
            firstMenuGroup.y(soundText.m);

            secondMenuGroup = new s2.e_2();
            secondMenuGroup.E(musicText);
            secondMenuGroup.E(musicIcon);
            secondMenuGroup.y(musicText.m);

            thirdMenuGroup = new s2.e_2();
            thirdMenuGroup.E(notesText);
            thirdMenuGroup.E(notesIcon);
            thirdMenuGroup.y(notesText.m);

            stage.h.E(panel);
            stage.h.E(headerLabel);
            stage.h.E(footerLabel);
            stage.h.E(firstMenuGroup);
            stage.h.E(secondMenuGroup);
            stage.h.E(thirdMenuGroup);
            stage.h.E(contentGroup);

            // Equal values count as portrait. resize uses the same split, so both entry points
            // agree on which layout a square size gets.
            y1.j_2 graphics = (y1.j_2) x.a_2.b;
            if (graphics.c <= graphics.b)
                layoutPortrait();
            else layoutLandscape();

        } else {

            panel   = new u2.d_2(GameConfig.iconLogoBcg);
            continueItem = createMenuRow
                            (
                              GameConfig.colorTurquoise,
                              GameConfig.iconMenuResume,
                              GameConfig.menuLabelResume
                            );
            newGameItem = createMenuRow
                           (
                             GameConfig.colorRed,
                             GameConfig.iconMenuNewGame,
                             GameConfig.menuLabelNewGame
                           );
            statsItem = createMenuRow
                         (
                           GameConfig.colorBlue,
                           GameConfig.iconMenuStats,
                           GameConfig.menuLabelStats
                         );
            prefsItem = createMenuRow
                         (
                           GameConfig.colorGreen,
                           GameConfig.iconMenuPref,
                           GameConfig.menuLabelPref
                         );
            howToItem = createMenuRow
                         (
                           GameConfig.colorOrange,
                           GameConfig.iconMenuHowto,
                           GameConfig.menuLabelHowto
                         );
            aboutItem = createMenuRow
                         (
                           GameConfig.colorPurple,
                           GameConfig.iconMenuAbout,
                           GameConfig.menuLabelAbout
                         );
            purchaseItem = createMenuRow
                            (
                              GameConfig.colorTurquoise,
                              GameConfig.iconMenuAds,
                              GameConfig.menuLabelAds
                            );

            // continueItem joins the menu only when a saved game exists, and purchaseItem only
            // while ads are not removed. The layout methods still place both and shift the other
            // rows through yaxis instead.
            menuGroup = new s2.e_2();
            if(GameConfig.preferences.isSudokuStarted())
                menuGroup.E(continueItem);
            menuGroup.E(newGameItem);
            menuGroup.E(statsItem);
            menuGroup.E(prefsItem);
            menuGroup.E(howToItem);
            menuGroup.E(aboutItem);

            if(!GameConfig.preferences.isAdsRemoved())
                menuGroup.E(purchaseItem);

            stage.h.E(panel);
            stage.h.E(menuGroup);

            overlay = new u2.d_2(GameConfig.iconDarkBcg);
            // Worked example: this spans -1000 to 3000 on both axes, wider than the 1024 by 575
            // area in either orientation.
            overlay.w(-1000.0F, -1000.0F, 4000.0F, 4000.0F);
            overlay.setVisible(false);

            panelGroup = new s2.e_2();
            s2.b_2 body = new u2.d_2(GameConfig.iconLevelBcg);
            body.w(0.0F, 0.0F, 500.0F, 300.0F);

            s2.b_2 header = new u2.d_2(GameConfig.iconLevelBcg);
            header.s.g(GameConfig.colorTurquoise);
            // The y argument is body's top minus header's height, so the two top edges meet. With
            // body at 0 and 300 tall and a header 60 tall, it is 240.
            header.w(0.0F, body.k + body.m - header.m, 500.0F, header.m);

            u2.g_2.a_2 titleStyle = new u2.g_2.a_2();
            titleStyle.a = GameConfig.fontActorTitle;
            s2.b_2 headerText = new u2.g_2(GameConfig.labelTitleResume, titleStyle);
            headerText.z(header.l / 2.0F - headerText.l / 2.0F, header.k + 5.0F);

            u2.g_2.a_2 labelStyle = new u2.g_2.a_2();
            // Sets the font's line height to 40.
            c2.b_2.a_2 buttonFontData = (labelStyle.a = GameConfig.fontActorButton).e;
            float buttonLineHeight = buttonFontData.s * 40.0F;
            buttonFontData.m = buttonLineHeight;
            buttonFontData.q = !buttonFontData.h ? -buttonLineHeight : buttonLineHeight;
            labelStyle.b =  GameConfig.colorGray;

            u2.g_2 footerText = new u2.g_2(GameConfig.labelMessageResume, labelStyle);
            footerText.setWrap(true);
            footerText.g();
            // The 75 inset on each side of the 500-wide body leaves 350 for the text, which
            // matches the width argument.
            footerText.w(body.j + 75.0F, body.k + 60.0F + 15.0F, 350.0F, 160.0F);
            footerText.H(1);

            s2.b_2 headerLeft = new u2.d_2(GameConfig.iconLevelBcg);
            headerLeft.s.g(GameConfig.colorRed);
            // Each half is body.l / 2 - 2 wide and the right half starts at body.l / 2 + 2,
            // leaving a 4-unit gap. With body 500 wide, left spans 0 to 248 and right spans 252 to
            // 500.
            headerLeft.w(body.j, body.k, body.l / 2.0F - 2.0F, headerLeft.m);

            optionOneButton = new u2.g_2(GameConfig.labelNo, titleStyle);
            optionOneButton.z(headerLeft.l / 2.0F + headerLeft.j - optionOneButton.l / 2.0F, headerLeft.k + 5.0F);

            s2.b_2 headerRight = new u2.d_2(GameConfig.iconLevelBcg);
            headerRight.s.g(GameConfig.colorGreen);
            float halfBodyWidth = body.l / 2.0F;
            headerRight.w(halfBodyWidth + 2.0F, body.k, halfBodyWidth - 2.0F, headerRight.m);

            optionTwoButton = new u2.g_2(GameConfig.labelYes, titleStyle);
            optionTwoButton.z(headerRight.l / 2.0F + headerRight.j - optionTwoButton.l / 2.0F, headerRight.k + 5.0F);

            optionOneGroup = new s2.e_2();
            optionOneGroup.E(headerLeft);
            optionOneGroup.E(optionOneButton);

            optionTwoGroup = new s2.e_2();
            optionTwoGroup.E(headerRight);
            optionTwoGroup.E(optionTwoButton);

            panelGroup.E(body);
            panelGroup.E(header);
            panelGroup.E(headerText);
            panelGroup.E(footerText);
            panelGroup.E(optionOneGroup);
            panelGroup.E(optionTwoGroup);

            // 512 and 287.5 are half of 1024 and 575. The wide image is centred in a 1024 by 575
            // area and raised by 20; the tall one is centred in a 575 by 1024 area.
            if(GameConfig.preferences.isLandscapeMode()) {
                mainImage = new u2.d_2(GameConfig.iconAdLandscape);
                mainImage.z
                        (
                         512.0F - mainImage.l / 2.0F,
                         287.5F - mainImage.m / 2.0F + 20.0F
                        );
            } else {
                mainImage = new u2.d_2(GameConfig.iconAd);
                mainImage.z
                        (
                         287.5F - mainImage.l / 2.0F,
                         512.0F - mainImage.m / 2.0F
                        );
            }

            u2.d_2 cancel = new u2.d_2(GameConfig.iconClose);

            float cancelWidth = cancel.l;
            float cancelHeight = cancel.m;

            cancel.setOrigin(cancelWidth / 2.0F, cancelHeight / 2.0F);
            // The arguments put cancel's lower-left corner three quarters of its size inside the
            // image's top-right corner, so a quarter of it overhangs each edge.
            cancel.z
                    (
                     mainImage.j + mainImage.l - cancelWidth * 0.75F,
                     mainImage.k + mainImage.m - cancelHeight * 0.75F
                    );

            adGroup = new s2.e_2();
            adGroup.E(mainImage);
            adGroup.E(cancel);
            // adGroup starts at x -1150, left of the visible area in both orientations. showAd
            // passes 0, 0 and 0.4 to b0.h_2.n for it.
            adGroup.z(-1150.0F, 0.0F);

            adOverlay = new u2.d_2(GameConfig.iconDarkBcg);
            // This spans -200 to 1800 on both axes, enough to cover 1024 and 575.
            adOverlay.w(-200.0F, -200.0F, 2000.0F, 2000.0F);
            adOverlay.setVisible(false);

            stage.h.E(overlay);
            stage.h.E(panelGroup);

            // The ad is only shown while the other app is not installed.
            boolean appInstalled = false;
            PackageManager packageManager = ((AndroidPlatform) this.game.platform).context.getPackageManager();
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, so
                // appInstalled only becomes true when the lookup returns.
                packageManager.getPackageInfo("com.astradia.tenpuzzle", PackageManager.GET_ACTIVITIES);
                appInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
            }

            if (!appInstalled) {
                // At most three ad shows in total. The first comes on the first consented visit,
                // the second once thirtyHoursMillis has passed since the stored time, and the
                // third once timeoutMillis has passed. At count 3 nothing more is shown.
                if (GameConfig.preferences.getAdShowCount() < 3) {
                    if (GameConfig.preferences.getAdShowCount() == 0) {
                        showAd();
                        GameConfig.preferences.setAdShowCount(1);
                        GameConfig.preferences.setAdLastShownTime(System.currentTimeMillis());
                    } else if(GameConfig.preferences.getAdShowCount() == 1) {

                        // The stored time is read straight from the preferences under
                        // adLastTimeSHowed. If none is stored, the default is the current time, so
                        // the check passes only when the delay is zero or less. Worked example:
                        // with a delay of 86400000 and a stored time 90000000 ms ago, the ad shows
                        // and the count moves to 2.
                        if(((y1.n_2) GameConfig.preferences.getPreferences()).a.getLong("adLastTimeSHowed", System.currentTimeMillis()) <= System.currentTimeMillis() - GameConfig.thirtyHoursMillis) {
                            showAd();
                            GameConfig.preferences.setAdShowCount(2);
                            GameConfig.preferences.setAdLastShownTime(System.currentTimeMillis());
                        }

                    } else if(GameConfig.preferences.getAdShowCount() == 2) {

                        if(((y1.n_2) GameConfig.preferences.getPreferences()).a.getLong("adLastTimeSHowed", System.currentTimeMillis()) <= System.currentTimeMillis() - GameConfig.timeoutMillis) {
                            showAd();
                            GameConfig.preferences.setAdShowCount(3);
                            GameConfig.preferences.setAdLastShownTime(System.currentTimeMillis());
                        }
                    }
                }
            }

            // These listeners are attached whether or not showAd ran; adGroup only reaches stage.h
            // through showAd.
            cancel.l(new PlayButtonListener(this, cancel));

            mainImage.l(new BackButtonListener(this));

            y1.j_2 graphics = (y1.j_2) x.a_2.b;
            if (graphics.c <= graphics.b)
                layoutPortrait();
            else layoutLandscape();
        }

        // The same consent check is repeated so the listeners below only touch fields built by the
        // matching branch above.
        if(!GameConfig.preferences.isConsentAccepted()) {

            ((AndroidLauncher)this.game.launcher).setBannerVisible(false);

            firstMenuGroup.l(new s2.g_2() {
                @Override
                public boolean d(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    return true;
                }

                @Override
                public void f(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    ((AndroidPlatform) MenuScreen.this.game.platform).openUrl(GameConfig.privacyPolicyLink);
                }
            });

            secondMenuGroup.l(new s2.g_2() {
                @Override
                public boolean d(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    return true;
                }

                @Override
                public void f(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    ((AndroidPlatform) MenuScreen.this.game.platform).openUrl(GameConfig.termsOfUseLink);
                }
            });

            thirdMenuGroup.l(new s2.g_2() {
                @Override
                public boolean d(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    return true;
                }

                @Override
                public void f(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    ((AndroidPlatform) MenuScreen.this.game.platform).openUrl(GameConfig.termsOfSaleLink);
                }
            });

            contentGroup.l(new s2.g_2() {
                @Override
                public boolean d(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    logo.s.g(GameConfig.colorBlue);
                    return true;
                }

                @Override
                public void f(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                        logo.s.g(GameConfig.colorTurquoise);
                        AndroidLauncher launcher = (AndroidLauncher) MenuScreen.this.game.launcher;

                        // With ads removed, no consent is requested. Every flag but
                        // isAcceptBtnCLicked is written false, and ConsentInformation is not
                        // touched.
                        if(launcher.prefs.getBoolean("adsRemoved", false)) {
                            launcher.prefsEditor.putBoolean("isAcceptBtnCLicked", true);
                            launcher.prefsEditor.putBoolean("showConsentMsg", false);
                            launcher.prefsEditor.putBoolean("isConsentGiven", false);
                            launcher.prefsEditor.putBoolean("isConsentForAdsNeeded", false);
                            launcher.prefsEditor.apply();
                        } else {
                            // Otherwise isConsentGiven and isConsentForAdsNeeded both follow
                            // ConsentInformation.e(...).g(). After the flags are applied, the
                            // status is set to PERSONALIZED in either case.
                            if (ConsentInformation.e(launcher.appContext).g()) {
                                launcher.prefsEditor.putBoolean("isAcceptBtnCLicked", true);
                                launcher.prefsEditor.putBoolean("showConsentMsg", false);
                                launcher.prefsEditor.putBoolean("isConsentGiven", true);
                                launcher.prefsEditor.putBoolean("isConsentForAdsNeeded", true);
                            } else {
                                launcher.prefsEditor.putBoolean("isAcceptBtnCLicked", true);
                                launcher.prefsEditor.putBoolean("showConsentMsg", false);
                                launcher.prefsEditor.putBoolean("isConsentGiven", false);
                                launcher.prefsEditor.putBoolean("isConsentForAdsNeeded", false);
                            }

                            launcher.prefsEditor.apply();
                            ConsentInformation.e(launcher.appContext).l(ConsentStatus.PERSONALIZED, "programmatic");
                            // nonPersonalizedAds is set before applyConsent is called.
                            launcher.nonPersonalizedAds = false;
                            launcher.applyConsent();
                        }

                        Game currentGame = MenuScreen.this.game;
                        // A fresh MenuScreen reruns isConsentAccepted, so the new screen is built
                        // after the values above are saved.
                        currentGame.setScreen(new MenuScreen(currentGame));
                }
            });

        } else {

            continueItem.l(new s2.g_2() {
                @Override
                public boolean d(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    // d shifts the row right by 40 and f shifts it back by 40. The two offsets
                    // must stay equal or the row drifts on every tap.
                    continueItem.k(b0.h_2.m(continueItem.j + 40.0F, continueItem.k));
                    return true;
                }

                @Override
                public void f(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    ((AndroidLauncher) MenuScreen.this.game.launcher).logSelectContent("MMS_resume","resume","btn");
                    continueItem.k(b0.h_2.m(continueItem.j - 40.0F, continueItem.k));
                    Game currentGame = MenuScreen.this.game;
                    currentGame.setScreen(new GameScreen(currentGame));
                }
            });

            optionOneGroup.l(new s2.g_2() {
                @Override
                public boolean d(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    optionOneButton.s.g(GameConfig.colorGray);
                    return true;
                }

                @Override
                public void f(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    // Closing the panel shifts it two screen widths left, the reverse of the
                    // opening shift in newGameItem's listener, and clears overlay.h with it.
                    optionOneButton.s.g(b2.a_2.e);
                    panelGroup.k(b0.h_2.n(panelGroup.j - screenWidth * 2.0F, panelGroup.k, 0.3F));
                    overlay.setVisible(false);

                    // Handler codes: opening the panel sends 2 on theme 1 and 3 otherwise; closing
                    // sends 0 and 1 the same way.
                    if (x.a_2.a.a() == 1)
                        if (GameConfig.preferences.getColorTheme() == 1)
                            ((AndroidLauncher) MenuScreen.this.game.launcher).backgroundColorHandler.sendEmptyMessage(0);
                        else ((AndroidLauncher) MenuScreen.this.game.launcher).backgroundColorHandler.sendEmptyMessage(1);

                    if(x.a_2.a.a() == 6) {
                        if(GameConfig.preferences.getColorTheme() == 1)
                            adBannerShown = false;
                        else
                            adInterstitialShown = false;
                    }
                }
            });

            optionTwoGroup.l(new s2.g_2() {
                @Override
                public boolean d(s2.f_2 event, float touchX, float touchY, int pointer, int button) {

                    GameConfig.playClickSound(GameConfig.soundButton);
                    optionTwoButton.s.g(GameConfig.colorGray);
                    return true;
                }

                @Override
                public void f(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    optionTwoButton.s.g(b2.a_2.e);
                    GameConfig.preferences.setSudokuStarted(false);
                    panelGroup.k(b0.h_2
                            .n(panelGroup.j - screenWidth * 2.0F, panelGroup.k, 0.3F));
                    overlay.setVisible(false);

                    if (x.a_2.a.a() == 1) {
                        if (GameConfig.preferences.getColorTheme() == 1)
                            ((AndroidLauncher) MenuScreen.this.game.launcher).backgroundColorHandler.sendEmptyMessage(0);
                        else ((AndroidLauncher) MenuScreen.this.game.launcher).backgroundColorHandler.sendEmptyMessage(1);
                    }

                    if(x.a_2.a.a() == 6) {

                        if(GameConfig.preferences.getColorTheme() == 1)
                            adBannerShown = false;
                        else
                            adInterstitialShown = false;
                    }

                    // Here setScreen runs inside the w_2.a_2 task passed with 0.3, not directly as
                    // in the other rows.
                    menuGroup.k(b0.h_2
                            .q(b0.h_2.i(0.2F), b0.h_2.k(0.3F)));
                    w_2.b(new w_2.a_2() {
                        @Override
                        public void run() {
                            if (MenuScreen.this.game.getScreen() != MenuScreen.this) return;
                            Game currentGame = MenuScreen.this.game;
                            currentGame.setScreen(new LevelSelectScreen(currentGame));
                        }
                    }, 0.3F);
                }
            });

            newGameItem.l(new s2.g_2() {
                @Override
                public boolean d(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    newGameItem.k(b0.h_2.m(newGameItem.j + 40.0F, newGameItem.k));
                    return true;
                }

                @Override
                public void f(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    newGameItem.k(b0.h_2.m(newGameItem.j - 40.0F, newGameItem.k));
                    ((AndroidLauncher) MenuScreen.this.game.launcher).logSelectContent("MMS_new_game","new_game","btn");
                    // With a saved game, starting a new game needs confirmation: the panel opens
                    // and optionOneGroup or optionTwoGroup decides. Without a saved game, level
                    // select opens at once.
                    if(GameConfig.preferences.isSudokuStarted()) {
                        overlay.setVisible(true);
                        // The opening shift is two screen widths right. Worked example: at
                        // screenWidth 1024, panelGroup moves from -1786 to 262; at 575, it moves
                        // from -1112.5 to 37.5.
                        panelGroup.k(b0.h_2
                                .n(screenWidth * 2.0F + panelGroup.j, panelGroup.k, 0.3F));

                        if (x.a_2.a.a() == 1) {
                            if (GameConfig.preferences.getColorTheme() == 1)
                                ((AndroidLauncher) MenuScreen.this.game.launcher).backgroundColorHandler.sendEmptyMessage(2);
                            else
                                ((AndroidLauncher) MenuScreen.this.game.launcher).backgroundColorHandler.sendEmptyMessage(3);
                        }
                        if(x.a_2.a.a() == 6) {
                            if(GameConfig.preferences.getColorTheme() == 1)
                                adBannerShown = true;
                            else
                                adInterstitialShown = true;
                        }
                    } else {
                        menuGroup.k(b0.h_2.k(0.3F));
                        Game currentGame = MenuScreen.this.game;
                        currentGame.setScreen(new LevelSelectScreen(currentGame));
                    }
                }
            });

            statsItem.l(new s2.g_2() {
                @Override
                public boolean d(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    statsItem.k(b0.h_2.m(statsItem.j + 40.0F, statsItem.k));
                    return true;
                }

                @Override
                public void f(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    statsItem.k(b0.h_2.m(statsItem.j - 40.0F, statsItem.k));
                    menuGroup.k(b0.h_2.k(0.3F));
                    ((AndroidLauncher) MenuScreen.this.game.launcher).logSelectContent("MMS_stats","stats","btn");
                    Game currentGame = MenuScreen.this.game;
                    currentGame.setScreen(new StatsScreen(currentGame));
                }
            });

            prefsItem.l(new s2.g_2() {
                @Override
                public boolean d(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    prefsItem.k(b0.h_2.m(prefsItem.j + 40.0F, prefsItem.k));
                    return true;
                }

                @Override
                public void f(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    prefsItem.k(b0.h_2.m(prefsItem.j - 40.0F, prefsItem.k));
                    menuGroup.k(b0.h_2.k(0.3F));
                    ((AndroidLauncher) MenuScreen.this.game.launcher).logSelectContent("MMS_prefs","prefs","btn");
                    Game currentGame = MenuScreen.this.game;
                    currentGame.setScreen(new SettingsScreen(currentGame));
                }
            });

            howToItem.l(new s2.g_2() {
                @Override
                public boolean d(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    howToItem.k(b0.h_2.m(howToItem.j + 40.0F, howToItem.k));
                    return true;
                }

                @Override
                public void f(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    howToItem.k(b0.h_2.m(howToItem.j - 40.0F, howToItem.k));
                    menuGroup.k(b0.h_2.k(0.3F));
                    ((AndroidLauncher) MenuScreen.this.game.launcher).logSelectContent("MMS_howTo","howTo","btn");
                    Game currentGame = MenuScreen.this.game;
                    currentGame.setScreen(new MainMenuScreen2(currentGame));
                }
            });

            aboutItem.l(new s2.g_2() {
                @Override
                public boolean d(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    aboutItem.k(b0.h_2.m(aboutItem.j + 40.0F, aboutItem.k));
                    return true;
                }

                @Override
                public void f(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    aboutItem.k(b0.h_2.m(aboutItem.j - 40.0F, aboutItem.k));
                    menuGroup.k(b0.h_2.k(0.3F));
                    ((AndroidLauncher) MenuScreen.this.game.launcher).logSelectContent("MMS_about","about","btn");
                    Game currentGame = MenuScreen.this.game;
                    currentGame.setScreen(new MainMenuScreen(currentGame));
                }
            });

            purchaseItem.l(new s2.g_2() {

                @Override
                public boolean d(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    purchaseItem.k(b0.h_2.m(purchaseItem.j + 40.0F, purchaseItem.k));
                    return true;
                }

                @Override
                public void f(s2.f_2 event, float touchX, float touchY, int pointer, int button) {
                    purchaseItem.k(b0.h_2.m(purchaseItem.j - 40.0F, purchaseItem.k));

                    AndroidLauncher launcher = (AndroidLauncher) MenuScreen.this.game.launcher;
                    // removeAdsSku must have details in skuDetailsMap. If not,
                    // PurchaseUnavailableRunnable runs on the UI thread instead of any billing
                    // call.
                    String skuToBuy = launcher.removeAdsSku;

                    if (launcher.skuDetailsMap.get(skuToBuy) != null) {
                        SkuDetails itemDetails = launcher.skuDetailsMap.get(skuToBuy);

                        ArrayList<SkuDetails> listInApp = new ArrayList<>();
                        listInApp.add(itemDetails);

                        // Validates the purchase parameters and launches the billing flow.
                        if (listInApp.isEmpty()) {
                            throw new IllegalArgumentException("SkuDetails must be provided.");
                        }
                        int skuCount = listInApp.size();
                        for (int i = 0; i < skuCount; i++) {
                            if (listInApp.get(i) == null) {
                                throw new IllegalArgumentException("SKU cannot be null.");
                            }
                        }
                        if (listInApp.size() > 1) {
                            SkuDetails firstDetails = listInApp.get(0);
                            String firstType = firstDetails.b();
                            int typeCount = listInApp.size();
                            for (int i = 0; i < typeCount; i++) {
                                SkuDetails otherDetails = listInApp.get(i);
                                if (!firstType.equals("play_pass_subs") && !otherDetails.b().equals("play_pass_subs")
                                        && !firstType.equals(otherDetails.b())) {
                                    throw new IllegalArgumentException("SKUs should have the same type.");
                                }
                            }
                            String firstPackage = firstDetails.c();
                            int packageCount = listInApp.size();
                            for (int i = 0; i < packageCount; i++) {
                                SkuDetails otherDetails = listInApp.get(i);
                                if (!firstType.equals("play_pass_subs") && !otherDetails.b().equals("play_pass_subs")
                                        && !firstPackage.equals(otherDetails.c())) {
                                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                                }
                            }
                        }

                        m1.d_2 flowParams = new m1.d_2();
                        // a is true whenever the SKU has a non-empty package name from c(). b, c,
                        // d, e and g stay empty, so a is the only extra parameter set here.
                        flowParams.a = !listInApp.get(0).c().isEmpty();
                        flowParams.b = null;
                        flowParams.d = null;
                        flowParams.c = null;
                        flowParams.e = 0;
                        flowParams.f = listInApp;
                        flowParams.g = false;

                        com.android.billingclient.api.b_2 billingClient = (com.android.billingclient.api.b_2) launcher.billingClient;
                        m1.e_2 result;
                        // Control flow: a break from failure passes result to billingClient.c. A
                        // break from notReady, or a() returning false, sets result to m1.m_2.l
                        // first. A successful launch and a non-zero response code both return
                        // before reaching either.
                        failure: {
                            notReady: {
                                if (billingClient.a()) {
                                    ArrayList<SkuDetails> allSkus = new ArrayList<>();
                                    allSkus.addAll(flowParams.f);
                                    SkuDetails primaryDetails = allSkus.get(0);
                                    String itemType = primaryDetails.b();
                                    // Subscriptions need h; otherwise the request stops with
                                    // m1.m_2.n.
                                    if (itemType.equals("subs") && !billingClient.h) {
                                        m4.a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                        result = m1.m_2.n;
                                        break failure;
                                    }
                                    // The flag is 1 when any of g, b, d, e or a is set, and then j
                                    // is required, else the request stops with m1.m_2.g. Worked
                                    // example: a single SKU with a non-empty package name sets a,
                                    // so that purchase needs j.
                                    if ((!flowParams.g && flowParams.b == null && flowParams.d == null && flowParams.e == 0 && !flowParams.a ? 0 : 1) != 0
                                            && !billingClient.j) {
                                        m4.a_2.f("BillingClient",
                                                "Current client doesn't support extra params for buy intent.");
                                        result = m1.m_2.g;
                                        break failure;
                                    }
                                    // More than one SKU needs o, else the request stops with
                                    // m1.m_2.o.
                                    if (allSkus.size() > 1 && !billingClient.o) {
                                        m4.a_2.f("BillingClient",
                                                "Current client doesn't support multi-item purchases.");
                                        result = m1.m_2.o;
                                        break failure;
                                    }
                                    // skuList is used only in log text. Entries are joined with ",
                                    // ", so two entries read "A, B".
                                    String skuList = "";
                                    for (int i = 0; i < allSkus.size(); i++) {
                                        String prefix = String.valueOf(skuList);
                                        String sku = String.valueOf(allSkus.get(i));
                                        int prefixLength = prefix.length();
                                        int skuLength = sku.length();
                                        skuList = new StringBuilder(prefixLength + skuLength).append(prefix).append(sku).toString();
                                        if (i < allSkus.size() - 1) {
                                            skuList = String.valueOf(skuList).concat(", ");
                                        }
                                    }
                                    int skuListLength = String.valueOf(skuList).length();
                                    int itemTypeLength = itemType.length();
                                    // Capacity 41 covers the two fixed parts: "Constructing buy
                                    // intent for " is 28 characters and ", item type: " is 13.
                                    m4.a_2.e("BillingClient",
                                            new StringBuilder(skuListLength + 41 + itemTypeLength)
                                            .append("Constructing buy intent for ").append(skuList)
                                            .append(", item type: ").append(itemType).toString());
                                    Callable callable;
                                    // With j, the v_2 path sends the bundle built below. Without
                                    // it, r_2 gets only the primary details and item type, and no
                                    // bundle.
                                    if (billingClient.j) {
                                        boolean pendingPurchasesSupported = billingClient.k;
                                        boolean pendingPurchasesEnabled = billingClient.p;
                                        String libraryVersion = billingClient.b;
                                        // Only non-empty values go into the bundle, so an absent
                                        // key means unset.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                                        int prorationMode = flowParams.e;
                                        if (prorationMode != 0) {
                                            bundle.putInt("prorationMode", prorationMode);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.b)) {
                                            bundle.putString("accountId", flowParams.b);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.d)) {
                                            bundle.putString("obfuscatedProfileId", flowParams.d);
                                        }
                                        if (flowParams.g) {
                                            bundle.putBoolean("vr", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty(flowParams.c)) {
                                            bundle.putString("oldSkuPurchaseToken", flowParams.c);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }
                                        // enablePendingPurchases is sent only when both k and p
                                        // are true.
                                        if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        int detailsCount = allSkus.size();
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        int hasOfferType = 0;
                                        boolean hasSerializedDocId = false;
                                        // The offer token, offer id, offer type and doc id lists
                                        // get one entry per SKU even when empty, so index i refers
                                        // to the same SKU in each. Each list is sent only when at
                                        // least one of its entries is non-empty. skuDetailsTokens
                                        // only collects non-empty tokens.
                                        for (int i = 0; i < detailsCount; i++) {
                                            SkuDetails details = allSkus.get(i);
                                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                            }
                                            String originalJson = details.a;
                                            String offerIdToken = "";
                                            // offer_id_token is read from the raw JSON in a. A
                                            // parse failure leaves it empty rather than failing
                                            // the purchase.
                                            try {
                                                offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                            } catch (JSONException e) {
                                            }
                                            String offerId = details.b.optString("offer_id");
                                            int offerType = details.b.optInt("offer_type");
                                            String serializedDocId = details.b.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            hasOfferType |= offerType != 0 ? 1 : 0;
                                            hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                            serializedDocIds.add(serializedDocId);
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (hasOfferIdToken) {
                                            // Offer id tokens need m; without it the request stops
                                            // with m1.m_2.h before anything is sent.
                                            if (!billingClient.m) {
                                                result = m1.m_2.h;
                                                break failure;
                                            }
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType != 0) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocId) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        int hasPackageName;
                                        if (!TextUtils.isEmpty(primaryDetails.c())) {
                                            bundle.putString("skuPackageName", primaryDetails.c());
                                            hasPackageName = 1;
                                        } else {
                                            hasPackageName = 0;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        // The first SKU goes as the primary item. The rest are
                                        // sent in parallel additionalSkus and additionalSkuTypes
                                        // lists, starting at index 1.
                                        if (allSkus.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(allSkus.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(allSkus.size() - 1);
                                            for (int i = 1; i < allSkus.size(); i++) {
                                                additionalSkus.add(allSkus.get(i).a());
                                                additionalSkuTypes.add(allSkus.get(i).b());
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                        // The proxy package comes from the launching intent's
                                        // PROXY_PACKAGE extra. When that package is not installed,
                                        // its version is sent as "package not found" instead of
                                        // failing.
                                        if (!TextUtils.isEmpty(launcher.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = launcher.getIntent().getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", proxyPackage);
                                            try {
                                                bundle.putString("proxyPackageVersion",
                                                        billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        int requestVersion;
                                        // Request version 15 needs n and a non-empty package name,
                                        // and 9 needs k. Otherwise it is 7 when g is set and 6
                                        // when not.
                                        if (billingClient.n && hasPackageName != 0) {
                                            requestVersion = 15;
                                        } else if (billingClient.k) {
                                            requestVersion = 9;
                                        } else {
                                            requestVersion = flowParams.g ? 7 : 6;
                                        }
                                        callable = new v_2(billingClient, requestVersion, primaryDetails, itemType, flowParams, bundle);
                                    } else {
                                        callable = new r_2(billingClient, primaryDetails, itemType);
                                    }
                                    // Both the submit and the get use 5000 ms, so the listener's
                                    // thread can wait up to 5 s for the response.
                                    Future future = billingClient.e(callable, 5000L, null, billingClient.c);
                                    try {
                                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = m4.a_2.a(response, "BillingClient");
                                        m4.a_2.d(response, "BillingClient");
                                        // A non-zero code is logged and handed to billingClient.c
                                        // as a new m1.e_2, and no activity starts. Capacity 52 is
                                        // the 41-character message plus at most 11 characters for
                                        // an int, as in -2147483648.
                                        if (responseCode != 0) {
                                            m4.a_2.f("BillingClient",
                                                    new StringBuilder(52)
                                                    .append("Unable to buy item, Error response code: ").append(responseCode)
                                                    .toString());
                                            m1.e_2 errorResult = new m1.e_2();
                                            errorResult.a = responseCode;
                                            billingClient.c(errorResult);
                                            return;
                                        }
                                        // On success, the PendingIntent from BUY_INTENT is passed
                                        // to ProxyBillingActivity, which the launcher starts.
                                        Intent intent = new Intent(launcher, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT",
                                                (PendingIntent) response.getParcelable("BUY_INTENT"));
                                        launcher.startActivity(intent);
                                    } catch (TimeoutException | CancellationException e) {
                                        // A timeout or cancellation ends with m1.m_2.m. Capacity
                                        // 68 is the fixed text: 50 characters before skuList and
                                        // 18 after.
                                        int skuListLength2 = String.valueOf(skuList).length();
                                        m4.a_2.f("BillingClient",
                                                new StringBuilder(skuListLength2 + 68)
                                                .append("Time out while launching billing flow: ; for sku: ").append(skuList)
                                                .append("; try to reconnect").toString());
                                        result = m1.m_2.m;
                                        break failure;
                                    } catch (Exception e) {
                                        // Any other exception is logged and falls back to m1.m_2.l
                                        // through notReady. Capacity 69 is one more than above
                                        // because "Exception" is one character longer than "Time
                                        // out".
                                        int skuListLength2 = String.valueOf(skuList).length();
                                        m4.a_2.f("BillingClient",
                                                new StringBuilder(skuListLength2 + 69)
                                                .append("Exception while launching billing flow: ; for sku: ")
                                                .append(skuList).append("; try to reconnect").toString());
                                        break notReady;
                                    }
                                    m1.e_2 okResult = m1.m_2.k;
                                    return;
                                }
                            }
                            result = m1.m_2.l;
                        }
                        billingClient.c(result);
                    } else {
                        launcher.runOnUiThread(new PurchaseUnavailableRunnable(launcher));
                    }
                }
            });
        }
    }

    @Override
    public void render(float delta) {
        // The clear colour depends on the theme. Theme 2 has one dark pair and other themes have
        // one light pair; the flag set while the confirm panel is open picks the darker colour of
        // each pair. Alpha is always 1.
        float red;
        float green;
        float blue;
        if (GameConfig.preferences.getColorTheme() == 2) {
            if (adInterstitialShown) {
                red = 0.09375F;
                green = 0.1094F;
                blue = 0.1289F;
            } else {
                red = 0.2F;
                green = 0.29F;
                blue = 0.37F;
            }
        } else if (adBannerShown) {
            red = 0.3203F;
            green = 0.3164F;
            blue = 0.2891F;
        } else {
            red = 0.96875F;
            green = 0.9453125F;
            blue = 0.890625F;
        }
        GLES20.glClearColor(red, green, blue, 1.0F);
    }

    @Override
    public void update(float delta) {

        // This runs every update. Once consent is accepted and ads are removed, purchaseItem is
        // hidden and the banner is turned off, so a change to either value takes effect without
        // rebuilding the screen.
        if(GameConfig.preferences.isConsentAccepted() && GameConfig.preferences.isAdsRemoved()) {

            purchaseItem.setVisible(false);
            ((AndroidLauncher)game.launcher).setBannerVisible(false);
        }
    }

    /**
     * Builds one menu row: a tinted body, the icon 50 right of and 10 above body's j and k, and
     * the label 60 right of the icon and 5 lower. Every call overwrites labelWidth with body's
     * width; since every body uses iconButtonBcg, the last value stands for all rows.
     */
    public final s2.e_2 createMenuRow(b2.a_2 color, v2.e_2 icon, String text) {

        u2.g_2.a_2 menuLabelStyle = new u2.g_2.a_2();
        menuLabelStyle.a = GameConfig.fontActorTitle;

        s2.e_2 item = new s2.e_2();
        s2.b_2 body = new u2.d_2(GameConfig.iconButtonBcg);
        body.s.g(color);
        labelWidth = body.l;
        s2.b_2 actor = new u2.d_2(icon);
        actor.z(body.j + 50.0F, body.k + 10.0F);

        s2.b_2 label = new u2.g_2(text, menuLabelStyle);
        label.z
                (
                 actor.j + 40.0F + 20.0F,
                 actor.k - 5.0F
                );

        item.E(body);
        item.E(actor);
        item.E(label);
        return item;
    }

    public final void layoutPortrait(){

        if(!GameConfig.preferences.isConsentAccepted()) {
            screenWidth = 1024.0F;
            screenHeight = 575.0F;
            panel.A(panel.getPrefWidth(), panel.getPrefHeight());
            float panelHeight = panel.m;
            // Worked example: the panel is scaled to 90% with its top 5 below 575. A panel 200
            // tall becomes 180 and gets y 390.
            panel.w(20.0F, 575.0F - 5.0F - panelHeight * 0.9F, panel.l * 0.9F, panelHeight * 0.9F);
            headerLabel.A(screenWidth - 50.0F - panel.l, 50.0F);
            footerLabel.A(screenWidth - 60.0F, 100.0F);
            headerLabel.z(panel.j + panel.l + 50.0F, panel.k  + 20.0F);
            footerLabel.z(30.0F, panel.k - 30.0F - footerLabel.m);
            // Each row is placed from the previous row's k, so these calls must stay in
            // top-to-bottom order, starting from footerLabel.
            firstMenuGroup.z(50.0F, footerLabel.k - 40.0F - firstMenuGroup.m);
            secondMenuGroup.z(50.0F, firstMenuGroup.k - 20.0F - secondMenuGroup.m);
            thirdMenuGroup.z(50.0F, secondMenuGroup.k - 20.0F - thirdMenuGroup.m);
            contentGroup.z(screenWidth / 2.0F - logo.l / 2.0F, 30.0F);
        } else {

            // Items start one label width to the right and slide in to menuGap.
            float fullWidth = stage.e.b;
            float menuGap = fullWidth - labelWidth - (fullWidth - 1024.0F) / 2.0F;

            screenWidth = 1024.0F;
            screenHeight = 575.0F;

            // Worked example: 1080 by 1920 gives 0.5625 and takes the tighter branch with rows 70
            // apart. 1200 by 1920 gives 0.625 and spaces rows 75 apart.
            float aspectRatio = BaseScreen.viewHeight / BaseScreen.viewWidth;
            float yaxis = 150.0F;
            float panelTop = 15.0F;

            // yaxis is the base for the aboutItem row. With ads shown it is 150 with a saved game
            // and 185 without. With ads removed it is 100 or 155, and the panel drops to 35 below
            // the top.
            if (aspectRatio < 0.61F) {
                if(!GameConfig.preferences.isAdsRemoved()) {
                    if (!GameConfig.preferences.isSudokuStarted()) {
                        yaxis = 185.0F;
                    }
                } else {
                    if (GameConfig.preferences.isSudokuStarted()) {
                        yaxis = 100.0F;
                    } else {
                        yaxis = 155.0F;
                    }
                    panelTop = 35.0F;
                }
                float panelHeight = panel.m;
                panel.w(90.0F, screenHeight - panelTop - panelHeight, panel.l, panelHeight);

                continueItem.z(labelWidth + menuGap, 350.0F + yaxis);
                newGameItem.z(labelWidth + menuGap, 280.0F + yaxis);
                statsItem.z(labelWidth + menuGap, 210.0F + yaxis);
                prefsItem.z(labelWidth + menuGap, 140.0F + yaxis);
                howToItem.z(labelWidth + menuGap, 70.0F + yaxis);
                aboutItem.z(labelWidth + menuGap, yaxis);
                purchaseItem.z(labelWidth + menuGap, yaxis - 70.0F);

                // Each row waits 0.2 longer than the one above and slides for 0.3, so the last row
                // starts at 1.2 and settles at 1.5.
                continueItem.k
                        (b0.h_2.q(
                         b0.h_2.i(0.0F),
                         b0.h_2.o(menuGap, continueItem.k, 0.3F, p2.c_2.a)
                        ));
                newGameItem.k
                        (b0.h_2.q(
                         b0.h_2.i(0.2F),
                         b0.h_2.o(menuGap, newGameItem.k, 0.3F, p2.c_2.a)
                        ));
                statsItem.k
                        (b0.h_2.q(
                         b0.h_2.i(0.4F),
                         b0.h_2.o(menuGap, statsItem.k, 0.3F, p2.c_2.a)
                        ));
                prefsItem.k
                        (b0.h_2.q(
                         b0.h_2.i(0.6F),
                         b0.h_2.o(menuGap, prefsItem.k, 0.3F, p2.c_2.a)
                        ));
                howToItem.k
                        (b0.h_2.q(
                         b0.h_2.i(0.8F),
                         b0.h_2.o(menuGap, howToItem.k, 0.3F, p2.c_2.a)
                        ));
                aboutItem.k
                        (b0.h_2.q(
                         b0.h_2.i(1.0F),
                         b0.h_2.o(menuGap, aboutItem.k, 0.3F, p2.c_2.a)
                        ));
                purchaseItem.k
                        (b0.h_2.q(
                         b0.h_2.i(1.2F),
                         b0.h_2.o(menuGap, purchaseItem.k, 0.3F, p2.c_2.a)
                        ));
            } else {
                // yaxis is 120 with a saved game and 185 without, which lifts the remaining rows
                // when continueItem is absent.
                if(GameConfig.preferences.isSudokuStarted()) {
                    yaxis = 120.0F;
                } else {
                    yaxis = 185.0F;
                }

                float panelHeight = panel.m;
                panel.w(90.0F, screenHeight - 15.0F - panelHeight, panel.l, panelHeight);
                continueItem.z(labelWidth + menuGap, 375.0F + yaxis);
                newGameItem.z(labelWidth + menuGap, 300.0F + yaxis);
                statsItem.z(labelWidth + menuGap, 225.0F + yaxis);
                prefsItem.z(labelWidth + menuGap, 150.0F + yaxis);
                howToItem.z(labelWidth + menuGap, yaxis + 75.0F);
                aboutItem.z(labelWidth + menuGap, yaxis);
                purchaseItem.z(labelWidth + menuGap, yaxis - 75.0F);

                continueItem.k
                        (b0.h_2.q(
                         b0.h_2.i(0.0F),
                         b0.h_2.o(menuGap, continueItem.k, 0.3F, p2.c_2.a)
                        ));
                newGameItem.k
                        (b0.h_2.q(
                         b0.h_2.i(0.2F),
                         b0.h_2.o(menuGap, newGameItem.k, 0.3F, p2.c_2.a)
                        ));
                statsItem.k
                        (b0.h_2.q(
                         b0.h_2.i(0.4F),
                         b0.h_2.o(menuGap, statsItem.k, 0.3F, p2.c_2.a)
                        ));
                prefsItem.k
                        (b0.h_2.q(
                         b0.h_2.i(0.6F),
                         b0.h_2.o(menuGap, prefsItem.k, 0.3F, p2.c_2.a)
                        ));
                howToItem.k
                        (b0.h_2.q(
                         b0.h_2.i(0.8F),
                         b0.h_2.o(menuGap, howToItem.k, 0.3F, p2.c_2.a)
                        ));
                aboutItem.k
                        (b0.h_2.q(
                         b0.h_2.i(1.0F),
                         b0.h_2.o(menuGap, aboutItem.k, 0.3F, p2.c_2.a)
                        ));
                purchaseItem.k
                        (b0.h_2.q(
                         b0.h_2.i(1.2F),
                         b0.h_2.o(menuGap, purchaseItem.k, 0.3F, p2.c_2.a)
                        ));
            }

            // While the panel is closed, panelGroup sits two screen widths left of centre, the
            // same offset the open and close shifts use. Worked example at 1024: -1786 closed and
            // 262 open, with y 187.5.
            float panelX;
            if(overlay.h)
                panelX = screenWidth / 2.0F;
            else
                panelX = screenWidth / 2.0F + -screenWidth * 2.0F;
            panelGroup.z
                       (
                         panelX - 250.0F,
                         screenHeight / 2.0F - 100.0F
                       );
        }
    }

    public final void layoutLandscape(){

        if(!GameConfig.preferences.isConsentAccepted()) {

            screenWidth = 575.0F;
            screenHeight = 1024.0F;
            headerLabel.A(575.0F - 10.0F, 50.0F);
            footerLabel.A(screenWidth - 80.0F, 200.0F);
            panel.A(panel.getPrefWidth(), panel.getPrefHeight());
            panel.w
                  (
                    screenWidth / 2.0F - panel.l / 2.0F,
                    screenHeight - 20.0F - panel.m,
                    panel.l,
                    panel.m
                  );
            headerLabel.z
                        (
                          screenWidth / 2.0F - headerLabel.l / 2.0F,
                          panel.k - 40.0F - headerLabel.m
                        );
            footerLabel.z
                        (
                          40.0F,
                          headerLabel.k - 50.0F - footerLabel.m
                        );
            // Same top-to-bottom order rule as in layoutPortrait: each row reads the previous
            // row's k.
            firstMenuGroup.z
                           (
                             50.0F,
                             footerLabel.k - 40.0F - firstMenuGroup.m
                           );
            secondMenuGroup.z
                            (
                              50.0F,
                              firstMenuGroup.k - 20.0F - secondMenuGroup.m
                            );
            thirdMenuGroup.z
                           (
                             50.0F,
                             secondMenuGroup.k - 20.0F - thirdMenuGroup.m
                           );
            contentGroup.z(screenWidth / 2.0F - logo.l / 2.0F, 200.0F);
        } else {
            // Items start one label width to the right and slide in by that width.
            float fullWidth = stage.e.b;
            float menuGap = fullWidth - labelWidth - (fullWidth - 575.0F) / 2.0F;
            screenWidth = 575.0F;
            screenHeight = 1024.0F;
            float yaxis;

            // Here yaxis is 260 with a saved game and 350 without, and rows are 90 apart.
            if(GameConfig.preferences.isSudokuStarted()) {
                yaxis = 260.0F;
            } else {
                yaxis = 350.0F;
            }

            panel.w(screenWidth / 2.0F - panel.l / 2.0F, screenHeight - 20.0F - panel.m, panel.l, panel.m);
            continueItem.z(labelWidth + menuGap, 450.0F + yaxis);
            newGameItem.z(labelWidth + menuGap, 360.0F + yaxis);
            statsItem.z(labelWidth + menuGap, 270.0F + yaxis);
            prefsItem.z(labelWidth + menuGap, 180.0F + yaxis);
            howToItem.z(labelWidth + menuGap, yaxis + 90.0F);
            aboutItem.z(labelWidth + menuGap, yaxis);
            purchaseItem.z(menuGap + labelWidth, yaxis - 90.0F);

            continueItem.k
                    (b0.h_2.q(
                     b0.h_2.i(0.0F),
                     b0.h_2.o
                             (
                               continueItem.j - labelWidth,
                               continueItem.k,
                               0.3F,
                               p2.c_2.a
                             )
                    ));
            newGameItem.k
                    (b0.h_2.q(
                     b0.h_2.i(0.2F),
                     b0.h_2.o
                             (
                               newGameItem.j - labelWidth,
                               newGameItem.k,
                               0.3F,
                               p2.c_2.a
                             )
                    ));
            statsItem.k
                    (b0.h_2.q(
                     b0.h_2.i(0.4F),
                     b0.h_2.o
                             (
                               statsItem.j - labelWidth,
                               statsItem.k,
                               0.3F,
                               p2.c_2.a
                             )
                     ));
            prefsItem.k
                    (b0.h_2.q(
                     b0.h_2.i(0.6F),
                     b0.h_2.o
                             (
                               prefsItem.j - labelWidth,
                               prefsItem.k,
                               0.3F,
                               p2.c_2.a
                             )
                    ));
            howToItem.k
                    (b0.h_2.q(
                     b0.h_2.i(0.8F),
                     b0.h_2.o
                             (
                              howToItem.j - labelWidth,
                              howToItem.k,
                              0.3F,
                              p2.c_2.a
                             )
                    ));
            aboutItem.k
                    (b0.h_2.q(
                     b0.h_2.i(1.0F),
                     b0.h_2.o
                             (
                               aboutItem.j - labelWidth,
                               aboutItem.k,
                               0.3F,
                               p2.c_2.a
                             )
                    ));
            purchaseItem.k
                    (b0.h_2.q(
                     b0.h_2.i(1.2F),
                     b0.h_2.o
                             (
                               aboutItem.j - labelWidth,
                               purchaseItem.k,
                               0.3F,
                               p2.c_2.a
                             )
                    ));

            float panelX;
            if(overlay.h)
                panelX = screenWidth / 2.0F;
            else
                panelX = screenWidth / 2.0F + -screenWidth * 2.0F;
            // Worked example at 575: -1112.5 closed and 37.5 open, with y 422, which is 90 below
            // the vertical centre.
            panelGroup.z
                       (
                         panelX - 250.0F,
                         screenHeight / 2.0F - 90.0F
                       );
        }
    }

    /**
     * The constructor calls this at most once per screen. Each call adds adOverlay and adGroup to
     * stage.h again. It sends handler code 2 or 3, the same codes used when the confirm panel
     * opens.
     */
    public final void showAd() {

        stage.h.E(adOverlay);
        stage.h.E(adGroup);

        adOverlay.setVisible(true);

        adGroup.k(b0.h_2.n(0.0F, 0.0F, 0.4F));

        if (x.a_2.a.a() == 1)
            if (GameConfig.preferences.getColorTheme() == 1)
                ((AndroidLauncher) game.launcher).backgroundColorHandler.sendEmptyMessage(2);
            else
                ((AndroidLauncher) game.launcher).backgroundColorHandler.sendEmptyMessage(3);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        viewport.d();

        t1.f_2 graphics = x.a_2.b;
        // Relayout runs on every size change. c greater than b picks layoutLandscape, so equal
        // values go to layoutPortrait, as in the constructor.
        if (((y1.j_2) graphics).c > ((y1.j_2) graphics).b)
            layoutLandscape();
        else layoutPortrait();
    }

    @Override
    public boolean keyDown(int keycode) {

        // 4 is the back key.
        if(keycode == 4) {
            // isConsentAccepted is checked first because overlay is only built on the consented
            // path, and && keeps overlay from being read on the consent screen. With the panel
            // open, back closes it; otherwise x.a_2.a.b() is called.
            if (GameConfig.preferences.isConsentAccepted() && overlay.h) {
                panelGroup.k(b0.h_2.n(panelGroup.j - screenWidth * 2.0F, panelGroup.k, 0.3F));
                overlay.setVisible(false);
                if (x.a_2.a.a() == 1)
                    if (GameConfig.preferences.getColorTheme() == 1)
                        ((AndroidLauncher) game.launcher).backgroundColorHandler.sendEmptyMessage(0);
                    else ((AndroidLauncher) game.launcher).backgroundColorHandler.sendEmptyMessage(1);
                if (x.a_2.a.a() == 6)
                    if (GameConfig.preferences.getColorTheme() == 1)
                        adBannerShown = false;
                    else adInterstitialShown = false;
            } else x.a_2.a.b();
        }
        // Always returns false, for both handled and unhandled keys.
        return false;
    }
}
