package screens;

import android.opengl.GLES20;

import actions.ActionSequence;
import actions.DelayAction;

import assets.AssetLoader;

import audio.MusicAsset;
import audio.SoundAsset;

import backend.PreferenceStore;
import backend.ScreenSize;

import base.BaseScreen;

import com.astradia.sudoku.android.AndroidLauncher;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.I18NBundle;

import core.Gdx;

import effects.Actions;

import graphics.Color;
import graphics.SpriteImage;

import java.util.Locale;

import render.AtlasSkin;

import scene.Action;
import scene.Group;

import app.sudoku.Game;
import app.sudoku.GameConfig;
import app.sudoku.SudokuPreferences;

import widgets.Image;
import widgets.SkinStyles;

/**
 * Splash screen that shows the logo and three blinking dots while queued assets load, then fills
 * the shared GameConfig fields and switches to MenuScreen.
 */
public class SplashScreen extends BaseScreen {

    public Image logoActor;
    public Image loadingActor;
    public Image dot1, dot2, dot3;
    public Group contentGroup;

    public float designWidth;

    public SplashScreen(Game game) {
        super(game);
        ((AndroidLauncher) game.launcher).setBannerVisible(false);

        SpriteImage logoImage = new SpriteImage(Gdx.files.internal("astradia.logo.png"));
        logoImage.setFilter(2, 2);
        logoActor = new Image(logoImage);
        SpriteImage loadingImage = new SpriteImage(Gdx.files.internal("splash.loading.png"));
        loadingImage.setFilter(2, 2);
        loadingActor = new Image(loadingImage);
        SpriteImage dotImage = new SpriteImage(Gdx.files.internal("splash.dot.white.png"));
        dotImage.setFilter(2, 2);
        // All three dots share one SpriteImage, so they draw the same texture with the same filter
        // settings.
        dot1 = new Image(dotImage);
        dot2 = new Image(dotImage);
        dot3 = new Image(dotImage);

        loadingActor.setPosition(0.0F, 0.0F);

        // The dots sit 7 units above the group's base and start 7 units right of the loading
        // image. With a loading width of w, the dots are at x = w + 7, w + 21 and w + 35, leaving
        // 14 units between their left edges.
        dot1.setPosition(loadingActor.width + 7.0F, 7.0F);
        // Alpha 0 is added before the looping fade, so the dot starts hidden and appears only when
        // its first fadeIn runs.
        dot1.addAction(Actions.alpha(0.0F));

        // dot1's cycle is fade in 0.1 s, hold 1.43 s, fade out 0.1 s, then wait 0.4 s, for 2.03 s
        // in total. It becomes visible at 0 s, while dot2 starts at 0.5 s and dot3 at 1.0 s.
        Action show = Actions.fadeIn(0.1F);
        DelayAction delay1 = Actions.delay(1.43F);
        Action hide = Actions.fadeOut(0.1F);
        DelayAction delay2 = Actions.delay(0.4F);

        // each added action is bound to the sequence's actor when the sequence already has one
        ActionSequence sequence = Actions.action(ActionSequence.class);
        sequence.actions.add(show);
        if (sequence.actor != null) {
            show.setActor(sequence.actor);
        }
        sequence.actions.add(delay1);
        if (sequence.actor != null) {
            delay1.setActor(sequence.actor);
        }
        sequence.actions.add(hide);
        if (sequence.actor != null) {
            hide.setActor(sequence.actor);
        }
        sequence.actions.add(delay2);
        if (sequence.actor != null) {
            delay2.setActor(sequence.actor);
        }
        // Wrapping the sequence in forever restarts it after the last delay, so the blink repeats
        // for as long as the splash is shown.
        dot1.addAction(Actions.forever(sequence));

        dot2.setPosition(loadingActor.width + 7.0F + 7.0F + 7.0F, 7.0F);
        dot2.addAction(Actions.alpha(0.0F));
        // dot2 waits 0.5 s, fades in 0.1 s, holds 0.9 s, fades out 0.1 s and waits 0.4 s, for 2.0
        // s per cycle. Its fade-out starts at 1.5 s, in step with dot3.
        dot2.addAction(Actions.forever(Actions.sequence(Actions.delay(0.5F), Actions.fadeIn(0.1F),
                Actions.delay(0.9F), Actions.fadeOut(0.1F), Actions.delay(0.4F))));

        dot3.setPosition(loadingActor.width + 7.0F + 7.0F + 7.0F + 7.0F + 7.0F, 7.0F);
        dot3.addAction(Actions.alpha(0.0F));
        // dot3 waits 1.0 s, fades in 0.1 s, holds 0.4 s, fades out 0.1 s and waits 0.4 s, for 2.0
        // s per cycle. It also starts fading out at 1.5 s.
        dot3.addAction(Actions.forever(Actions.sequence(Actions.delay(1.0F), Actions.fadeIn(0.1F),
                Actions.delay(0.4F), Actions.fadeOut(0.1F), Actions.delay(0.4F))));

        // The loading image and the dots are grouped so each layout method can move them together
        // with a single setPosition.
        contentGroup = new Group();
        contentGroup.addActor(loadingActor);
        contentGroup.addActor(dot1);
        contentGroup.addActor(dot2);
        contentGroup.addActor(dot3);
        stage.root.addActor(contentGroup);
        // The logo is added directly to the root, outside the group, so it is positioned on its
        // own.
        stage.root.addActor(logoActor);

        ScreenSize screenSize = (ScreenSize) Gdx.graphics;
        // Height greater than width selects portrait. A square screen is treated as landscape.
        // resize applies the same rule again.
        if (screenSize.height > screenSize.width) {
            layoutPortrait();
        }
        else {
            layoutLandscape();
        }

        SudokuPreferences preferences = GameConfig.preferences;
        // Every asset read later in render is queued on this loader. The strings passed to get()
        // below must match these paths and classes exactly.
        GameConfig.dialogHelper = new AssetLoader();
        GameConfig.dialogHelper.load("ui/items.atlas", AtlasSkin.class);
        GameConfig.dialogHelper.load("sound/music.mp3", MusicAsset.class);
        GameConfig.dialogHelper.load("sound/click.mp3", SoundAsset.class);
        GameConfig.dialogHelper.load("sound/fin.mp3", SoundAsset.class);
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public void render(float delta) {
        camera.update();
        // 0.1568 × 255 ≈ 40, so this is a dark gray at full opacity.
        GLES20.glClearColor(0.1568F, 0.1568F, 0.1568F, 1.0F);

        // hand the camera's projection to the batch, flushing around the change while drawing
        Matrix4 projection = camera.combined;
        if (batch.drawing) {
            batch.flush();
        }
        batch.projectionMatrix.set(projection);
        if (batch.drawing) {
            batch.setupMatrices();
        }

        // The setup below reads the atlas and sounds queued in the constructor, so it runs only on
        // a frame where update() returns true. Until then each frame only advances loading.
        if (GameConfig.dialogHelper.update()) {
            SudokuPreferences preferences = new SudokuPreferences();
            preferences.getPreferences();
            // Keeps the first two characters of the default locale, for example "de_DE" becomes
            // "de". The min() guards against locale strings shorter than two characters.
            String language = Locale.getDefault().toString().substring(0, Math.min(
                    Locale.getDefault().toString().length(), 2));
            PreferenceStore store = (PreferenceStore) preferences.getPreferences();
            // The detected language is written and flushed on every start, replacing any stored
            // "locale" value. This happens before GameConfig.preferences is replaced and read back
            // below.
            store.edit();
            store.editor.putString("locale", language);
            ((PreferenceStore) preferences.getPreferences()).flush();
            // The ad-shown-on-resume flag is reset to false on every start.
            preferences.setAdShowedOnResume(false);
            (GameConfig.preferences = new SudokuPreferences()).getPreferences();

            GameConfig.RATE_LINK_MARKET = "market://details?id=com.example.puzzles.android";
            GameConfig.RATE_LINK_WEB = "https://play.google.com/store/apps/details?id=com.example.puzzles.android";
            GameConfig.RATE_LINK_IOS = "https://itunes.apple.com/app/example-puzzles/id0000000000";
            GameConfig.OTHER_APP_LINK = "market://details?id=com.example.numberpuzzle&referrer=utm_source%3DsudokuApp";

            // text
            String localeName = ((PreferenceStore) GameConfig.preferences.getPreferences()).sharedPrefs.getString("locale", "en");
            // The bundle is looked up under locale/main for the stored language, and the files are
            // read as UTF-8.
            I18NBundle myBundle = I18NBundle.createBundle(Gdx.files.internal("locale/main"), new Locale(localeName),
                    "UTF-8");

            GameConfig.PRIVACY_POLICY_LINK = myBundle.get("privacyPolicyLink");
            GameConfig.TERMS_OF_USE_LINK = myBundle.get("termsOfUseLink");
            GameConfig.TERMS_OF_SALE_LINK = myBundle.get("termsOfSaleLink");
            GameConfig.CONTACT_LINK = "contact@puzzles.example";
            GameConfig.CONTACT_TITLE = myBundle.get("contactTitle");
            GameConfig.CONSENT_TITLE = myBundle.get("concentMsgTitile");
            GameConfig.CONSENT_TEXT = myBundle.get("consentMsgText");
            GameConfig.CONSENT_PRIVACY_POLICY = myBundle.get("consentMsgPrivacyPolicy");
            GameConfig.CONSENT_TERMS_OF_USE = myBundle.get("consentMsgTermsOfUse");
            GameConfig.CONSENT_TERMS_OF_SALE = myBundle.get("consentMsgTermsofSale");
            GameConfig.CONSENT_AGREE_BUTTON = myBundle.get("consentMsgIAgreeBtn");

            // theme, level
            GameConfig.drawableLoader = new SkinStyles();
            // All getDrawable calls below resolve names in this atlas, so the regions must be
            // added first. A name missing from the atlas makes that lookup fail.
            GameConfig.drawableLoader.addRegions(GameConfig.dialogHelper.get("ui/items.atlas", AtlasSkin.class));
            new Color(0.92F, 0.92F, 0.92F, 1.0F);
            SudokuPreferences currentPreferences = GameConfig.preferences;
            GameConfig.COLOR_MINT = new Color(0.72F, 0.97F, 0.84F, 1.0F);
            GameConfig.COLOR_TURQUOISE = new Color(0.13F, 0.81F, 0.73F, 1.0F);
            GameConfig.COLOR_RED = new Color(0.99F, 0.39F, 0.27F, 1.0F);
            GameConfig.COLOR_BLUE = new Color(0.2F, 0.59F, 0.85F, 1.0F);
            GameConfig.COLOR_GREEN = new Color(0.18F, 0.79F, 0.44F, 1.0F);
            GameConfig.COLOR_ORANGE = new Color(0.89F, 0.49F, 0.13F, 1.0F);
            GameConfig.COLOR_PURPLE = new Color(0.6F, 0.34F, 0.71F, 1.0F);
            GameConfig.COLOR_GRAY = new Color(0.4F, 0.4F, 0.4F, 1.0F);
            new Color(0.91F, 0.91F, 0.91F, 1.0F);
            GameConfig.COLOR_LIGHT_YELLOW = new Color(0.93F, 0.97F, 0.72F, 1.0F);
            GameConfig.COLOR_TEAL = new Color(0.11F, 0.64F, 0.61F, 1.0F);
            new Color(0.2F, 0.29F, 0.37F, 1.0F);
            new Color(0.97F, 0.94F, 0.89F, 1.0F);
            // A theme value of 2 selects the dark logo and palette. Every other value, including
            // unknown ones, falls through to the light set.
            if (GameConfig.preferences.getColorTheme() == 2) {
                GameConfig.ICON_LOGO_BCG = GameConfig.drawableLoader.getDrawable("logo_dark");
                GameConfig.ICON_LOGO_TEXT = GameConfig.drawableLoader.getDrawable("astradia.logo.dark");
                GameConfig.COMMON_COLOR_BASE = Color.WHITE;
                GameConfig.COMMON_COLOR_BCG_PRIMARY = new Color(0.42F, 0.72F, 0.93F, 1.0F);
                GameConfig.COMMON_COLOR_BACKGROUND = new Color(0.97F, 0.94F, 0.89F, 1.0F);
                GameConfig.COMMON_COLOR_SECONDARY = new Color(0.23529412F, 0.3137255F, 0.38039216F, 1.0F);
                GameConfig.COMMON_COLOR_PRIMARY = new Color(0.18F, 0.24F, 0.31F, 1.0F);
                GameConfig.COMMON_COLOR_ACCENT = new Color(0.09F, 0.625F, 0.52F, 1.0F);
                GameConfig.COMMON_COLOR_HIGHLIGHT = new Color(0.98F, 0.625F, 0.625F, 1.0F);
                GameConfig.COMMON_COLOR_BCG_SECONDARY = new Color(0.42F, 0.72F, 0.93F, 1.0F);
            }
            else {
                GameConfig.ICON_LOGO_BCG = GameConfig.drawableLoader.getDrawable("logo_white");
                GameConfig.ICON_LOGO_TEXT = GameConfig.drawableLoader.getDrawable("astradia.logo.white");
                // In the light set several common colors reuse the named palette objects above
                // rather than creating new instances.
                GameConfig.COMMON_COLOR_BASE = GameConfig.COLOR_GRAY;
                GameConfig.COMMON_COLOR_BACKGROUND = Color.i_3;
                GameConfig.COMMON_COLOR_BCG_PRIMARY = new Color(0.29F, 0.46F, 0.74F, 1.0F);
                GameConfig.COMMON_COLOR_PRIMARY = new Color(0.99F, 0.96F, 0.87F, 1.0F);
                GameConfig.COMMON_COLOR_SECONDARY = Color.WHITE;
                GameConfig.COMMON_COLOR_ACCENT = GameConfig.COLOR_MINT;
                GameConfig.COMMON_COLOR_HIGHLIGHT = GameConfig.COLOR_RED;
                GameConfig.COMMON_COLOR_BCG_SECONDARY = GameConfig.COLOR_GRAY;
            }
            GameConfig.ICON_DARK_BCG = GameConfig.drawableLoader.getDrawable("dark.bcg");
            GameConfig.ICON_BUTTON_BCG = GameConfig.drawableLoader.getDrawable("button");

            GameConfig.ICON_MENU = GameConfig.drawableLoader.getDrawable("icon.menu");
            GameConfig.ICON_MENU_RESUME = GameConfig.drawableLoader.getDrawable("icon.resume");
            GameConfig.ICON_MENU_NEW_GAME = GameConfig.drawableLoader.getDrawable("icon.newgame");
            GameConfig.ICON_MENU_STATS = GameConfig.drawableLoader.getDrawable("icon.stats");
            GameConfig.ICON_MENU_PREF = GameConfig.drawableLoader.getDrawable("icon.prefs");
            GameConfig.ICON_MENU_HOWTO = GameConfig.drawableLoader.getDrawable("icon.howto");
            GameConfig.ICON_MENU_ABOUT = GameConfig.drawableLoader.getDrawable("icon.about");
            GameConfig.ICON_MENU_ADS = GameConfig.drawableLoader.getDrawable("icon.removeads");
            GameConfig.ICON_AD = GameConfig.drawableLoader.getDrawable("ad");
            GameConfig.ICON_AD_LANDSCAPE = GameConfig.drawableLoader.getDrawable("ad_landsc");
            GameConfig.ICON_CLOSE = GameConfig.drawableLoader.getDrawable("icon.close");

            myBundle.get("personalizedAds");
            myBundle.get("nonPersonalizedAds");
            myBundle.get("payToRemoveAds");
            myBundle.get("consentSmallTitle");
            myBundle.get("consentMainTitle");
            myBundle.get("consentChangeDataText");
            myBundle.get("consentLinkPrivacyPolicy");

            GameConfig.MENU_LABEL = myBundle.get("menuLabel");
            GameConfig.MENU_LABEL_RESUME = myBundle.get("menuLabelResume");
            GameConfig.MENU_LABEL_NEW_GAME = myBundle.get("menuLabelNewGame");
            GameConfig.MENU_LABEL_STATS = myBundle.get("menuLabelStats");
            GameConfig.MENU_LABEL_PREF = myBundle.get("menuLabelPrefs");
            GameConfig.MENU_LABEL_HOWTO = myBundle.get("menuLabelHowTo");
            GameConfig.MENU_LABEL_ABOUT = myBundle.get("menuLabelAbout");
            GameConfig.MENU_LABEL_ADS = myBundle.get("removeAds");

            GameConfig.LABEL_TITLE_RESUME = myBundle.get("messageResumeTitle");
            GameConfig.LABEL_MESSAGE_RESUME = myBundle.get("messageResume");
            GameConfig.LABEL_YES = myBundle.get("yes");
            GameConfig.LABEL_NO = myBundle.get("no");
            GameConfig.LABEL_GAME_OVER_TITLE = myBundle.get("gameOverTitle");
            GameConfig.LABEL_GAME_OVER_TIME = myBundle.get("gameOverTime");
            GameConfig.LABEL_RATE = myBundle.get("rateApp");

            GameConfig.LABEL_SHARE_TITLE = myBundle.get("shareResult");
            GameConfig.LABEL_SHARE_TEXT1 = myBundle.get("shareText1");
            GameConfig.LABEL_SHARE_TEXT2 = myBundle.get("shareText2");
            GameConfig.LABEL_SHARE_TEXT3 = myBundle.get("shareText3");

            GameConfig.ICON_LEVEL_BCG = GameConfig.drawableLoader.getDrawable("level.button");
            GameConfig.ICON_LEVEL_1 = GameConfig.drawableLoader.getDrawable("icon.very.easy");
            GameConfig.ICON_LEVEL_2 = GameConfig.drawableLoader.getDrawable("icon.easy");
            GameConfig.ICON_LEVEL_3 = GameConfig.drawableLoader.getDrawable("icon.medium");
            GameConfig.ICON_LEVEL_4 = GameConfig.drawableLoader.getDrawable("icon.hard");
            GameConfig.ICON_LEVEL_5 = GameConfig.drawableLoader.getDrawable("icon.extreme");
            GameConfig.ICON_LEVEL_6 = GameConfig.drawableLoader.getDrawable("icon.custom");
            GameConfig.LABEL_LEVEL_1 = myBundle.get("levelLabelVeryEasy");
            GameConfig.LABEL_LEVEL_2 = myBundle.get("levelLabelEasy");
            GameConfig.LABEL_LEVEL_3 = myBundle.get("levelLabelMedium");
            GameConfig.LABEL_LEVEL_4 = myBundle.get("levelLabelHard");
            GameConfig.LABEL_LEVEL_5 = myBundle.get("levelLabelExtreme");
            GameConfig.LABEL_LEVEL_6 = myBundle.get("levelLabelCustom");
            GameConfig.LABEL_CUSTOM_ERROR_TITLE = myBundle.get("customSudokuErrorTitle");
            GameConfig.LABEL_CUSTOM_ERROR_MESSAGE = myBundle.get("customSudokuErrorMsg");
            GameConfig.LABEL_CUSTOM_ERROR_FIX = myBundle.get("customSudokuErrorFixBtn");

            GameConfig.LEVEL_VERY_EASY = 46;
            GameConfig.LEVEL_EASY = 41;
            GameConfig.LEVEL_MEDIUM = 36;
            GameConfig.LEVEL_HARD = 31;
            GameConfig.LEVEL_EXTREME = 20;
            GameConfig.LEVEL_CUSTOM = 1;

            // Level n uses the palette color assigned here, with the matching COLOR_LEVEL_n_DARK
            // below as its companion shade.
            GameConfig.COLOR_LEVEL_1 = GameConfig.COLOR_GREEN;
            GameConfig.COLOR_LEVEL_2 = GameConfig.COLOR_BLUE;
            GameConfig.COLOR_LEVEL_3 = GameConfig.COLOR_PURPLE;
            GameConfig.COLOR_LEVEL_4 = GameConfig.COLOR_ORANGE;
            GameConfig.COLOR_LEVEL_5 = GameConfig.COLOR_RED;
            GameConfig.COLOR_LEVEL_6 = GameConfig.COLOR_TURQUOISE;

            GameConfig.COLOR_LEVEL_1_DARK = new Color(0.149F, 0.651F, 0.3567F, 1.0F);
            GameConfig.COLOR_LEVEL_2_DARK = new Color(0.2667F, 0.4235F, 0.702F, 1.0F);
            GameConfig.COLOR_LEVEL_3_DARK = new Color(0.4F, 0.2F, 0.6F, 1.0F);
            GameConfig.COLOR_LEVEL_4_DARK = new Color(0.8275F, 0.3294F, 0.0F, 1.0F);
            GameConfig.COLOR_LEVEL_5_DARK = new Color(0.8392F, 0.2705F, 0.2549F, 1.0F);
            GameConfig.COLOR_LEVEL_6_DARK = new Color(0.09F, 0.6705F, 0.6039F, 1.0F);

            GameConfig.ICON_COLORED_BUTTON = GameConfig.drawableLoader.getDrawable("colored.button");
            GameConfig.ICON_PENCIL = GameConfig.drawableLoader.getDrawable("icon.pencil");
            GameConfig.ICON_REMOVER = GameConfig.drawableLoader.getDrawable("icon.remover");
            GameConfig.ICON_CHECK = GameConfig.drawableLoader.getDrawable("icon.check");
            GameConfig.ICON_CUSTOM_PLAY = GameConfig.drawableLoader.getDrawable("icon.custom.play");
            GameConfig.ICON_NUMBER_BUTTON = GameConfig.drawableLoader.getDrawable("number.button");

            GameConfig.COLOR_CELL_MARKED = GameConfig.COLOR_LIGHT_YELLOW;
            GameConfig.ICON_CELL_BCG = GameConfig.drawableLoader.getDrawable("cell.bcg");
            GameConfig.COLOR_NEUTRAL = GameConfig.COLOR_GRAY;

            GameConfig.LABEL_BEST = myBundle.get("statsBest");
            GameConfig.LABEL_AVERAGE = myBundle.get("statsAverage");
            GameConfig.LABEL_GAMES_PLAYED = myBundle.get("statsGames");
            GameConfig.LABEL_TIME = myBundle.get("statsTime");

            GameConfig.LABEL_SOUND = myBundle.get("prefsSound");
            GameConfig.LABEL_MUSIC = myBundle.get("prefsMusic");
            GameConfig.LABEL_ERRORS = myBundle.get("prefsErrors");
            GameConfig.LABEL_TIMER = myBundle.get("prefsTimer");
            GameConfig.LABEL_HIGHLIGHT = myBundle.get("prefsHighlight");
            GameConfig.LABEL_SYMMETRIC = myBundle.get("prefsSymmetric");
            GameConfig.LABEL_LANDSCAPE = myBundle.get("prefsLandscape");
            GameConfig.LABEL_THEME = myBundle.get("prefsTheme");
            GameConfig.LABEL_CONSENT = myBundle.get("prefsConsent");
            GameConfig.LABEL_BUTTON_VERIFY = myBundle.get("prefsButtonVerify");

            GameConfig.ICON_PREF_BCG = GameConfig.drawableLoader.getDrawable("prefs.border");
            GameConfig.ICON_PREF_CHECKBOX_OFF = GameConfig.drawableLoader.getDrawable("checkbox.off");
            GameConfig.ICON_PREF_CHECKBOX_ON = GameConfig.drawableLoader.getDrawable("checkbox.on");
            GameConfig.ICON_PREF_RADIO_ON_PRIMARY = GameConfig.drawableLoader.getDrawable("white.theme.checked");
            GameConfig.ICON_PREF_RADIO_OFF_PRIMARY = GameConfig.drawableLoader.getDrawable("white.theme.unchecked");
            GameConfig.ICON_PREF_RADIO_OFF_SECONDARY = GameConfig.drawableLoader.getDrawable("dark.theme.unchecked");
            GameConfig.ICON_PREF_RADIO_ON_SECONDARY = GameConfig.drawableLoader.getDrawable("dark.theme.checked");
            GameConfig.ICON_PREF_CONTACT = GameConfig.drawableLoader.getDrawable("icon.contact");
            GameConfig.ICON_PREF_PRIVACY = GameConfig.drawableLoader.getDrawable("icon.privacy");
            GameConfig.ICON_PREF_COPYRIGHT = GameConfig.drawableLoader.getDrawable("icon.copyright");

            GameConfig.LABEL_ABOUT_PROGRAMMING = myBundle.get("aboutProgramming");
            GameConfig.LABEL_ABOUT_PROGRAMMING_NAME = myBundle.get("aboutProgrammingName");
            GameConfig.LABEL_ABOUT_SOUND = myBundle.get("aboutSound");
            GameConfig.LABEL_ABOUT_SOUND_CONTENT = myBundle.get("aboutSoundName");
            GameConfig.LABEL_ABOUT_CONTACT = myBundle.get("aboutContact");
            GameConfig.LABEL_ABOUT_PRIVACY = myBundle.get("aboutPrivacy");
            GameConfig.LABEL_ABOUT_COPYRIGHT = myBundle.get("aboutCopyright");
            GameConfig.LABEL_ABOUT_HOWTO = myBundle.get("howToInstruccions");

            // fonts
            FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Roboto-Light.ttf"));
            FreeTypeFontGenerator.FreeTypeFontParameter fontParams = new FreeTypeFontGenerator.FreeTypeFontParameter();
            // One parameter object produces three fonts. Each font is generated before the size
            // changes, so the title is 40, the message 30 and the button 35.
            fontParams.size = 40;
            fontParams.h = 2;
            fontParams.g = 2;
            fontParams.color = Color.WHITE;
            // Every font is built with this same character list, so text that uses a character
            // outside it will not have that glyph.
            fontParams.characters = "\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042fabcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ\u00e1\u00e2\u00e0\u00e4\u00f3\u00f4\u00f2\u00f6\u00fa\u00fb\u00f9\u00fc\u00ed\u00ee\u00ec\u00ef\u00e9\u00ea\u00e8\u00eb\u00c1\u00c2\u00c0\u00c4\u00d3\u00d4\u00d2\u00d6\u00c9\u00ca\u00c8\u00cb\u00cd\u00ce\u00cc\u00cf\u00da\u00db\u00d9\u00dc\u00f1\u00d1\u00df0123456789][_!$%#@|\\/\u00bf?-+=()*&.:;,{}\"\u00b4`'\u2019\u00a8<>";
            GameConfig.FONT_ACTOR_TITLE = fontGenerator.g(fontParams);

            fontParams.size = 30;
            GameConfig.FONT_ACTOR_MESSAGE = fontGenerator.g(fontParams);

            fontParams.size = 35;
            GameConfig.FONT_ACTOR_BUTTON = fontGenerator.g(fontParams);

            // A separate parameter object at size 28 keeps the small font independent of the size
            // changes made above.
            FreeTypeFontGenerator.FreeTypeFontParameter smallFontParams = new FreeTypeFontGenerator.FreeTypeFontParameter();
            smallFontParams.size = 28;
            smallFontParams.h = 2;
            smallFontParams.g = 2;
            smallFontParams.color = Color.WHITE;
            smallFontParams.characters = "\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042fabcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ\u00e1\u00e2\u00e0\u00e4\u00f3\u00f4\u00f2\u00f6\u00fa\u00fb\u00f9\u00fc\u00ed\u00ee\u00ec\u00ef\u00e9\u00ea\u00e8\u00eb\u00c1\u00c2\u00c0\u00c4\u00d3\u00d4\u00d2\u00d6\u00c9\u00ca\u00c8\u00cb\u00cd\u00ce\u00cc\u00cf\u00da\u00db\u00d9\u00dc\u00f1\u00d1\u00df0123456789][_!$%#@|\\/\u00bf?-+=()*&.:;,{}\"\u00b4`'\u2019\u00a8<>";
            GameConfig.FONT_ACTOR_SMALL = fontGenerator.g(smallFontParams);

            FreeTypeFontGenerator fontBoldGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Roboto-Medium.ttf"));
            FreeTypeFontGenerator.FreeTypeFontParameter titleFontParams = new FreeTypeFontGenerator.FreeTypeFontParameter();
            titleFontParams.size = 57;
            titleFontParams.h = 2;
            titleFontParams.g = 2;
            titleFontParams.color = Color.WHITE;
            titleFontParams.characters = "\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042fabcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ\u00e1\u00e2\u00e0\u00e4\u00f3\u00f4\u00f2\u00f6\u00fa\u00fb\u00f9\u00fc\u00ed\u00ee\u00ec\u00ef\u00e9\u00ea\u00e8\u00eb\u00c1\u00c2\u00c0\u00c4\u00d3\u00d4\u00d2\u00d6\u00c9\u00ca\u00c8\u00cb\u00cd\u00ce\u00cc\u00cf\u00da\u00db\u00d9\u00dc\u00f1\u00d1\u00df0123456789][_!$%#@|\\/\u00bf?-+=()*&.:;,{}\"\u00b4`'\u2019\u00a8<>";
            // The title and the high-score points use the Medium weight. Other fonts use Light or
            // Regular.
            GameConfig.FONT_MESSAGE_TITLE = fontBoldGenerator.g(titleFontParams);

            FreeTypeFontGenerator.FreeTypeFontParameter pointsFontParams = new FreeTypeFontGenerator.FreeTypeFontParameter();
            pointsFontParams.size = 35;
            pointsFontParams.h = 2;
            pointsFontParams.g = 2;
            pointsFontParams.color = Color.WHITE;
            pointsFontParams.characters = "\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042fabcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ\u00e1\u00e2\u00e0\u00e4\u00f3\u00f4\u00f2\u00f6\u00fa\u00fb\u00f9\u00fc\u00ed\u00ee\u00ec\u00ef\u00e9\u00ea\u00e8\u00eb\u00c1\u00c2\u00c0\u00c4\u00d3\u00d4\u00d2\u00d6\u00c9\u00ca\u00c8\u00cb\u00cd\u00ce\u00cc\u00cf\u00da\u00db\u00d9\u00dc\u00f1\u00d1\u00df0123456789][_!$%#@|\\/\u00bf?-+=()*&.:;,{}\"\u00b4`'\u2019\u00a8<>";
            GameConfig.FONT_HIGH_SCORE_POINTS = fontBoldGenerator.g(pointsFontParams);

            FreeTypeFontGenerator fontRegularGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Roboto-Regular.ttf"));
            // This reuses the 57-size title parameters with the Regular weight, so the high-score
            // label matches the title size.
            GameConfig.FONT_HIGH_SCORE_LABEL = fontRegularGenerator.g(titleFontParams);

            FreeTypeFontGenerator.FreeTypeFontParameter labelFontParams = new FreeTypeFontGenerator.FreeTypeFontParameter();
            labelFontParams.size = 18;
            labelFontParams.h = 2;
            labelFontParams.g = 2;
            labelFontParams.color = Color.WHITE;
            labelFontParams.characters = "\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042fabcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ\u00e1\u00e2\u00e0\u00e4\u00f3\u00f4\u00f2\u00f6\u00fa\u00fb\u00f9\u00fc\u00ed\u00ee\u00ec\u00ef\u00e9\u00ea\u00e8\u00eb\u00c1\u00c2\u00c0\u00c4\u00d3\u00d4\u00d2\u00d6\u00c9\u00ca\u00c8\u00cb\u00cd\u00ce\u00cc\u00cf\u00da\u00db\u00d9\u00dc\u00f1\u00d1\u00df0123456789][_!$%#@|\\/\u00bf?-+=()*&.:;,{}\"\u00b4`'\u2019\u00a8<>";
            GameConfig.FONT_GAME_TIME = fontRegularGenerator.g(labelFontParams);

            // labelFontParams is changed only after the 18-size game-time font is generated, so
            // that font is unaffected. The level font is 24.
            labelFontParams.size = 24;
            GameConfig.FONT_ACTOR_LEVEL = fontRegularGenerator.g(labelFontParams);

            // sound
            (GameConfig.MUSIC_ASSET = GameConfig.dialogHelper.get("sound/music.mp3", MusicAsset.class)).setLooping(true);
            GameConfig.MUSIC_ASSET.setVolume(0.8F);
            if (((PreferenceStore) GameConfig.preferences.getPreferences()).sharedPrefs.getBoolean("musicEnabled", true)) {
                GameConfig.MUSIC_ASSET.play();
            }
            GameConfig.SOUND_BUTTON = GameConfig.dialogHelper.get("sound/click.mp3", SoundAsset.class);
            GameConfig.SOUND_FINISH = GameConfig.dialogHelper.get("sound/fin.mp3", SoundAsset.class);

            // The switch to MenuScreen comes last, after every GameConfig field above has been
            // set.
            game.setScreen(new MenuScreen(game));
        }
    }

    /**
     * Landscape design space is 1024 × 575. The logo is centred at (512, 287.5) and raised by 50.
     * The group is centred using a width of loadingActor.width + 42 (the loading image, the dot
     * offsets and one dot), at y = 100. With a loading width of 200, x = 512 − 121 = 391.
     */
    public final void layoutLandscape() {
        designWidth = 1024.0F;

        logoActor.setPosition(512.0F - logoActor.width / 2.0F,
                287.5F - logoActor.height / 2.0F + 50.0F);
        contentGroup.setPosition(designWidth / 2.0F - (loadingActor.width + 42.0F) / 2.0F, 100.0F);
    }

    /**
     * Portrait design space is 575 × 1024. The logo is centred at (287.5, 512) and raised by 178.
     * The group uses the same centring with designWidth 575, at y = 150. With a loading width of
     * 200, x = 287.5 − 121 = 166.5.
     */
    public final void layoutPortrait() {
        designWidth = 575.0F;

        logoActor.setPosition(287.5F - logoActor.width / 2.0F,
                512.0F - logoActor.height / 2.0F + 178.0F);
        contentGroup.setPosition(designWidth / 2.0F - (loadingActor.width + 42.0F) / 2.0F, 150.0F);
    }

    @Override
    public void resize(int screenWidth, int screenHeight) {
        super.resize(screenWidth, screenHeight);

        // Orientation is read from Gdx.graphics rather than from the resize arguments, with the
        // same height > width rule the constructor uses.
        if (((ScreenSize) Gdx.graphics).height > ((ScreenSize) Gdx.graphics).width) {
            layoutPortrait();
        }
        else {
            layoutLandscape();
        }
    }
}
