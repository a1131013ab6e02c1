/*
 * Builds and runs the main menu screen in one of two modes, chosen by the consent preference.
 * Before consent it shows a logo, consent text, three underlined link rows and a full-width accept
 * bar. After consent it shows up to seven tinted menu rows, a hidden confirm panel for starting
 * over a saved game, and an ad overlay that is shown at most three times. The constructor builds
 * one set of actors, then runs a second consent check that attaches the matching listeners, and
 * layoutLandscape or layoutPortrait places everything in a fixed 1024 by 575 or 575 by 1024 frame.
 * resize reruns that layout, render picks the clear colour from the theme and two dimmed flags,
 * and the remove-ads row builds a purchase request for the launcher's billing client, waiting up
 * to five seconds for the reply.
 */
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

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import launcher.PurchaseUnavailableRunnable;
import app.sudoku.Game;
import app.sudoku.GameConfig;
import base.BaseScreen;

/**
 * game, stage and viewport are not declared here, so they come from BaseScreen. Every actor is
 * added to stage.root, so draw order follows the order of the addActor calls: an actor added later
 * is drawn above the ones added before it and is hit first by touches.
 */
public class MenuScreen extends BaseScreen {

    /**
     * render reads these to pick the clear colour while the confirm panel is open. Theme 1 sets
     * lightThemeDimmed and other themes set darkThemeDimmed, and closing the panel clears the
     * same one.
     */
    public boolean lightThemeDimmed, darkThemeDimmed;

    /**
     * Holds only the rows that are actually shown. A row left out of it, such as continueItem with
     * no saved game or purchaseItem after ads are removed, is still positioned and given actions
     * by the layout methods, but it never reaches the stage.
     */
    public Group menuGroup;
    /**
     * Both are children of panelGroup. Each pairs a half-width coloured bar with a centred label,
     * and the listeners switch that label between gray while pressed and white on release.
     */
    public Group noButton, yesButton;
    /**
     * The seven row groups are created only in the consented branch and stay null on the consent
     * screen. Any code that reads them must therefore sit behind an isConsentAccepted check, as
     * update and keyDown do.
     */
    public Group continueItem;
    public Group newGameItem;
    public Group statsItem;
    public Group prefsItem;
    public Group howToItem;
    public Group aboutItem;
    public Group purchaseItem;
    /**
     * These exist only before consent. Each group holds a label and a 2-unit underline, and its
     * height is set to the label's height so the layout methods can stack the rows by height.
     */
    public Group privacyLinkGroup, termsOfUseLinkGroup, termsOfSaleLinkGroup;

    /**
     * These exist only on the consent screen. They are wrapping labels whose width and height are
     * set by the layout methods, not by their text.
     */
    public Label headerLabel, footerLabel;
    public Label noLabel, yesLabel;

    /**
     * Built in both branches. The consent layouts resize it from its preferred size, while the
     * consented layouts keep its size and only move it.
     */
    public Image logoImage;
    /**
     * overlay.visible also serves as the open flag for the confirm panel. Every path that moves
     * panelGroup by two screen widths flips it, and both layout methods read it to put panelGroup
     * back on or off screen after a relayout.
     */
    public Image overlay;
    /**
     * Part of the accept bar. Its tint changes to blue while the bar is pressed and back to
     * turquoise on release, and the layouts centre acceptButton by this image's width.
     */
    public Image acceptBackground;
    /**
     * Which texture it uses depends on the isLandscapeMode preference, not on the real screen
     * shape that the layout methods check.
     */
    public Image adImage;
    /**
     * A dimming layer behind the ad. It spans -200 to 1800 on both axes and reaches the stage only
     * through showAd.
     */
    public Image adOverlay;

    /**
     * The 500 by 300 confirm panel. It is never removed, only slid two screen widths right to open
     * and two screen widths left to close.
     */
    public Group panelGroup;
    public Group acceptButton;
    /**
     * Holds adImage and the close icon. It starts off screen and only joins the stage through
     * showAd.
     */
    public Group adGroup;

    /**
     * screenWidth and screenHeight are set by the layout methods: 1024 by 575 in layoutLandscape
     * and 575 by 1024 in layoutPortrait. rowWidth is set by createMenuRow, so the rows must
     * exist before either layout method runs.
     */
    public float screenWidth, screenHeight, rowWidth;


