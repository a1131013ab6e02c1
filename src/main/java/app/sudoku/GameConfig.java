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
 * Global game state. Only the time constants and levelHard are set when the class loads; every
 * other field stays null or 0 until SplashScreen assigns it (or applyColorTheme does).
 */
public class GameConfig
{

    public static Long oneDayMillis;
    public static Long oneMinuteMillis;
    /**
     * Delay before MenuScreen's second promo ad: 60,000 × 60 × 30 = 108,000,000 ms (30 hours).
     */
    public static long thirtyMinutesMillis;
    /**
     * Delay before the third promo ad: 4 days 5 hours, 345,600,000 + 18,000,000 = 363,600,000 ms.
     */
    public static long timeoutMillis;
    // SettingsScreen's row labels and icons sit in these slots, filled by SplashScreen: labels
    // textSoundOff (sound), textMusicKey (music), textVerify (errors), textTimerKey (timer),
    // textHint (highlight), textNewGame (symmetric), textLoadGame (landscape), textTheme (theme),
    // textSave (consent), textVerifyKey (verify button); icons iconBackground (row border),
    // iconCell / iconDigit (checkbox off / on), iconLevel / iconBoard (light theme radio on / off),
    // iconTheme / iconFooter (dark theme radio on / off).
    public static String textAppName;
    public static String textLogoLight;
    public static String textLogoDark;
    public static String textHome;
    public static String textNewGame;
    public static String textLightTheme;
    public static String textLoadGame;
    public static String textVerify;
    public static String textStreak;
    public static String textSolved;
    public static String textSave;
    public static String textHint;
    public static String textErase;
    public static String textLock;
    public static String textNotes;
    public static String textTrophy;
    public static String textShare;
    public static String textRate;
    public static String textPause;
    public static String textPaused;
    public static String textExit;
    public static String textCancel;
    public static String textRightOption;
    public static String textCheckMessage;
    public static String textCheckButton;
    public static String textWin;
    public static String textLose;
    public static String textStart;
    public static String textBest;
    public static String textTimer;
    public static String textLevelName;
    public static String textMusicOn;
    public static String textMusicOff;
    public static String textSoundOn;
    public static String textSoundOff;
    public static String textCell;
    public static int levelVeryEasy;
    public static int levelEasy;
    public static int levelHard = 36;
    public static int levelMedium;
    public static int levelExtreme;
    public static int levelDefault;
    public static Sound shapeButton;
    public static Sound shapeDigit;
    public static Music music;
    public static Skin drawableLoader;
    public static AssetManager dialogHelper;
    public static Color colorWhite;
    public static Color colorBlack;
    public static Color colorBase;
    public static Color colorPrimary;
    public static Color colorBackground;
    public static Color colorPrimaryDark;
    public static Color colorSlate;
    public static Color colorMuted;
    public static Color colorTeal;
    public static Color colorSelected;
    public static Color colorRed;
    public static Color colorBlue;
    public static Color colorGreen;
    public static Color colorYellow;
    public static Color colorAccent;
    public static Color colorAccentGreen;
    public static Color colorAccentRed;
    public static Color colorEmpty;
    public static Color colorGray;
    public static Color colorHighlight;
    public static Color colorHighlightPink;
    public static Color colorWarm;
    public static Color colorCool;
    public static Color colorSky;
    public static Color colorCream;
    public static Color colorPanel;
    public static Color colorGrid;
    public static Color colorFixed;
    public static Color colorText;
    public static Color colorNumbers;
    public static Color colorBoard;
    public static Color colorError;
    /**
     * Fills of GameScreen's share, rate and fix panel buttons, set by SplashScreen.
     */
    public static Color colorBottomButton;
    public static Color colorRateButton;
    public static Color colorCloseButton;
    public static BitmapFont fontTitle;
    public static BitmapFont fontBody;
    public static BitmapFont fontCaption;
    public static BitmapFont fontButton;
    public static BitmapFont fontTimer;
    public static BitmapFont fontScore;
    public static BitmapFont fontLevel;
    public static BitmapFont fontHeader;
    public static BitmapFont fontDigit;
    public static Drawable iconLogoWhite;
    public static Drawable iconLogoDark;
    public static Drawable iconLogoText;
    public static Drawable iconClose;
    public static Drawable iconRestart;
    public static Drawable iconUndo;
    public static Drawable iconRedo;
    public static Drawable iconErase;
    public static Drawable iconHint;
    public static Drawable iconCheck;
    public static Drawable iconPen;
    public static Drawable iconPencil;
    public static Drawable iconSound;
    public static Drawable iconMusic;
    public static Drawable iconHome;
    public static Drawable iconTimer;
    public static Drawable iconTrophy;
    public static Drawable iconRate;
    public static Drawable iconLogoTextWide;
    public static Drawable iconPause;
    public static Drawable iconWin;
    public static Drawable iconLose;
    public static Drawable iconNotes;
    public static Drawable iconDone;
    public static Drawable iconLevel;
    public static Drawable iconStart;
    public static Drawable iconCell;
    public static Drawable iconTheme;
    public static Drawable iconLight;
    public static Drawable iconDark;
    public static Drawable iconBoard;
    public static Drawable iconBackground;
    public static Drawable iconDigit;
    public static Drawable iconFooter;
    public static Drawable iconCross;
    public static Drawable iconSettings;
    public static Drawable iconPaused;
    public static Drawable iconLock;
    public static Drawable iconInfo;
    public static String textHeader;
    public static String textSubtitle;
    public static String textFooter;
    public static String textCurrentMode;
    public static String textCurrentLevel;
    public static String textCurrentBoard;
    public static String textCurrentTheme;
    public static String textAd;
    public static String textCheckTitle;
    public static String textStatusKey;
    public static String textGridKey;
    public static String textNumbersKey;
    public static String textNotesKey;
    public static String textBoardKey;
    public static String textDifficultyKey;
    public static String textAudioKey;
    public static String textTimerKey;
    public static String textSoundKey;
    public static String textMusicKey;
    public static String textVerifyKey;
    public static String textHintKey;
    public static String textEraseKey;
    public static String textPenKey;
    public static String textPencilKey;
    public static String textPreferenceKey;
    public static String textStateKey;
    public static String textLayoutKey;
    public static String textLandscapeKey;
    public static String textTheme;
    public static SudokuPreferences preferences, settings, store, state, sudokuPrefs;

