/*
 * Holds the game's shared state in public static fields: UI label strings, level values, sounds,
 * fonts, drawables, colors and the SudokuPreferences instance. applyColorTheme reads the stored
 * theme and from it sets the two logo drawables and all eight commonColor fields. playClickSound
 * plays a sound only when the stored sound flag allows it. Both dereference preferences, so it
 * must be assigned before either is called. The static block fills the time constants in
 * milliseconds.
 */
package app.sudoku;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Global game state. Only the time constants and levelMedium are set when the class loads; every
 * other field stays null or 0 until SplashScreen assigns it (or applyColorTheme does).
 */
public class GameConfig
{

    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 ms.
     */
    public static long oneDayMillis;
    /**
     * 1000 × 60 = 60,000 ms; thirtyHoursMillis and timeoutMillis are built from it.
     */
    public static long oneMinuteMillis;
    /**
     * Delay before MenuScreen's second promo ad: 60,000 × 60 × 30 = 108,000,000 ms (30 hours).
     */
    public static long thirtyHoursMillis;
    /**
     * Delay before the third promo ad: 4 days 5 hours, 345,600,000 + 18,000,000 = 363,600,000 ms.
     */
    public static long timeoutMillis;
    public static String consentTermsOfSale;
    public static String consentText;
    public static String consentTitle;
    public static String termsOfUseLink;
    public static String labelSymmetric;
    public static String labelNo;
    public static String labelLandscape;
    public static String labelErrors;
    public static String menuLabelHowto;
    public static String labelGameOverTitle;
    public static String labelConsent;
    public static String labelHighlight;
    public static String labelAboutHowto;
    public static String labelAboutPrivacy;
    public static String consentAgreeButton;
    public static String labelAboutContact;
    public static String menuLabel;
    public static String labelRate;
    public static String labelLevel6;
    public static String labelAboutSound;
    public static String menuLabelResume;
    public static String menuLabelNewGame;
    public static String labelYes;
    public static String labelCustomErrorMessage;
    public static String labelCustomErrorFix;
    public static String labelAboutProgramming;
    public static String labelAboutProgrammingName;
    public static String labelLevel5;
    public static String menuLabelPref;
    public static String labelAboutSoundContent;
    public static String menuLabelAds;
    public static String labelAboutCopyright;
    public static String consentTermsOfUse;
    public static String consentPrivacyPolicy;
    public static String labelSound;
    public static String menuLabelAbout;
    public static int levelExtreme;
    public static int levelVeryEasy;
    /**
     * SudokuPreferences.defaultLevel copies this value when that class loads, which makes 36 the
     * fallback of getLevel.
     */
    public static int levelMedium = 36;
    public static int levelEasy;
    public static int levelHard;
    public static int levelCustom;
    public static Sound soundButton;
    public static Sound soundFinish;
    public static Music music;
    /**
     * applyColorTheme looks up the logo drawables in this skin by name, so the skin must be loaded
     * and hold those names before the call.
     */
    public static Skin skin;
    public static AssetManager assetManager;
    /**
     * The non-2 theme makes commonColorAccent this very object.
     */
    public static Color colorMint;
    public static Color colorTurquoise;
    /**
     * applyColorTheme replaces all eight commonColor fields on every call. Code that kept a
     * reference to an earlier Color still holds the old object, so these fields must be read again
     * after a theme change.
     */
    public static Color commonColorBase;
    public static Color commonColorBcgPrimary;
    public static Color commonColorBackground;
    public static Color commonColorBcgSecondary;
    public static Color commonColorPrimary;
    public static Color commonColorSecondary;
    public static Color commonColorAccent;
    public static Color colorLevel3Dark;
    public static Color colorBlue;
    public static Color colorOrange;
    public static Color colorGreen;
    public static Color colorPurple;
    public static Color colorNeutral;
    public static Color colorLevel2;
    public static Color colorLevel1;
    public static Color colorLevel5Dark;
    /**
     * The non-2 theme makes commonColorHighlight this very object.
     */
    public static Color colorRed;
    public static Color colorLevel3;
    public static Color commonColorHighlight;
    /**
     * Under the non-2 theme, commonColorBase and commonColorBcgSecondary both become this same
     * object.
     */
    public static Color colorGray;
    public static Color colorCellMarked;
    public static Color colorTeal;
    public static Color colorLightYellow;
    public static Color colorLevel4;
    public static Color colorLevel6;
    public static Color colorLevel4Dark;
    public static Color colorLevel5;
    public static Color colorLevel1Dark;
    public static Color colorLevel2Dark;
    public static Color colorLevel6Dark;
    /**
     * Fills of GameScreen's share, rate and fix panel buttons, set by SplashScreen.
     */
    public static Color colorBottomButton;
    public static Color colorRateButton;
    public static Color colorCloseButton;
    public static BitmapFont fontActorTitle;
    public static BitmapFont fontActorMessage;
    public static BitmapFont fontDigit;
    public static BitmapFont fontActorButton;
    public static BitmapFont fontDigitCount;
    public static BitmapFont fontConsent;
    public static BitmapFont fontActorLevel;
    public static BitmapFont fontActorSmall;
    public static BitmapFont fontGivenDigit;
    public static Drawable iconButtonBcg;
    /**
     * Reassigned by applyColorTheme together with iconLogoText, so the logo follows the theme.
     */
    public static Drawable iconLogoBcg;
    public static Drawable iconLogoText;
    public static Drawable iconClose;
    public static Drawable iconMenuNewGame;
    public static Drawable iconLevel4;
    public static Drawable iconLevel5;
    public static Drawable iconPrefPrivacy;
    public static Drawable iconPrefContact;
    public static Drawable iconLevel1;
    public static Drawable iconLevel6;
    public static Drawable iconCellBcg;
    public static Drawable iconMenuHowto;
    public static Drawable iconMenuAbout;
    public static Drawable iconMenuPref;
    public static Drawable iconCustomPlay;
    public static Drawable iconRemover;
    public static Drawable iconAd;
    public static Drawable iconAdLandscape;
    public static Drawable iconMenuResume;
    public static Drawable iconColoredButton;
    public static Drawable iconPencil;
    public static Drawable iconMenuAds;
    public static Drawable iconLevel3;
    public static Drawable iconPrefRadioOnPrimary;
    public static Drawable iconMenu;
    public static Drawable iconPrefCheckboxOff;
    public static Drawable iconPrefRadioOnSecondary;
    public static Drawable iconDarkBcg;
    public static Drawable iconLevelBcg;
    public static Drawable iconPrefRadioOffPrimary;
    public static Drawable iconPrefBcg;
    public static Drawable iconPrefCheckboxOn;
    public static Drawable iconPrefRadioOffSecondary;
    public static Drawable iconLevel2;
    public static Drawable iconMenuStats;
    public static Drawable iconCheck;
    public static Drawable iconNumberButton;
    public static Drawable iconPrefCopyright;
    public static String labelTitleResume;
    public static String labelGameOverTime;
    public static String labelMessageResume;
    public static String labelGamesPlayed;
    public static String labelAverage;
    public static String labelTime;
    public static String labelBest;
    public static String menuLabelStats;
    public static String labelCustomErrorTitle;
    public static String rateLinkMarket;
    public static String rateLinkIos;
    public static String otherAppLink;
    public static String termsOfSaleLink;
    public static String labelShareTitle;
    public static String rateLinkWeb;
    public static String contactLink;
    public static String labelTimer;
    public static String contactTitle;
    public static String labelMusic;
    public static String labelButtonVerify;
    public static String labelLevel3;
    public static String labelLevel4;
    public static String labelLevel1;
    public static String labelLevel2;
    public static String privacyPolicyLink;
    public static String labelShareText1;
    public static String labelShareText2;
    public static String labelShareText3;
    public static String labelTheme;
    /**
     * The store that applyColorTheme and playClickSound read; a null here makes either throw
     * NullPointerException.
     */
    public static SudokuPreferences preferences;