    /**
     * The constructor runs two separate isConsentAccepted checks. The first builds one of the two
     * actor sets, and the second attaches listeners to that same set. Both checks must see the
     * same value, because each branch's listeners use actors that only the matching build branch
     * creates.
     */
    public MenuScreen(Game game) {
        super(game);

        // The banner is shown unless ads are removed. On the consent screen a later call hides it
        // again, whatever this call did.
        if(!GameConfig.preferences.isAdsRemoved()) {
            this.game.launcher.setBannerVisible(true);
        } else {
            this.game.launcher.setBannerVisible(false);
        }

        if(!GameConfig.preferences.isConsentAccepted()) {

            logoImage   = new Image(GameConfig.iconLogoBcg);
            acceptBackground    = new Image(GameConfig.iconButtonBcg);

            Label.LabelStyle acceptStyle = new Label.LabelStyle();
            acceptStyle.font = GameConfig.fontConsent;
            Group acceptGroup = new Group();
            acceptBackground.color.set(GameConfig.colorTurquoise);
            // Worked example: with viewWidth 575 the bar starts at x -287.5 and is 1725 wide. With
            // viewWidth 700 it starts at -350 and is 1850 wide. Either way it reaches well past
            // both edges of the view.
            float fullViewWidth = BaseScreen.viewWidth;
            acceptBackground.setBounds(-287.5F - (fullViewWidth - 575.0F) / 2.0F, 0.0F, fullViewWidth + 1150.0F, acceptBackground.getHeight() + 10.0F);
            float acceptWidth = acceptBackground.getWidth();
            // A new Group starts 0 wide, so in practice this always copies the bar's width onto
            // acceptGroup. The layouts still centre the button by acceptBackground's width rather
            // than by the group's width.
            if (acceptGroup.getWidth() != acceptWidth) {
                acceptGroup.setWidth(acceptWidth);
            }
            Actor acceptText = new Label(GameConfig.consentAgreeButton, acceptStyle);
            // Both arguments are half the background size minus half the text size, so the text sits in
            // the middle of acceptBackground.
            acceptText.setPosition(acceptBackground.getWidth() / 2.0F - acceptText.getWidth() / 2.0F, acceptBackground.getHeight() / 2.0F - acceptText.getHeight() / 2.0F);
            acceptGroup.addActor(acceptBackground);
            acceptGroup.addActor(acceptText);
            // acceptButton is the accept target; its listener below saves the consent choice.
            acceptButton = acceptGroup;

            // The header uses the consent font in the base colour, and wrapping makes its width
            // come from setSize in the layout methods.
            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = GameConfig.fontConsent;
            labelStyle.fontColor = GameConfig.commonColorBase;
            headerLabel = new Label(GameConfig.consentTitle, labelStyle);
            headerLabel.setWrap(true);
            headerLabel.invalidateHierarchy();
            headerLabel.setAlignment(Align.center);

            Label.LabelStyle footerStyle = new Label.LabelStyle();
            // Sets the font's line height to 30.
            BitmapFont.BitmapFontData footerFontData = (footerStyle.font = GameConfig.fontActorLevel).getData();
            // Worked example: if scaleY is 2 the stored height is 60. down takes the negative of that
            // value unless flipped is set.
            float footerLineHeight = footerFontData.scaleY * 30.0F;
            // GameConfig.fontActorLevel is a shared font, so its data object is shared as well.
            // The new line height and down step apply to every label drawn with that font,
            // including the three link labels below.
            footerFontData.lineHeight = footerLineHeight;
            footerFontData.down = !footerFontData.flipped ? -footerLineHeight : footerLineHeight;
            footerStyle.fontColor = GameConfig.commonColorBase;
            footerLabel = new Label(GameConfig.consentText, footerStyle);
            footerLabel.setWrap(true);
            footerLabel.invalidateHierarchy();
            footerLabel.setAlignment(Align.left);

            // The three link texts share one blue style. Blue is also the tint of their
            // underlines, so text and line match.
            Label.LabelStyle linkStyle = new Label.LabelStyle();
            linkStyle.font = GameConfig.fontActorLevel;
            linkStyle.fontColor = GameConfig.colorBlue;
            Actor privacyLinkText     = new Label(GameConfig.consentPrivacyPolicy, linkStyle);
            Actor termsOfUseLinkText     = new Label(GameConfig.consentTermsOfUse, linkStyle);
            Actor termsOfSaleLinkText     = new Label(GameConfig.consentTermsOfSale, linkStyle);

            // Each underline is a blue strip 2 units tall and as wide as its label, placed 1 below
            // the label's y. No label has been moved yet, so that y is 0 and the strip spans -1 to
            // 1 in its group's coordinates.
            Actor privacyUnderline     = new Image(GameConfig.iconLevelBcg);
            privacyUnderline.color.set(GameConfig.colorBlue);
            privacyUnderline.setSize(privacyLinkText.getWidth(), 2.0F);
            privacyUnderline.setPosition(privacyLinkText.getX(), privacyLinkText.getY() - 1.0F);

            Actor termsOfUseUnderline     = new Image(GameConfig.iconLevelBcg);
            termsOfUseUnderline.color.set(GameConfig.colorBlue);
            termsOfUseUnderline.setSize(termsOfUseLinkText.getWidth(), 2.0F);
            termsOfUseUnderline.setPosition(termsOfUseLinkText.getX(), termsOfUseLinkText.getY() - 1.0F);

            // The terms-of-sale strip is 4 units wider and starts 2 units further left, so it
            // overhangs its label by 2 on each side.
            Actor termsOfSaleUnderline     = new Image(GameConfig.iconLevelBcg);
            termsOfSaleUnderline.color.set(GameConfig.colorBlue);
            termsOfSaleUnderline.setSize(termsOfSaleLinkText.getWidth() + 4.0F, 2.0F);
            termsOfSaleUnderline.setPosition(termsOfSaleLinkText.getX() - 2.0F, termsOfSaleLinkText.getY() - 1.0F);

            // Giving each group its label's height lets both layouts place each row from the
            // previous row's y minus a gap and this height.
            privacyLinkGroup = new Group();
            privacyLinkGroup.addActor(privacyLinkText);
            privacyLinkGroup.addActor(privacyUnderline);
            privacyLinkGroup.setHeight(privacyLinkText.getHeight());

            termsOfUseLinkGroup = new Group();
            termsOfUseLinkGroup.addActor(termsOfUseLinkText);
            termsOfUseLinkGroup.addActor(termsOfUseUnderline);
            termsOfUseLinkGroup.setHeight(termsOfUseLinkText.getHeight());

            termsOfSaleLinkGroup = new Group();
            termsOfSaleLinkGroup.addActor(termsOfSaleLinkText);
            termsOfSaleLinkGroup.addActor(termsOfSaleUnderline);
            termsOfSaleLinkGroup.setHeight(termsOfSaleLinkText.getHeight());

            // The accept bar is added last, so it is drawn above the texts and takes touches first
            // wherever it overlaps them.
            stage.root.addActor(logoImage);
            stage.root.addActor(headerLabel);
            stage.root.addActor(footerLabel);
            stage.root.addActor(privacyLinkGroup);
            stage.root.addActor(termsOfUseLinkGroup);
            stage.root.addActor(termsOfSaleLinkGroup);
            stage.root.addActor(acceptButton);

            // The real size is read from AndroidGraphics. Equal height and width count as
            // landscape here and in resize.
            AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
            if (graphics.height <= graphics.width)
                layoutLandscape();
            else layoutPortrait();

        } else {

            logoImage   = new Image(GameConfig.iconLogoBcg);
            // The seven rows are built in a fixed order, and each createMenuRow call overwrites
            // rowWidth. Both are needed because the layout call at the end of this branch
            // positions all seven rows from rowWidth.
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

            menuGroup = new Group();
            // The continue row appears only when a saved game exists. The layout methods move all
            // rows up or down with it, by choosing a different yaxis.
            if(GameConfig.preferences.isSudokuStarted())
                menuGroup.addActor(continueItem);
            menuGroup.addActor(newGameItem);
            menuGroup.addActor(statsItem);
            menuGroup.addActor(prefsItem);
            menuGroup.addActor(howToItem);
            menuGroup.addActor(aboutItem);

            // The remove-ads row is listed only while ads are still shown. update also hides it
            // once ads are removed during the screen's life.
            if(!GameConfig.preferences.isAdsRemoved())
                menuGroup.addActor(purchaseItem);

            stage.root.addActor(logoImage);
            stage.root.addActor(menuGroup);

            // overlay spans -1000 to 3000 on both axes, which covers any visible area. It is added
            // after menuGroup and has no listener, so while visible it sits above the rows and
            // takes the taps that miss the panel.
            overlay = new Image(GameConfig.iconDarkBcg);
            overlay.setBounds(-1000.0F, -1000.0F, 4000.0F, 4000.0F);
            overlay.setVisible(false);

            panelGroup = new Group();
            // The body sets the panel's own coordinate frame: 500 by 300 from the origin, which
            // the panel children below are placed against.
            Actor body = new Image(GameConfig.iconLevelBcg);
            body.setBounds(0.0F, 0.0F, 500.0F, 300.0F);

            Actor header = new Image(GameConfig.iconLevelBcg);
            header.color.set(GameConfig.colorTurquoise);
            // The header's y is body height minus header height, so its top edge lines up with the
            // top of the 300-unit body.
            header.setBounds(0.0F, body.getY() + body.getHeight() - header.getHeight(), 500.0F, header.getHeight());

            Label.LabelStyle titleStyle = new Label.LabelStyle();
            titleStyle.font = GameConfig.fontActorTitle;
            Actor headerText = new Label(GameConfig.labelTitleResume, titleStyle);
            // The title is centred across the 500-wide header and raised 5 above the header's
            // bottom.
            headerText.setPosition(header.getWidth() / 2.0F - headerText.getWidth() / 2.0F, header.getY() + 5.0F);

            Label.LabelStyle labelStyle = new Label.LabelStyle();
            // Sets the font's line height to 40.
            BitmapFont.BitmapFontData buttonFontData = (labelStyle.font = GameConfig.fontActorButton).getData();
            float buttonLineHeight = buttonFontData.scaleY * 40.0F;
            // As with the footer font, this writes into the shared fontActorButton data, so the
            // 40-unit line spacing applies to every label that uses that font.
            buttonFontData.lineHeight = buttonLineHeight;
            buttonFontData.down = !buttonFontData.flipped ? -buttonLineHeight : buttonLineHeight;
            labelStyle.fontColor =  GameConfig.colorGray;

            Label messageText = new Label(GameConfig.labelMessageResume, labelStyle);
            messageText.setWrap(true);
            messageText.invalidateHierarchy();
            // The message box runs from x 75 to 425 and from y 75 to 235 inside the body. That
            // leaves 75 on each side and keeps it above the two button bars.
            messageText.setBounds(body.getX() + 75.0F, body.getY() + 60.0F + 15.0F, 350.0F, 160.0F);
            messageText.setAlignment(Align.center);

            Actor noBackground = new Image(GameConfig.iconLevelBcg);
            noBackground.color.set(GameConfig.colorRed);
            // Each half is body.width / 2 - 2 wide and the right half starts at body.width / 2 + 2,
            // leaving a 4-unit gap. With body 500 wide, left spans 0 to 248 and right spans 252 to
            // 500.
            noBackground.setBounds(body.getX(), body.getY(), body.getWidth() / 2.0F - 2.0F, noBackground.getHeight());

            noLabel = new Label(GameConfig.labelNo, titleStyle);
            // The label is centred in the left bar. With a 248-wide bar at x 0, its centre is at
            // 124.
            noLabel.setPosition(noBackground.getWidth() / 2.0F + noBackground.getX() - noLabel.getWidth() / 2.0F, noBackground.getY() + 5.0F);

            Actor yesBackground = new Image(GameConfig.iconLevelBcg);
            yesBackground.color.set(GameConfig.colorGreen);
            float halfBodyWidth = body.getWidth() / 2.0F;
            yesBackground.setBounds(halfBodyWidth + 2.0F, body.getY(), halfBodyWidth - 2.0F, yesBackground.getHeight());

            yesLabel = new Label(GameConfig.labelYes, titleStyle);
            yesLabel.setPosition(yesBackground.getWidth() / 2.0F + yesBackground.getX() - yesLabel.getWidth() / 2.0F, yesBackground.getY() + 5.0F);

            noButton = new Group();
            noButton.addActor(noBackground);
            noButton.addActor(noLabel);

            yesButton = new Group();
            yesButton.addActor(yesBackground);
            yesButton.addActor(yesLabel);

            // Children are added body first and buttons last, so the two buttons are drawn above
            // the body and header and take touches first.
            panelGroup.addActor(body);
            panelGroup.addActor(header);
            panelGroup.addActor(headerText);
            panelGroup.addActor(messageText);
            panelGroup.addActor(noButton);
            panelGroup.addActor(yesButton);

            // 512 and 287.5 are the centres of the 1024 and 575 sides. The landscape image is
            // centred and then raised 20, while the portrait image is centred exactly.
            if(GameConfig.preferences.isLandscapeMode()) {
                adImage = new Image(GameConfig.iconAdLandscape);
                adImage.setPosition
                        (
                         512.0F - adImage.getWidth() / 2.0F,
                         287.5F - adImage.getHeight() / 2.0F + 20.0F
                        );
            } else {
                adImage = new Image(GameConfig.iconAd);
                adImage.setPosition
                        (
                         287.5F - adImage.getWidth() / 2.0F,
                         512.0F - adImage.getHeight() / 2.0F
                        );
            }

            Image cancel = new Image(GameConfig.iconClose);

            float cancelWidth = cancel.getWidth();
            float cancelHeight = cancel.getHeight();

            // A centred origin makes any scale or rotation on the close icon turn about its
            // middle.
            cancel.setOrigin(cancelWidth / 2.0F, cancelHeight / 2.0F);
            // The icon overlaps the ad's top right corner, with three quarters of it inside and
            // one quarter outside. Worked example: an ad 400 wide at x 312 ends at 712, and a
            // 40-wide icon gets x 682, so it spans 682 to 722.
            cancel.setPosition
                    (
                     adImage.getX() + adImage.getWidth() - cancelWidth * 0.75F,
                     adImage.getY() + adImage.getHeight() - cancelHeight * 0.75F
                    );

            adGroup = new Group();
            adGroup.addActor(adImage);
            adGroup.addActor(cancel);
            // adGroup starts at x -1150, left of the visible area in both orientations. showAd
            // passes 0, 0 and 0.4 to Actions.moveTo for it.
            adGroup.setPosition(-1150.0F, 0.0F);

            adOverlay = new Image(GameConfig.iconDarkBcg);
            adOverlay.setBounds(-200.0F, -200.0F, 2000.0F, 2000.0F);
            adOverlay.setVisible(false);

            // Only overlay and panelGroup join the stage here. adOverlay and adGroup are added
            // later by showAd, so when shown they sit above the panel.
            stage.root.addActor(overlay);
            stage.root.addActor(panelGroup);

            // The ad is only shown while the other app is not installed.
            boolean appInstalled = false;
            // getPackageInfo throws NameNotFoundException when the named package is absent. That
            // leaves appInstalled false, which is the only case in which the ad logic below runs.
            PackageManager packageManager = this.game.platform.activity.getPackageManager();
            try {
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
                        // The count and time change only when an ad is actually shown. A visit
                        // that fails the time test leaves both unchanged, so the next visit tests
                        // against the same stored time.
                        GameConfig.preferences.setAdShowCount(1);
                        GameConfig.preferences.setAdLastShownTime(System.currentTimeMillis());
                    } else if(GameConfig.preferences.getAdShowCount() == 1) {

                        // The stored time is read directly from the Android shared preferences
                        // under "adLastTimeSHowed". If that key is missing, the default is the
                        // current time, so with a positive interval the test fails and no ad is
                        // shown. Worked example: with a stored time T, the second ad appears on
                        // the first consented visit at or after T plus
                        // GameConfig.thirtyHoursMillis.
                        if(((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getLong("adLastTimeSHowed", System.currentTimeMillis()) <= System.currentTimeMillis() - GameConfig.thirtyHoursMillis) {
                            showAd();
                            GameConfig.preferences.setAdShowCount(2);
                            GameConfig.preferences.setAdLastShownTime(System.currentTimeMillis());
                        }

                    } else if(GameConfig.preferences.getAdShowCount() == 2) {

                        // This is the same test with GameConfig.timeoutMillis. Passing it raises
                        // the count to 3, after which the outer check skips the whole block on
                        // every later visit.
                        if(((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getLong("adLastTimeSHowed", System.currentTimeMillis()) <= System.currentTimeMillis() - GameConfig.timeoutMillis) {
                            showAd();
                            GameConfig.preferences.setAdShowCount(3);
                            GameConfig.preferences.setAdLastShownTime(System.currentTimeMillis());
                        }
                    }
                }
            }

            // These listeners are attached whether or not showAd ran; adGroup only reaches stage.root
            // through showAd.
            cancel.addListener(new PlayButtonListener(this, cancel));

            adImage.addListener(new BackButtonListener(this));

            // Layout runs last in this branch because it reads rowWidth from the rows and
            // overlay's visibility. Both must exist before either layout method is called.
            AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
            if (graphics.height <= graphics.width)
                layoutLandscape();
            else layoutPortrait();
        }

        if(!GameConfig.preferences.isConsentAccepted()) {

            // This forces the banner off on the consent screen, even if the first call in the
            // constructor turned it on.
            this.game.launcher.setBannerVisible(false);

            // touchDown returns true, so this listener receives the matching touchUp. The link
            // opens on release, even if the finger has slid off the link by then.
            privacyLinkGroup.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    MenuScreen.this.game.platform.openUrl(GameConfig.privacyPolicyLink);
                }
            });

            termsOfUseLinkGroup.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    MenuScreen.this.game.platform.openUrl(GameConfig.termsOfUseLink);
                }
            });

            termsOfSaleLinkGroup.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    MenuScreen.this.game.platform.openUrl(GameConfig.termsOfSaleLink);
                }
            });

            // The accept bar stores the consent choice in the launcher's preferences and then
            // rebuilds this screen, so the constructor can take the consented branch.
            acceptButton.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    acceptBackground.color.set(GameConfig.colorBlue);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
                        acceptBackground.color.set(GameConfig.colorTurquoise);
                        AndroidLauncher launcher = (AndroidLauncher) MenuScreen.this.game.launcher;

                        // When the launcher's preferences already show adsRemoved, all four flags
                        // are written with consent marked as neither given nor needed.
                        // ConsentInformation and applyConsent are not touched in that case.
                        if(launcher.prefs.getBoolean("adsRemoved", false)) {
                            launcher.prefsEditor.putBoolean("isAcceptBtnCLicked", true);
                            launcher.prefsEditor.putBoolean("showConsentMsg", false);
                            launcher.prefsEditor.putBoolean("isConsentGiven", false);
                            launcher.prefsEditor.putBoolean("isConsentForAdsNeeded", false);
                            launcher.prefsEditor.apply();
                        } else {
                            // Otherwise isConsentGiven and isConsentForAdsNeeded both follow
                            // isRequestLocationInEeaOrUnknown(). After the flags are applied, the
                            // status is set to PERSONALIZED in either case.
                            if (ConsentInformation.getInstance(launcher.appContext).isRequestLocationInEeaOrUnknown()) {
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

                            // apply updates the in-memory SharedPreferences at once and writes to
                            // disk later. A screen created right after can therefore already read
                            // these values from the same preferences.
                            launcher.prefsEditor.apply();
                            // The status is set to PERSONALIZED in both EEA outcomes, and
                            // nonPersonalizedAds is cleared before applyConsent runs.
                            ConsentInformation.getInstance(launcher.appContext).setConsentStatus(ConsentStatus.PERSONALIZED, "programmatic");
                            launcher.nonPersonalizedAds = false;
                            launcher.applyConsent();
                        }

                        // A fresh MenuScreen reruns the whole constructor, so both
                        // isConsentAccepted checks choose their branch again.
                        Game currentGame = MenuScreen.this.game;
                        currentGame.setScreen(new MenuScreen(currentGame));
                }
            });

        } else {

            // Each menu row's touchUp runs on release even off the row, because touchDown returned
            // true. A press that starts on a row always completes that row's action.
            continueItem.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    // touchDown shifts the row right by 40 and touchUp shifts it back by 40. The two offsets
                    // must stay equal or the row drifts on every tap.
                    continueItem.addAction(Actions.moveTo(continueItem.getX() + 40.0F, continueItem.getY()));
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    MenuScreen.this.game.launcher.logSelectContent("MMS_resume","resume","btn");
                    continueItem.addAction(Actions.moveTo(continueItem.getX() - 40.0F, continueItem.getY()));
                    Game currentGame = MenuScreen.this.game;
                    // The switch to GameScreen happens in the same call, so the 40-unit shift back
                    // is queued on a screen that is being replaced.
                    currentGame.setScreen(new GameScreen(currentGame));
                }
            });

            noButton.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    noLabel.color.set(GameConfig.colorGray);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    // Closing the panel shifts it two screen widths left, the reverse of the
                    // opening shift in newGameItem's listener, and clears overlay.visible with it.
                    noLabel.color.set(Color.WHITE);
                    panelGroup.addAction(Actions.moveTo(panelGroup.getX() - screenWidth * 2.0F, panelGroup.getY(), 0.3F));
                    overlay.setVisible(false);

                    // The handler codes come in pairs: 2 or 3 when the panel opens and 0 or 1 when
                    // it closes, chosen by whether the colour theme is 1. The same choice of code
                    // is used in yesButton's listener and in keyDown.
                    if (Gdx.app.getType() == 1)
                        if (GameConfig.preferences.getColorTheme() == 1)
                            MenuScreen.this.game.launcher.backgroundColorHandler.sendEmptyMessage(0);
                        else MenuScreen.this.game.launcher.backgroundColorHandler.sendEmptyMessage(1);

                    // The two flags are changed only for application type 6. render reads them to
                    // switch back from the dimmed clear colour.
                    if(Gdx.app.getType() == 6) {
                        if(GameConfig.preferences.getColorTheme() == 1)
                            lightThemeDimmed = false;
                        else
                            darkThemeDimmed = false;
                    }
                }
            });

            yesButton.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float touchX, float touchY, int pointer, int button) {

                    GameConfig.playClickSound(GameConfig.soundButton);
                    yesLabel.color.set(GameConfig.colorGray);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    yesLabel.color.set(Color.WHITE);
                    // The saved-game flag is cleared first. A MenuScreen built afterwards adds
                    // continueItem only when isSudokuStarted is true, so the continue row can drop
                    // out.
                    GameConfig.preferences.setSudokuStarted(false);
                    panelGroup.addAction(Actions
                            .moveTo(panelGroup.getX() - screenWidth * 2.0F, panelGroup.getY(), 0.3F));
                    overlay.setVisible(false);

                    if (Gdx.app.getType() == 1) {
                        if (GameConfig.preferences.getColorTheme() == 1)
                            MenuScreen.this.game.launcher.backgroundColorHandler.sendEmptyMessage(0);
                        else MenuScreen.this.game.launcher.backgroundColorHandler.sendEmptyMessage(1);
                    }

                    if(Gdx.app.getType() == 6) {

                        if(GameConfig.preferences.getColorTheme() == 1)
                            lightThemeDimmed = false;
                        else
                            darkThemeDimmed = false;
                    }

                    // Here setScreen runs inside the Timer.Task passed with 0.3, not directly as
                    // in the other rows.
                    menuGroup.addAction(Actions
                            .sequence(Actions.delay(0.2F), Actions.fadeOut(0.3F)));
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            // This guard skips the switch if another screen has replaced this one
                            // during the 0.3 s wait, so a stale task cannot override the newer
                            // screen.
                            if (MenuScreen.this.game.getScreen() != MenuScreen.this) return;
                            Game currentGame = MenuScreen.this.game;
                            currentGame.setScreen(new LevelSelectScreen(currentGame));
                        }
                    }, 0.3F);
                }
            });

            newGameItem.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    newGameItem.addAction(Actions.moveTo(newGameItem.getX() + 40.0F, newGameItem.getY()));
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    newGameItem.addAction(Actions.moveTo(newGameItem.getX() - 40.0F, newGameItem.getY()));
                    MenuScreen.this.game.launcher.logSelectContent("MMS_new_game","new_game","btn");
                    // With a saved game, starting a new game needs confirmation: the panel opens
                    // and noButton or yesButton decides. Without a saved game, level
                    // select opens at once.
                    if(GameConfig.preferences.isSudokuStarted()) {
                        // Opening shifts panelGroup two screen widths right over 0.3 s. Worked
                        // example in landscape: the hidden x is -1786, and adding 2048 brings it
                        // to 262, which centres the 500-wide panel on 512.
                        overlay.setVisible(true);
                        panelGroup.addAction(Actions
                                .moveTo(screenWidth * 2.0F + panelGroup.getX(), panelGroup.getY(), 0.3F));

                        if (Gdx.app.getType() == 1) {
                            if (GameConfig.preferences.getColorTheme() == 1)
                                MenuScreen.this.game.launcher.backgroundColorHandler.sendEmptyMessage(2);
                            else
                                MenuScreen.this.game.launcher.backgroundColorHandler.sendEmptyMessage(3);
                        }
                        if(Gdx.app.getType() == 6) {
                            if(GameConfig.preferences.getColorTheme() == 1)
                                lightThemeDimmed = true;
                            else
                                darkThemeDimmed = true;
                        }
                    } else {
                        // With no saved game there is nothing to confirm, so the group fade is
                        // started and LevelSelectScreen is set in the same call.
                        menuGroup.addAction(Actions.fadeOut(0.3F));
                        Game currentGame = MenuScreen.this.game;
                        currentGame.setScreen(new LevelSelectScreen(currentGame));
                    }
                }
            });

            // The stats, settings, how-to and about rows follow one pattern. Each shifts 40 on
            // press, shifts back on release, fades menuGroup, logs its own event keys and switches
            // to its screen.
            statsItem.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    statsItem.addAction(Actions.moveTo(statsItem.getX() + 40.0F, statsItem.getY()));
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    statsItem.addAction(Actions.moveTo(statsItem.getX() - 40.0F, statsItem.getY()));
                    menuGroup.addAction(Actions.fadeOut(0.3F));
                    MenuScreen.this.game.launcher.logSelectContent("MMS_stats","stats","btn");
                    Game currentGame = MenuScreen.this.game;
                    currentGame.setScreen(new StatsScreen(currentGame));
                }
            });

            prefsItem.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    prefsItem.addAction(Actions.moveTo(prefsItem.getX() + 40.0F, prefsItem.getY()));
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    prefsItem.addAction(Actions.moveTo(prefsItem.getX() - 40.0F, prefsItem.getY()));
                    menuGroup.addAction(Actions.fadeOut(0.3F));
                    MenuScreen.this.game.launcher.logSelectContent("MMS_prefs","prefs","btn");
                    Game currentGame = MenuScreen.this.game;
                    currentGame.setScreen(new SettingsScreen(currentGame));
                }
            });

            howToItem.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    howToItem.addAction(Actions.moveTo(howToItem.getX() + 40.0F, howToItem.getY()));
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    howToItem.addAction(Actions.moveTo(howToItem.getX() - 40.0F, howToItem.getY()));
                    menuGroup.addAction(Actions.fadeOut(0.3F));
                    MenuScreen.this.game.launcher.logSelectContent("MMS_howTo","howTo","btn");
                    Game currentGame = MenuScreen.this.game;
                    currentGame.setScreen(new MainMenuScreen2(currentGame));
                }
            });

            aboutItem.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    aboutItem.addAction(Actions.moveTo(aboutItem.getX() + 40.0F, aboutItem.getY()));
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    aboutItem.addAction(Actions.moveTo(aboutItem.getX() - 40.0F, aboutItem.getY()));
                    menuGroup.addAction(Actions.fadeOut(0.3F));
                    MenuScreen.this.game.launcher.logSelectContent("MMS_about","about","btn");
                    Game currentGame = MenuScreen.this.game;
                    currentGame.setScreen(new MainMenuScreen(currentGame));
                }
            });

            // The remove-ads row looks up launcher.removeAdsSku in launcher.skuDetailsMap. If no
            // details are stored there, PurchaseUnavailableRunnable is posted to the Android UI
            // thread and no purchase request is built.
            purchaseItem.addListener(new ClickListener() {

                @Override
                public boolean touchDown(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    GameConfig.playClickSound(GameConfig.soundButton);
                    purchaseItem.addAction(Actions.moveTo(purchaseItem.getX() + 40.0F, purchaseItem.getY()));
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float touchX, float touchY, int pointer, int button) {
                    purchaseItem.addAction(Actions.moveTo(purchaseItem.getX() - 40.0F, purchaseItem.getY()));

                    AndroidLauncher launcher = (AndroidLauncher) MenuScreen.this.game.launcher;
                    String skuToBuy = launcher.removeAdsSku;

                    if (launcher.skuDetailsMap.get(skuToBuy) != null) {
                        SkuDetails itemDetails = launcher.skuDetailsMap.get(skuToBuy);

                        ArrayList<SkuDetails> listInApp = new ArrayList<>();
                        listInApp.add(itemDetails);

                        // Validates the purchase parameters and launches the billing flow.
                        if (listInApp.isEmpty()) {
                            throw new IllegalArgumentException("SkuDetails must be provided.");
                        }
                        // Any null entry stops the request with IllegalArgumentException before a
                        // parameter object or bundle is made.
                        int skuCount = listInApp.size();
                        for (int i = 0; i < skuCount; i++) {
                            if (listInApp.get(i) == null) {
                                throw new IllegalArgumentException("SKU cannot be null.");
                            }
                        }
                        // The type and package checks apply only to lists of two or more entries.
                        // Any comparison in which either the first entry's type or the other
                        // entry's type is "play_pass_subs" is exempt from both checks.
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

                        // flowParams carries the request options. Only a and f take values from
                        // the list; b, c and d are null, e is 0 and g is false. So in the
                        // extra-params test below, only a can make the result true.
                        m1.d_2 flowParams = new m1.d_2();
                        flowParams.a = !listInApp.get(0).c().isEmpty();
                        flowParams.b = null;
                        flowParams.d = null;
                        flowParams.c = null;
                        flowParams.e = 0;
                        flowParams.f = listInApp;
                        flowParams.g = false;

                        com.android.billingclient.api.b_2 billingClient = (com.android.billingclient.api.b_2) launcher.billingClient;
                        m1.e_2 result;
                        // The two labelled blocks route the failures. break failure jumps straight
                        // to billingClient.c with result already set, break notReady falls through
                        // to result = m1.m_2.l first, and the success path returns before either.
                        failure: {
                            notReady: {
                                // When billingClient.a() returns false, the whole notReady block
                                // is skipped and result becomes m1.m_2.l.
                                if (billingClient.a()) {
                                    ArrayList<SkuDetails> allSkus = new ArrayList<>();
                                    allSkus.addAll(flowParams.f);
                                    SkuDetails primaryDetails = allSkus.get(0);
                                    String itemType = primaryDetails.b();
                                    // A first entry whose type string is "subs" is refused with
                                    // m1.m_2.n when billingClient.h is false.
                                    if (itemType.equals("subs") && !billingClient.h) {
                                        m4.a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                        result = m1.m_2.n;
                                        break failure;
                                    }
                                    // The ternary yields 1 when any of g, b, d, e or a is set.
                                    // With the values above that reduces to flowParams.a, and the
                                    // request is refused with m1.m_2.g when billingClient.j is
                                    // false.
                                    if ((!flowParams.g && flowParams.b == null && flowParams.d == null && flowParams.e == 0 && !flowParams.a ? 0 : 1) != 0
                                            && !billingClient.j) {
                                        m4.a_2.f("BillingClient",
                                                "Current client doesn't support extra params for buy intent.");
                                        result = m1.m_2.g;
                                        break failure;
                                    }
                                    // A list of more than one entry needs billingClient.o, or it
                                    // is refused with m1.m_2.o.
                                    if (allSkus.size() > 1 && !billingClient.o) {
                                        m4.a_2.f("BillingClient",
                                                "Current client doesn't support multi-item purchases.");
                                        result = m1.m_2.o;
                                        break failure;
                                    }
                                    // This joins String.valueOf of each entry with ", ". Two
                                    // entries X and Y give "X, Y", and a single entry gives just
                                    // its own text with no separator.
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
                                    // The capacity 41 is the length of "Constructing buy intent
                                    // for " (28) plus ", item type: " (13). Adding both variable
                                    // parts presizes the builder exactly.
                                    int skuListLength = String.valueOf(skuList).length();
                                    int itemTypeLength = itemType.length();
                                    m4.a_2.e("BillingClient",
                                            new StringBuilder(skuListLength + 41 + itemTypeLength)
                                            .append("Constructing buy intent for ").append(skuList)
                                            .append(", item type: ").append(itemType).toString());
                                    Callable callable;
                                    // With billingClient.j set, the request carries a Bundle of
                                    // options and goes through v_2. Otherwise r_2 is built from
                                    // just the client, the first entry and its type, and all the
                                    // Bundle steps are skipped.
                                    if (billingClient.j) {
                                        boolean pendingPurchasesSupported = billingClient.k;
                                        boolean pendingPurchasesEnabled = billingClient.p;
                                        String libraryVersion = billingClient.b;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                                        int prorationMode = flowParams.e;
                                        // A proration mode of 0 means none, so the key is written
                                        // only for non-zero values. With e set to 0 above, the key
                                        // is left out.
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
                                        // The pending-purchases flag goes into the bundle only
                                        // when both billingClient.k and billingClient.p are true.
                                        if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        // The offer lists are parallel: each entry adds one
                                        // element to every list, "" or 0 when its field is absent,
                                        // so index i in each list matches allSkus.get(i).
                                        // skuDetailsTokens is the exception, because it only
                                        // receives non-empty tokens.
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
                                        for (int i = 0; i < detailsCount; i++) {
                                            SkuDetails details = allSkus.get(i);
                                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                            }
                                            String originalJson = details.a;
                                            String offerIdToken = "";
                                            // offer_id_token is read by parsing details.a again,
                                            // and a JSONException leaves it empty. The other
                                            // fields come from details.b through optString and
                                            // optInt, which give "" and 0 for missing keys.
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
                                            // hasOfferType is an int used as a flag. OR-ing in 1
                                            // for any non-zero offer type keeps it non-zero once
                                            // set, and the check below tests it against 0.
                                            hasOfferType |= offerType != 0 ? 1 : 0;
                                            hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                            serializedDocIds.add(serializedDocId);
                                        }
                                        // Each list is put into the bundle only when at least one
                                        // entry had a value for it, so items without offers send
                                        // none of these keys.
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        // Offer-id tokens need billingClient.m. Without it the
                                        // request is refused with m1.m_2.h and no bundle is sent.
                                        if (hasOfferIdToken) {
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
                                        // hasPackageName records whether skuPackageName was
                                        // written. It later decides whether request version 15 can
                                        // be chosen.
                                        if (!TextUtils.isEmpty(primaryDetails.c())) {
                                            bundle.putString("skuPackageName", primaryDetails.c());
                                            hasPackageName = 1;
                                        } else {
                                            hasPackageName = 0;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        // Entries after the first go into two parallel lists of
                                        // their a() and b() values. The first entry travels
                                        // separately as primaryDetails.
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
                                        // When the launcher was started with a PROXY_PACKAGE
                                        // extra, its name and version are added. If the package
                                        // cannot be found, the text "package not found" is sent as
                                        // the version instead.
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
                                        // The version is picked in order. It is 15 when
                                        // billingClient.n is set and a package name was written,
                                        // otherwise 9 when billingClient.k is set, otherwise 7 or
                                        // 6 depending on flowParams.g, which is false here and so
                                        // gives 6.
                                        int requestVersion;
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
                                    // billingClient.e submits the callable with a 5000 ms limit.
                                    // future.get then blocks the thread running this listener for
                                    // up to another 5000 ms while it waits for the reply Bundle.
                                    Future future = billingClient.e(callable, 5000L, null, billingClient.c);
                                    try {
                                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = m4.a_2.a(response, "BillingClient");
                                        m4.a_2.d(response, "BillingClient");
                                        // A non-zero response code is wrapped in a new m1.e_2 and
                                        // passed to billingClient.c. The listener then returns
                                        // without starting any activity.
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
                                        // On code 0, the PendingIntent stored under "BUY_INTENT"
                                        // is handed to ProxyBillingActivity. The launcher activity
                                        // then starts it.
                                        Intent intent = new Intent(launcher, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT",
                                                (PendingIntent) response.getParcelable("BUY_INTENT"));
                                        launcher.startActivity(intent);
                                    } catch (TimeoutException | CancellationException e) {
                                        int skuListLength2 = String.valueOf(skuList).length();
                                        // Capacity 68 is the three fixed texts, 39 + 11 + 18
                                        // characters, added to the SKU text length. The
                                        // generic-exception message below uses 69, because
                                        // "Exception" is one letter longer than "Time out".
                                        m4.a_2.f("BillingClient",
                                                new StringBuilder(skuListLength2 + 68)
                                                .append("Time out while launching billing flow: ; for sku: ").append(skuList)
                                                .append("; try to reconnect").toString());
                                        result = m1.m_2.m;
                                        break failure;
                                    } catch (Exception e) {
                                        int skuListLength2 = String.valueOf(skuList).length();
                                        m4.a_2.f("BillingClient",
                                                new StringBuilder(skuListLength2 + 69)
                                                .append("Exception while launching billing flow: ; for sku: ")
                                                .append(skuList).append("; try to reconnect").toString());
                                        break notReady;
                                    }
                                    m1.e_2 okResult = m1.m_2.k;
                                    // The successful path returns here, so billingClient.c below
                                    // runs only for the failure results.
                                    return;
                                }
                            }
                            result = m1.m_2.l;
                        }
                        // Every break lands here, and whichever result was chosen is passed to
                        // billingClient.c.
                        billingClient.c(result);
                    } else {
                        // This runs only when no details were stored for the remove-ads SKU. The
                        // runnable is queued on the Android UI thread rather than run on the
                        // thread handling the touch.
                        launcher.runOnUiThread(new PurchaseUnavailableRunnable(launcher));
                    }
                }
            });
        }
    }

    /**
     * Only the clear colour is set here; this method neither clears the screen nor draws the
     * stage. The value stays in effect until something calls glClearColor again.
     */
    @Override
    public void render(float delta) {
        float red;
        float green;
        float blue;
        // Theme 2 picks between the two dark shades by darkThemeDimmed. Every other theme value
        // picks between the two light shades by lightThemeDimmed.
        if (GameConfig.preferences.getColorTheme() == 2) {
            if (darkThemeDimmed) {
                red = 0.09375F;
                green = 0.1094F;
                blue = 0.1289F;
            } else {
                red = 0.2F;
                green = 0.29F;
                blue = 0.37F;
            }
        } else if (lightThemeDimmed) {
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

        // The consent check comes first because purchaseItem is built only in the consented
        // branch, and && keeps it from being read on the consent screen. Once both conditions
        // hold, every later update repeats the same two calls with no further effect.
        if(GameConfig.preferences.isConsentAccepted() && GameConfig.preferences.isAdsRemoved()) {

            purchaseItem.setVisible(false);
            game.launcher.setBannerVisible(false);
        }
    }

    /**
     * Builds one menu row: a tinted body, the icon 50 right of and 10 above body's x and y, and
     * the label 60 right of the icon and 5 lower. Every call overwrites rowWidth with body's
     * width; since every body uses iconButtonBcg, the last value stands for all rows.
     */
    public final Group createMenuRow(Color color, Drawable icon, String text) {

        Label.LabelStyle menuLabelStyle = new Label.LabelStyle();
        menuLabelStyle.font = GameConfig.fontActorTitle;

        Group item = new Group();
        Actor body = new Image(GameConfig.iconButtonBcg);
        body.color.set(color);
        rowWidth = body.getWidth();
        Actor iconImage = new Image(icon);
        // body keeps its default position of 0,0. So the icon lands at 50,10 and the label at
        // 110,5, which is 40 plus 20 right of the icon and 5 lower.
        iconImage.setPosition(body.getX() + 50.0F, body.getY() + 10.0F);

        Actor label = new Label(text, menuLabelStyle);
        label.setPosition
                (
                 iconImage.getX() + 40.0F + 20.0F,
                 iconImage.getY() - 5.0F
                );

        item.addActor(body);
        item.addActor(iconImage);
        item.addActor(label);
        return item;
    }

    /**
     * Lays out for a 1024 by 575 frame. Before consent it stacks the logo, header, footer, links
     * and accept bar. After consent it parks each row one rowWidth right of menuX, starts a
     * staggered slide-in, and places panelGroup on or off screen according to overlay's
     * visibility.
     */
    public final void layoutLandscape(){

        if(!GameConfig.preferences.isConsentAccepted()) {
            screenWidth = 1024.0F;
            screenHeight = 575.0F;
            logoImage.setSize(logoImage.getPrefWidth(), logoImage.getPrefHeight());
            float logoHeight = logoImage.getHeight();
            // Worked example: the logo is scaled to 90% with its top 5 below 575. A logo 200
            // tall becomes 180 and gets y 390.
            logoImage.setBounds(20.0F, 575.0F - 5.0F - logoHeight * 0.9F, logoImage.getWidth() * 0.9F, logoHeight * 0.9F);
            // The header fills the width left of the logo, less 50. Its x is 50 past the logo's
            // right edge, and it sits 20 above the logo's y.
            headerLabel.setSize(screenWidth - 50.0F - logoImage.getWidth(), 50.0F);
            footerLabel.setSize(screenWidth - 60.0F, 100.0F);
            headerLabel.setPosition(logoImage.getX() + logoImage.getWidth() + 50.0F, logoImage.getY()  + 20.0F);
            // Continuing the worked example: with the 180-tall logo at y 390, the footer is 100
            // tall at y 260 and 964 wide from x 30. The first link row then sits 40 below it.
            footerLabel.setPosition(30.0F, logoImage.getY() - 30.0F - footerLabel.getHeight());
            // Each row is placed from the previous row's y, so these calls must stay in
            // top-to-bottom order, starting from footerLabel.
            privacyLinkGroup.setPosition(50.0F, footerLabel.getY() - 40.0F - privacyLinkGroup.getHeight());
            termsOfUseLinkGroup.setPosition(50.0F, privacyLinkGroup.getY() - 20.0F - termsOfUseLinkGroup.getHeight());
            termsOfSaleLinkGroup.setPosition(50.0F, termsOfUseLinkGroup.getY() - 20.0F - termsOfSaleLinkGroup.getHeight());
            // The accept bar's centre is placed on 512, with its bottom at y 30.
            acceptButton.setPosition(screenWidth / 2.0F - acceptBackground.getWidth() / 2.0F, 30.0F);
        } else {

            // Items start one row width to the right and slide in to menuX.
            float fullWidth = stage.viewport.worldWidth;
            // Worked example: a world width of 1124 and a rowWidth of 400 give menuX 1124 - 400 -
            // 50 = 674, so the rows end at 1074. At width 1024 they end flush with the right edge
            // at 1024.
            float menuX = fullWidth - rowWidth - (fullWidth - 1024.0F) / 2.0F;

            screenWidth = 1024.0F;
            screenHeight = 575.0F;

            // The ratio below 0.61 picks the wider-screen layout, which has 70-unit row spacing
            // and a logo top that depends on ads. Other ratios use 75-unit spacing and a fixed
            // logo top.
            float aspectRatio = BaseScreen.viewHeight / BaseScreen.viewWidth;
            float yaxis = 150.0F;
            float logoTop = 15.0F;

            // yaxis is the base for the aboutItem row. With ads shown it is 150 with a saved game
            // and 185 without. With ads removed it is 100 or 155, and the logo drops to 35 below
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
                    logoTop = 35.0F;
                }
                float logoHeight = logoImage.getHeight();
                logoImage.setBounds(90.0F, screenHeight - logoTop - logoHeight, logoImage.getWidth(), logoHeight);

                // Rows are 70 apart here. With yaxis 150 they sit at 500, 430, 360, 290, 220, 150
                // and 80, from continueItem down to purchaseItem.
                continueItem.setPosition(rowWidth + menuX, 350.0F + yaxis);
                newGameItem.setPosition(rowWidth + menuX, 280.0F + yaxis);
                statsItem.setPosition(rowWidth + menuX, 210.0F + yaxis);
                prefsItem.setPosition(rowWidth + menuX, 140.0F + yaxis);
                howToItem.setPosition(rowWidth + menuX, 70.0F + yaxis);
                aboutItem.setPosition(rowWidth + menuX, yaxis);
                purchaseItem.setPosition(rowWidth + menuX, yaxis - 70.0F);

                // Each row waits 0.2 s longer than the row above it, then moves to menuX over 0.3
                // s. purchaseItem, the last row, arrives 1.5 s after the first row starts.
                continueItem.addAction
                        (Actions.sequence(
                         Actions.delay(0.0F),
                         Actions.moveTo(menuX, continueItem.getY(), 0.3F, Interpolation.fade)
                        ));
                newGameItem.addAction
                        (Actions.sequence(
                         Actions.delay(0.2F),
                         Actions.moveTo(menuX, newGameItem.getY(), 0.3F, Interpolation.fade)
                        ));
                statsItem.addAction
                        (Actions.sequence(
                         Actions.delay(0.4F),
                         Actions.moveTo(menuX, statsItem.getY(), 0.3F, Interpolation.fade)
                        ));
                prefsItem.addAction
                        (Actions.sequence(
                         Actions.delay(0.6F),
                         Actions.moveTo(menuX, prefsItem.getY(), 0.3F, Interpolation.fade)
                        ));
                howToItem.addAction
                        (Actions.sequence(
                         Actions.delay(0.8F),
                         Actions.moveTo(menuX, howToItem.getY(), 0.3F, Interpolation.fade)
                        ));
                aboutItem.addAction
                        (Actions.sequence(
                         Actions.delay(1.0F),
                         Actions.moveTo(menuX, aboutItem.getY(), 0.3F, Interpolation.fade)
                        ));
                purchaseItem.addAction
                        (Actions.sequence(
                         Actions.delay(1.2F),
                         Actions.moveTo(menuX, purchaseItem.getY(), 0.3F, Interpolation.fade)
                        ));
            } else {
                // On screens with a ratio of 0.61 or more, yaxis is 120 with a saved game and 185
                // without it. With 120, continueItem sits at 495 and purchaseItem at 45.
                if(GameConfig.preferences.isSudokuStarted()) {
                    yaxis = 120.0F;
                } else {
                    yaxis = 185.0F;
                }

                float logoHeight = logoImage.getHeight();
                logoImage.setBounds(90.0F, screenHeight - 15.0F - logoHeight, logoImage.getWidth(), logoHeight);
                continueItem.setPosition(rowWidth + menuX, 375.0F + yaxis);
                newGameItem.setPosition(rowWidth + menuX, 300.0F + yaxis);
                statsItem.setPosition(rowWidth + menuX, 225.0F + yaxis);
                prefsItem.setPosition(rowWidth + menuX, 150.0F + yaxis);
                howToItem.setPosition(rowWidth + menuX, yaxis + 75.0F);
                aboutItem.setPosition(rowWidth + menuX, yaxis);
                purchaseItem.setPosition(rowWidth + menuX, yaxis - 75.0F);

                continueItem.addAction
                        (Actions.sequence(
                         Actions.delay(0.0F),
                         Actions.moveTo(menuX, continueItem.getY(), 0.3F, Interpolation.fade)
                        ));
                newGameItem.addAction
                        (Actions.sequence(
                         Actions.delay(0.2F),
                         Actions.moveTo(menuX, newGameItem.getY(), 0.3F, Interpolation.fade)
                        ));
                statsItem.addAction
                        (Actions.sequence(
                         Actions.delay(0.4F),
                         Actions.moveTo(menuX, statsItem.getY(), 0.3F, Interpolation.fade)
                        ));
                prefsItem.addAction
                        (Actions.sequence(
                         Actions.delay(0.6F),
                         Actions.moveTo(menuX, prefsItem.getY(), 0.3F, Interpolation.fade)
                        ));
                howToItem.addAction
                        (Actions.sequence(
                         Actions.delay(0.8F),
                         Actions.moveTo(menuX, howToItem.getY(), 0.3F, Interpolation.fade)
                        ));
                aboutItem.addAction
                        (Actions.sequence(
                         Actions.delay(1.0F),
                         Actions.moveTo(menuX, aboutItem.getY(), 0.3F, Interpolation.fade)
                        ));
                purchaseItem.addAction
                        (Actions.sequence(
                         Actions.delay(1.2F),
                         Actions.moveTo(menuX, purchaseItem.getY(), 0.3F, Interpolation.fade)
                        ));
            }

            // Worked example: with the panel hidden, panelX is 512 - 2048 = -1536 and the panel's
            // x is -1786; with it shown, these are 512 and 262. Its y is 287.5 - 100 = 187.5. A
            // relayout while the panel is open keeps it centred, because overlay stays visible.
            float panelX;
            if(overlay.isVisible())
                panelX = screenWidth / 2.0F;
            else
                panelX = screenWidth / 2.0F + -screenWidth * 2.0F;
            panelGroup.setPosition
                       (
                         panelX - 250.0F,
                         screenHeight / 2.0F - 100.0F
                       );
        }
    }

    /**
     * Does the same job for a 575 by 1024 frame. Here the consented rows are 90 apart and slide
     * left by rowWidth from their start, which ends at menuX because every row starts at menuX
     * plus rowWidth.
     */
    public final void layoutPortrait(){

        if(!GameConfig.preferences.isConsentAccepted()) {

            screenWidth = 575.0F;
            screenHeight = 1024.0F;
            // The header spans 565 of the 575 width, and the footer is 495 wide and 200 tall. Both
            // are centred or inset by the positions set below.
            headerLabel.setSize(575.0F - 10.0F, 50.0F);
            footerLabel.setSize(screenWidth - 80.0F, 200.0F);
            logoImage.setSize(logoImage.getPrefWidth(), logoImage.getPrefHeight());
            // Worked example: a logo 300 wide and 150 tall gets x 137.5 and y 854. The header then
            // sits at y 764, and the footer at y 514.
            logoImage.setBounds
                  (
                    screenWidth / 2.0F - logoImage.getWidth() / 2.0F,
                    screenHeight - 20.0F - logoImage.getHeight(),
                    logoImage.getWidth(),
                    logoImage.getHeight()
                  );
            headerLabel.setPosition
                        (
                          screenWidth / 2.0F - headerLabel.getWidth() / 2.0F,
                          logoImage.getY() - 40.0F - headerLabel.getHeight()
                        );
            footerLabel.setPosition
                        (
                          40.0F,
                          headerLabel.getY() - 50.0F - footerLabel.getHeight()
                        );
            // Same top-to-bottom order rule as in layoutLandscape: each row reads the previous
            // row's y.
            privacyLinkGroup.setPosition
                           (
                             50.0F,
                             footerLabel.getY() - 40.0F - privacyLinkGroup.getHeight()
                           );
            termsOfUseLinkGroup.setPosition
                            (
                              50.0F,
                              privacyLinkGroup.getY() - 20.0F - termsOfUseLinkGroup.getHeight()
                            );
            termsOfSaleLinkGroup.setPosition
                           (
                             50.0F,
                             termsOfUseLinkGroup.getY() - 20.0F - termsOfSaleLinkGroup.getHeight()
                           );
            // The accept bar sits higher here than in landscape, at y 200 rather than 30, and is
            // centred on 287.5.
            acceptButton.setPosition(screenWidth / 2.0F - acceptBackground.getWidth() / 2.0F, 200.0F);
        } else {
            // Items start one row width to the right and slide in by that width.
            float fullWidth = stage.viewport.worldWidth;
            // Worked example: a world width of 575 and a rowWidth of 400 give menuX 175. Each row
            // starts at 575, just past the right edge, and slides to 175.
            float menuX = fullWidth - rowWidth - (fullWidth - 575.0F) / 2.0F;
            screenWidth = 575.0F;
            screenHeight = 1024.0F;
            float yaxis;

            // With a saved game, continueItem is at 710. Without one, yaxis is 350, so newGameItem
            // takes that same top height of 360 + 350 = 710.
            if(GameConfig.preferences.isSudokuStarted()) {
                yaxis = 260.0F;
            } else {
                yaxis = 350.0F;
            }

            logoImage.setBounds(screenWidth / 2.0F - logoImage.getWidth() / 2.0F, screenHeight - 20.0F - logoImage.getHeight(), logoImage.getWidth(), logoImage.getHeight());
            continueItem.setPosition(rowWidth + menuX, 450.0F + yaxis);
            newGameItem.setPosition(rowWidth + menuX, 360.0F + yaxis);
            statsItem.setPosition(rowWidth + menuX, 270.0F + yaxis);
            prefsItem.setPosition(rowWidth + menuX, 180.0F + yaxis);
            howToItem.setPosition(rowWidth + menuX, yaxis + 90.0F);
            aboutItem.setPosition(rowWidth + menuX, yaxis);
            purchaseItem.setPosition(menuX + rowWidth, yaxis - 90.0F);

            continueItem.addAction
                    (Actions.sequence(
                     Actions.delay(0.0F),
                     Actions.moveTo
                             (
                               continueItem.getX() - rowWidth,
                               continueItem.getY(),
                               0.3F,
                               Interpolation.fade
                             )
                    ));
            newGameItem.addAction
                    (Actions.sequence(
                     Actions.delay(0.2F),
                     Actions.moveTo
                             (
                               newGameItem.getX() - rowWidth,
                               newGameItem.getY(),
                               0.3F,
                               Interpolation.fade
                             )
                    ));
            statsItem.addAction
                    (Actions.sequence(
                     Actions.delay(0.4F),
                     Actions.moveTo
                             (
                               statsItem.getX() - rowWidth,
                               statsItem.getY(),
                               0.3F,
                               Interpolation.fade
                             )
                     ));
            prefsItem.addAction
                    (Actions.sequence(
                     Actions.delay(0.6F),
                     Actions.moveTo
                             (
                               prefsItem.getX() - rowWidth,
                               prefsItem.getY(),
                               0.3F,
                               Interpolation.fade
                             )
                    ));
            howToItem.addAction
                    (Actions.sequence(
                     Actions.delay(0.8F),
                     Actions.moveTo
                             (
                              howToItem.getX() - rowWidth,
                              howToItem.getY(),
                              0.3F,
                              Interpolation.fade
                             )
                    ));
            aboutItem.addAction
                    (Actions.sequence(
                     Actions.delay(1.0F),
                     Actions.moveTo
                             (
                               aboutItem.getX() - rowWidth,
                               aboutItem.getY(),
                               0.3F,
                               Interpolation.fade
                             )
                    ));
            purchaseItem.addAction
                    (Actions.sequence(
                     Actions.delay(1.2F),
                     Actions.moveTo
                             (
                               aboutItem.getX() - rowWidth,
                               purchaseItem.getY(),
                               0.3F,
                               Interpolation.fade
                             )
                    ));

            // Worked example: with the panel hidden, its x is 287.5 - 1150 - 250 = -1112.5; with
            // it shown, its x is 37.5. Its y is 512 - 90 = 422.
            float panelX;
            if(overlay.isVisible())
                panelX = screenWidth / 2.0F;
            else
                panelX = screenWidth / 2.0F + -screenWidth * 2.0F;
            panelGroup.setPosition
                       (
                         panelX - 250.0F,
                         screenHeight / 2.0F - 90.0F
                       );
        }
    }

    /**
     * The constructor calls this at most once per screen. Each call adds adOverlay and adGroup to
     * stage.root again. It sends handler code 2 or 3, the same codes used when the confirm panel
     * opens.
     */
    public final void showAd() {

        // adOverlay is added before adGroup, so the ad is drawn above its dimming layer. Both are
        // drawn above every actor added earlier, including the confirm panel.
        stage.root.addActor(adOverlay);
        stage.root.addActor(adGroup);

        adOverlay.setVisible(true);

        // adGroup slides from x -1150 to 0,0 over 0.4 s. The ad image's own position already
        // centres it in the frame.
        adGroup.addAction(Actions.moveTo(0.0F, 0.0F, 0.4F));

        if (Gdx.app.getType() == 1)
            if (GameConfig.preferences.getColorTheme() == 1)
                game.launcher.backgroundColorHandler.sendEmptyMessage(2);
            else
                game.launcher.backgroundColorHandler.sendEmptyMessage(3);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Each relayout below resets the rows to their start positions and queues a new slide-in.
        // The entry animation therefore replays on every resize, and the panel is put back
        // according to overlay.
        viewport.apply();

        Graphics graphics = Gdx.graphics;
        // Relayout runs on every size change. height greater than width picks layoutPortrait, so equal
        // values go to layoutLandscape, as in the constructor.
        if (((AndroidGraphics) graphics).height > ((AndroidGraphics) graphics).width)
            layoutPortrait();
        else layoutLandscape();
    }

    @Override
    public boolean keyDown(int keycode) {

        // 4 is the back key.
        if(keycode == Input.Keys.BACK) {
            // isConsentAccepted is checked first because overlay is only built on the consented
            // path, and && keeps overlay from being read on the consent screen. With the panel
            // open, back closes it; otherwise Gdx.app.exit() is called.
            if (GameConfig.preferences.isConsentAccepted() && overlay.isVisible()) {
                // These are the same closing steps as noButton's touchUp: slide the panel back two
                // screen widths, hide overlay, send handler code 0 or 1, and clear the dimmed
                // flag.
                panelGroup.addAction(Actions.moveTo(panelGroup.getX() - screenWidth * 2.0F, panelGroup.getY(), 0.3F));
                overlay.setVisible(false);
                if (Gdx.app.getType() == 1)
                    if (GameConfig.preferences.getColorTheme() == 1)
                        game.launcher.backgroundColorHandler.sendEmptyMessage(0);
                    else game.launcher.backgroundColorHandler.sendEmptyMessage(1);
                if (Gdx.app.getType() == 6)
                    if (GameConfig.preferences.getColorTheme() == 1)
                        lightThemeDimmed = false;
                    else darkThemeDimmed = false;
            } else Gdx.app.exit();
        }
        // The method returns false on every path, including after handling the back key.
        return false;
    }
}