    public GameConfig()
    {
    }

    /**
     * Needs preferences and drawableLoader assigned first. The non-2 branch also copies colorWarm,
     * colorWhite and colorGray, which must already be set or those fields become null. Any theme
     * other than 2, including the stored default 1, takes that branch.
     */
    public static void applyColorTheme()
    {
        Color color;
        // theme 2 is the dark palette
        if (preferences.getColorTheme() == 2)
        {
            iconLogoDark = drawableLoader.getDrawable("logo_dark");
            iconLogoText = drawableLoader.getDrawable("astradia.logo.dark");
            // This shares the Color.WHITE object rather than copying it. Since libGDX Color is
            // mutable, changing colorBase in place would change Color.WHITE everywhere.
            colorBase = Color.WHITE;
            Color color1 = Color.GRAY;
            colorPrimary = new Color(0.42F, 0.72F, 0.93F, 1.0F);
            colorBackground = new Color(0.97F, 0.94F, 0.89F, 1.0F);
            colorMuted = new Color(0.34F, 0.44F, 0.53F, 1.0F);
            colorSlate = new Color(0.18F, 0.24F, 0.31F, 1.0F);
            colorTeal = new Color(0.09F, 0.625F, 0.52F, 1.0F);
            colorHighlightPink = new Color(0.98F, 0.625F, 0.625F, 1.0F);
            color = new Color(0.42F, 0.72F, 0.93F, 1.0F);
        } else
        {
            iconLogoDark = drawableLoader.getDrawable("logo_white");
            iconLogoText = drawableLoader.getDrawable("astradia.logo.white");
            colorBase = colorWarm;
            Color color1 = Color.GRAY;
            // This shares Color.BLACK itself, so in-place edits would reach every user of
            // Color.BLACK.
            colorBackground = Color.BLACK;
            colorPrimary = new Color(0.29F, 0.46F, 0.74F, 1.0F);
            colorSlate = new Color(0.99F, 0.96F, 0.87F, 1.0F);
            colorMuted = Color.WHITE;
            // These share the colorWhite and colorGray objects, so an in-place edit to one name
            // shows through the other.
            colorTeal = colorWhite;
            colorHighlightPink = colorGray;
            color = colorWarm;
        }
        // Set after either branch, so colorPrimaryDark always follows the active theme.
        colorPrimaryDark = color;
    }

    /**
     * Reads "soundEnabled" from the Android shared preferences, defaulting to true; the cast fails
     * on any other backend. Full volume is set on sound instance 1 before playing.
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
        // 1000 × 60 × 60 × 24 = 86,400,000 ms.
        oneDayMillis = Long.valueOf(1000L * 60L * 60L * 24L);
        // 60,000 ms.
        oneMinuteMillis = Long.valueOf(Long.valueOf(1000L).longValue() * 60L);
        thirtyMinutesMillis = oneMinuteMillis.longValue() * 60L * 30L;
        // Must come after the two lines above, since it reads oneDayMillis and oneMinuteMillis.
        timeoutMillis = Long.valueOf(4L * oneDayMillis.longValue()).longValue() + oneMinuteMillis.longValue() * 60L * 5L;
    }
}