    public GameConfig()
    {
    }

    /**
     * Needs preferences and skin assigned first. The non-2 branch also copies colorGray,
     * colorMint and colorRed, which must already be set or those fields become null. Any theme
     * other than 2, including the stored default 1, takes that branch.
     */
    public static void applyColorTheme()
    {
        Color color;
        // theme 2 is the dark palette
        if (preferences.getColorTheme() == 2)
        {
            // Skin.getDrawable throws if the skin has no drawable registered under the name.
            iconLogoBcg = skin.getDrawable("logo_dark");
            iconLogoText = skin.getDrawable("astradia.logo.dark");
            // This shares the Color.WHITE object rather than copying it. Since libGDX Color is
            // mutable, changing commonColorBase in place would change Color.WHITE everywhere.
            commonColorBase = Color.WHITE;
            // This and the color set for commonColorBcgSecondary hold the same values but are
            // separate objects, so editing one in place leaves the other unchanged.
            commonColorBcgPrimary = new Color(0.42F, 0.72F, 0.93F, 1.0F);
            commonColorBackground = new Color(0.97F, 0.94F, 0.89F, 1.0F);
            commonColorSecondary = new Color(0.34F, 0.44F, 0.53F, 1.0F);
            commonColorPrimary = new Color(0.18F, 0.24F, 0.31F, 1.0F);
            commonColorAccent = new Color(0.09F, 0.625F, 0.52F, 1.0F);
            commonColorHighlight = new Color(0.98F, 0.625F, 0.625F, 1.0F);
            color = new Color(0.42F, 0.72F, 0.93F, 1.0F);
        } else
        {
            iconLogoBcg = skin.getDrawable("logo_white");
            iconLogoText = skin.getDrawable("astradia.logo.white");
            commonColorBase = colorGray;
            // Color.BLACK here and Color.WHITE below are shared library objects, as in the other
            // branch.
            commonColorBackground = Color.BLACK;
            commonColorBcgPrimary = new Color(0.29F, 0.46F, 0.74F, 1.0F);
            commonColorPrimary = new Color(0.99F, 0.96F, 0.87F, 1.0F);
            commonColorSecondary = Color.WHITE;
            // These share the colorMint and colorRed objects, so an in-place edit to one name
            // shows through the other.
            commonColorAccent = colorMint;
            commonColorHighlight = colorRed;
            // Same object as commonColorBase, so under this theme base and secondary background
            // can never differ.
            color = colorGray;
        }
        // Set after either branch, so commonColorBcgSecondary always follows the active theme.
        commonColorBcgSecondary = color;
    }

    /**
     * Checks the "soundEnabled" key directly in the Android SharedPreferences and treats an absent
     * key as true. That is the key SudokuPreferences.setSoundEnabled writes. When the flag allows
     * it, the given sound plays at full volume 1.0; a null sound throws NullPointerException.
     */
    public static void playClickSound(Sound sound)
    {
        if (((AndroidPreferences) preferences.getPreferences()).sharedPrefs.getBoolean("soundEnabled", true))
        {
            sound.setVolume(1L, 1.0F);
            sound.play(1.0F);
        }
    }

    static 
    {
        // Results: oneDayMillis 86,400,000; oneMinuteMillis 60,000; thirtyHoursMillis 108,000,000;
        // timeoutMillis 363,600,000.
        oneDayMillis = 1000L * 60L * 60L * 24L;
        oneMinuteMillis = 1000L * 60L;
        thirtyHoursMillis = oneMinuteMillis * 60L * 30L;
        timeoutMillis = 4L * oneDayMillis + oneMinuteMillis * 60L * 5L;
    }
}
