/*
 * Shows a logo and a three-dot loading animation while an AssetManager loads the UI atlas, music
 * and two sounds, then fills GameConfig's static fields with strings, drawables, colours, fonts
 * and audio before switching to MenuScreen. The constructor builds the actors, picks a layout from
 * the current orientation and queues the assets. render pumps assetManager.update() each frame.
 * Once loading reports done, it runs a fixed order of steps: write the locale preference, build
 * the bundle from it, build the skin from the loaded atlas, then generate the fonts and start the
 * music. resize applies the layout again for the new orientation.
 */
package screens;

import android.opengl.GLES20;

import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import base.BaseScreen;

import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.I18NBundle;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.util.Locale;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.sudoku.Game;
import app.sudoku.GameConfig;
import app.sudoku.SudokuPreferences;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class SplashScreen extends BaseScreen {

    public Image logoActor;
    public Image loadingActor;
    public Image dot1, dot2, dot3;
    /**
     * Holds the loading image and the three dots so a single setPosition in the layout methods
     * moves them together. Child positions are relative to the group, with loadingActor at its
     * origin.
     */
    public Group contentGroup;

    /**
     * Set to 1024 in landscape or 575 in portrait by the layout methods. The group's horizontal
     * centre is taken from this value.
     */
    public float designWidth;

    public SplashScreen(Game game) {
        super(game);
        game.launcher.setBannerVisible(false);

        // These textures are created directly rather than through the AssetManager, so the splash
        // actors can be drawn on the first frame while the manager is still loading.
        Texture logoImage = new Texture(Gdx.files.internal("astradia.logo.png"));
        logoImage.setFilter(2, 2);
        logoActor = new Image(logoImage);
        Texture loadingImage = new Texture(Gdx.files.internal("splash.loading.png"));
        loadingImage.setFilter(2, 2);
        loadingActor = new Image(loadingImage);
        Texture dotImage = new Texture(Gdx.files.internal("splash.dot.white.png"));
        dotImage.setFilter(2, 2);
        // All three dots share one Texture, so they draw the same texture with the same filter
        // settings.
        dot1 = new Image(dotImage);
        dot2 = new Image(dotImage);
        dot3 = new Image(dotImage);

        // The loading image sits at the group's origin, so every dot x offset below is measured
        // from its right edge.
        loadingActor.setPosition(0.0F, 0.0F);

        // Dots sit 7 units above the group's bottom, at widths plus 7, 21 and 35, so they are
        // spaced 14 apart. For example, a loading image 100 wide puts them at x = 107, 121 and
        // 135.
        dot1.setPosition(loadingActor.width + 7.0F, 7.0F);
        // alpha(0) with no duration hides the dot on its first act. It is added before the looping
        // sequence, so it runs first and the dot starts invisible rather than flashing at full
        // opacity.
        dot1.addAction(Actions.alpha(0.0F));

        // One dot1 cycle is fade in 0.1, hold 1.43, fade out 0.1, then wait 0.4: 2.03 s in total.
        // The dot is fully visible from 0.1 to 1.53 s.
        Action show = Actions.fadeIn(0.1F);
        DelayAction delay1 = Actions.delay(1.43F);
        Action hide = Actions.fadeOut(0.1F);
        DelayAction delay2 = Actions.delay(0.4F);

        // each added action is bound to the sequence's actor when the sequence already has one
        SequenceAction sequence = Actions.action(SequenceAction.class);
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
        // forever restarts the sequence each time it finishes, so the blink repeats for as long as
        // the dot is on the stage.
        dot1.addAction(Actions.forever(sequence));

        dot2.setPosition(loadingActor.width + 7.0F + 7.0F + 7.0F, 7.0F);
        dot2.addAction(Actions.alpha(0.0F));
        // dot2 waits 0.5 s, fades in by 0.6, holds until 1.5 and is gone by 1.6. The wait after
        // that brings its cycle to 2.0 s.
        dot2.addAction(Actions.forever(Actions.sequence(Actions.delay(0.5F), Actions.fadeIn(0.1F),
                Actions.delay(0.9F), Actions.fadeOut(0.1F), Actions.delay(0.4F))));

        dot3.setPosition(loadingActor.width + 7.0F + 7.0F + 7.0F + 7.0F + 7.0F, 7.0F);
        dot3.addAction(Actions.alpha(0.0F));
        // dot3 waits 1.0 s, fades in by 1.1, holds until 1.5 and is gone by 1.6, also a 2.0 s
        // cycle. Across the three dots, they appear at 0.1, 0.6 and 1.1 s and all fade out
        // together between about 1.5 and 1.63 s.
        dot3.addAction(Actions.forever(Actions.sequence(Actions.delay(1.0F), Actions.fadeIn(0.1F),
                Actions.delay(0.4F), Actions.fadeOut(0.1F), Actions.delay(0.4F))));

        contentGroup = new Group();
        contentGroup.addActor(loadingActor);
        contentGroup.addActor(dot1);
        contentGroup.addActor(dot2);
        contentGroup.addActor(dot3);
        // The logo is added to the root after the group, so it is drawn above the loading row
        // wherever the two overlap.
        stage.root.addActor(contentGroup);
        stage.root.addActor(logoActor);

        // The cast ties this screen to the Android backend. Only height strictly greater than
        // width counts as portrait, so a square surface gets the landscape layout.
        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        if (graphics.height > graphics.width) {
            layoutPortrait();
        }
        else {
            layoutLandscape();
        }

        // A new manager replaces whatever GameConfig held before. load only queues the assets; the
        // actual loading happens in the update() calls from render. Calling get before loading is
        // done fails, which is why all get calls wait for update() to return true.
        GameConfig.assetManager = new AssetManager();
        GameConfig.assetManager.load("ui/items.atlas", TextureAtlas.class);
        GameConfig.assetManager.load("sound/music.mp3", Music.class);
        GameConfig.assetManager.load("sound/click.mp3", Sound.class);
        GameConfig.assetManager.load("sound/fin.mp3", Sound.class);
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public void render(float delta) {
        // The camera is updated first so that combined reflects its current position and zoom
        // before it is copied into the batch.
        camera.update();
        GLES20.glClearColor(0.1568F, 0.1568F, 0.1568F, 1.0F);

        // hand the camera's projection to the batch, flushing around the change while drawing
        Matrix4 projection = camera.combined;
        // Sprites already queued with the old matrix are flushed before the matrix changes.
        // Otherwise they would be drawn with the new projection.
        if (batch.drawing) {
            batch.flush();
        }
        batch.projectionMatrix.set(projection);
        if (batch.drawing) {
            // While a batch is drawing, its shader already holds the old matrices. setupMatrices
            // pushes the new projection to the shader so the rest of the frame uses it.
            batch.setupMatrices();
        }

        // update() loads a slice of the queue and returns true only once every queued asset has
        // finished. Until then, this method only refreshes the camera and the batch projection.
        if (GameConfig.assetManager.update()) {
            // This first preferences instance is used only to write the locale and the resume-ad
            // flag. GameConfig later gets a separate instance for reads.
            SudokuPreferences preferences = new SudokuPreferences();
            preferences.getPreferences();
            // The default locale string is cut to at most two characters. For example, "en_US"
            // becomes "en", and a string shorter than two characters is kept whole because of
            // Math.min, so substring never goes out of range.
            String language = Locale.getDefault().toString().substring(0, Math.min(
                    Locale.getDefault().toString().length(), 2));
            AndroidPreferences store = (AndroidPreferences) preferences.getPreferences();
            // edit() must come before editor.putString so the editor exists. The value is only
            // stored for good by the flush two lines down.
            store.edit();
            store.editor.putString("locale", language);
            ((AndroidPreferences) preferences.getPreferences()).flush();
            preferences.setAdShownOnResume(false);
            (GameConfig.preferences = new SudokuPreferences()).getPreferences();

            // The store, web, other-app and contact addresses are fixed strings. The legal links
            // and the titles below are taken from the bundle instead, so they follow the language.
            GameConfig.rateLinkMarket = "market://details?id=com.example.puzzles.android";
            GameConfig.rateLinkWeb = "https://play.google.com/store/apps/details?id=com.example.puzzles.android";
            GameConfig.rateLinkIos = "https://itunes.apple.com/app/example-puzzles/id0000000000";
            GameConfig.otherAppLink = "market://details?id=com.example.numberpuzzle&referrer=utm_source%3DsudokuApp";

            // text
            String localeName = ((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getString("locale", "en");
            I18NBundle myBundle = I18NBundle.createBundle(Gdx.files.internal("locale/main"), new Locale(localeName),
                    "UTF-8");

            // Each key fetched from the bundle must exist in the chosen properties file.
            // I18NBundle.get throws for a missing key, which would stop this whole setup block.
            GameConfig.privacyPolicyLink = myBundle.get("privacyPolicyLink");
            GameConfig.termsOfUseLink = myBundle.get("termsOfUseLink");
            GameConfig.termsOfSaleLink = myBundle.get("termsOfSaleLink");
            GameConfig.contactLink = "contact@puzzles.example";
            GameConfig.contactTitle = myBundle.get("contactTitle");
            GameConfig.consentTitle = myBundle.get("concentMsgTitile");
            GameConfig.consentText = myBundle.get("consentMsgText");
            GameConfig.consentPrivacyPolicy = myBundle.get("consentMsgPrivacyPolicy");
            GameConfig.consentTermsOfUse = myBundle.get("consentMsgTermsOfUse");
            GameConfig.consentTermsOfSale = myBundle.get("consentMsgTermsofSale");
            GameConfig.consentAgreeButton = myBundle.get("consentMsgIAgreeBtn");

            // theme, level
            GameConfig.skin = new Skin();
            // This step depends on update() having returned true: the atlas is fully loaded, so
            // get succeeds. Every getDrawable call below looks up a region by name in this atlas,
            // so a renamed region breaks only the field that uses it.
            GameConfig.skin.addRegions(GameConfig.assetManager.get("ui/items.atlas", TextureAtlas.class));
            // Palette colours are new instances here. Several fields below hold references to
            // these same objects rather than copies.
            GameConfig.colorMint = new Color(0.72F, 0.97F, 0.84F, 1.0F);
            GameConfig.colorTurquoise = new Color(0.13F, 0.81F, 0.73F, 1.0F);
            GameConfig.colorRed = new Color(0.99F, 0.39F, 0.27F, 1.0F);
            GameConfig.colorBlue = new Color(0.2F, 0.59F, 0.85F, 1.0F);
            GameConfig.colorGreen = new Color(0.18F, 0.79F, 0.44F, 1.0F);
            GameConfig.colorOrange = new Color(0.89F, 0.49F, 0.13F, 1.0F);
            GameConfig.colorPurple = new Color(0.6F, 0.34F, 0.71F, 1.0F);
            GameConfig.colorGray = new Color(0.4F, 0.4F, 0.4F, 1.0F);
            GameConfig.colorLightYellow = new Color(0.93F, 0.97F, 0.72F, 1.0F);
            GameConfig.colorTeal = new Color(0.11F, 0.64F, 0.61F, 1.0F);
            // The extra panel buttons in GameScreen take palette colours that tell them apart:
            // share is blue, rate is orange and the check panel's fix button is green.
            GameConfig.colorBottomButton = GameConfig.colorBlue;
            GameConfig.colorRateButton = GameConfig.colorOrange;
            GameConfig.colorCloseButton = GameConfig.colorGreen;
            // Only theme value 2 selects the dark logo drawables and the colour set in this
            // branch. Any other value falls through to the else branch.
            if (GameConfig.preferences.getColorTheme() == 2) {
                GameConfig.iconLogoBcg = GameConfig.skin.getDrawable("logo_dark");
                GameConfig.iconLogoText = GameConfig.skin.getDrawable("astradia.logo.dark");
                GameConfig.commonColorBase = Color.WHITE;
                GameConfig.commonColorBcgPrimary = new Color(0.42F, 0.72F, 0.93F, 1.0F);
                GameConfig.commonColorBackground = new Color(0.97F, 0.94F, 0.89F, 1.0F);
                GameConfig.commonColorSecondary = new Color(0.23529412F, 0.3137255F, 0.38039216F, 1.0F);
                GameConfig.commonColorPrimary = new Color(0.18F, 0.24F, 0.31F, 1.0F);
                GameConfig.commonColorAccent = new Color(0.09F, 0.625F, 0.52F, 1.0F);
                GameConfig.commonColorHighlight = new Color(0.98F, 0.625F, 0.625F, 1.0F);
                GameConfig.commonColorBcgSecondary = new Color(0.42F, 0.72F, 0.93F, 1.0F);
            }
            else {
                GameConfig.iconLogoBcg = GameConfig.skin.getDrawable("logo_white");
                GameConfig.iconLogoText = GameConfig.skin.getDrawable("astradia.logo.white");
                // This branch shares objects instead of creating new ones. commonColorBase and
                // commonColorBcgSecondary point at colorGray, commonColorHighlight at colorRed,
                // and two fields point at libGDX's shared Color.WHITE and Color.BLACK, so mutating
                // them changes those shared colours everywhere.
                GameConfig.commonColorBase = GameConfig.colorGray;
                GameConfig.commonColorBackground = Color.BLACK;
                GameConfig.commonColorBcgPrimary = new Color(0.29F, 0.46F, 0.74F, 1.0F);
                GameConfig.commonColorPrimary = new Color(0.99F, 0.96F, 0.87F, 1.0F);
                GameConfig.commonColorSecondary = Color.WHITE;
                GameConfig.commonColorAccent = GameConfig.colorMint;
                GameConfig.commonColorHighlight = GameConfig.colorRed;
                GameConfig.commonColorBcgSecondary = GameConfig.colorGray;
            }
            // These drawables come after the theme branch because both themes use the same ones.
            GameConfig.iconDarkBcg = GameConfig.skin.getDrawable("dark.bcg");
            GameConfig.iconButtonBcg = GameConfig.skin.getDrawable("button");

            GameConfig.iconMenu = GameConfig.skin.getDrawable("icon.menu");
            GameConfig.iconMenuResume = GameConfig.skin.getDrawable("icon.resume");
            GameConfig.iconMenuNewGame = GameConfig.skin.getDrawable("icon.newgame");
            GameConfig.iconMenuStats = GameConfig.skin.getDrawable("icon.stats");
            GameConfig.iconMenuPref = GameConfig.skin.getDrawable("icon.prefs");
            GameConfig.iconMenuHowto = GameConfig.skin.getDrawable("icon.howto");
            GameConfig.iconMenuAbout = GameConfig.skin.getDrawable("icon.about");
            GameConfig.iconMenuAds = GameConfig.skin.getDrawable("icon.removeads");
            GameConfig.iconAd = GameConfig.skin.getDrawable("ad");
            GameConfig.iconAdLandscape = GameConfig.skin.getDrawable("ad_landsc");
            GameConfig.iconClose = GameConfig.skin.getDrawable("icon.close");

            myBundle.get("personalizedAds");
            myBundle.get("nonPersonalizedAds");
            myBundle.get("payToRemoveAds");
            myBundle.get("consentSmallTitle");
            myBundle.get("consentMainTitle");
            myBundle.get("consentChangeDataText");
            myBundle.get("consentLinkPrivacyPolicy");

            GameConfig.menuLabel = myBundle.get("menuLabel");
            GameConfig.menuLabelResume = myBundle.get("menuLabelResume");
            GameConfig.menuLabelNewGame = myBundle.get("menuLabelNewGame");
            GameConfig.menuLabelStats = myBundle.get("menuLabelStats");
            GameConfig.menuLabelPref = myBundle.get("menuLabelPrefs");
            GameConfig.menuLabelHowto = myBundle.get("menuLabelHowTo");
            GameConfig.menuLabelAbout = myBundle.get("menuLabelAbout");
            GameConfig.menuLabelAds = myBundle.get("removeAds");

            GameConfig.labelTitleResume = myBundle.get("messageResumeTitle");
            GameConfig.labelMessageResume = myBundle.get("messageResume");
            GameConfig.labelYes = myBundle.get("yes");
            GameConfig.labelNo = myBundle.get("no");
            GameConfig.labelGameOverTitle = myBundle.get("gameOverTitle");
            GameConfig.labelGameOverTime = myBundle.get("gameOverTime");
            GameConfig.labelRate = myBundle.get("rateApp");

            GameConfig.labelShareTitle = myBundle.get("shareResult");
            GameConfig.labelShareText1 = myBundle.get("shareText1");
            GameConfig.labelShareText2 = myBundle.get("shareText2");
            GameConfig.labelShareText3 = myBundle.get("shareText3");

            GameConfig.iconLevelBcg = GameConfig.skin.getDrawable("level.button");
            GameConfig.iconLevel1 = GameConfig.skin.getDrawable("icon.very.easy");
            GameConfig.iconLevel2 = GameConfig.skin.getDrawable("icon.easy");
            GameConfig.iconLevel3 = GameConfig.skin.getDrawable("icon.medium");
            GameConfig.iconLevel4 = GameConfig.skin.getDrawable("icon.hard");
            GameConfig.iconLevel5 = GameConfig.skin.getDrawable("icon.extreme");
            GameConfig.iconLevel6 = GameConfig.skin.getDrawable("icon.custom");
            GameConfig.labelLevel1 = myBundle.get("levelLabelVeryEasy");
            GameConfig.labelLevel2 = myBundle.get("levelLabelEasy");
            GameConfig.labelLevel3 = myBundle.get("levelLabelMedium");
            GameConfig.labelLevel4 = myBundle.get("levelLabelHard");
            GameConfig.labelLevel5 = myBundle.get("levelLabelExtreme");
            GameConfig.labelLevel6 = myBundle.get("levelLabelCustom");
            GameConfig.labelCustomErrorTitle = myBundle.get("customSudokuErrorTitle");
            GameConfig.labelCustomErrorMessage = myBundle.get("customSudokuErrorMsg");
            GameConfig.labelCustomErrorFix = myBundle.get("customSudokuErrorFixBtn");

            // The preset values step down by 5 from 46 to 31, then drop to 20 for the extreme
            // level. The custom level is set apart at 1.
            GameConfig.levelVeryEasy = 46;
            GameConfig.levelEasy = 41;
            GameConfig.levelMedium = 36;
            GameConfig.levelHard = 31;
            GameConfig.levelExtreme = 20;
            GameConfig.levelCustom = 1;

            // Level n uses the palette color assigned here, with the matching shade in the block
            // below as its companion shade.
            GameConfig.colorLevel1 = GameConfig.colorGreen;
            GameConfig.colorLevel2 = GameConfig.colorBlue;
            GameConfig.colorLevel3 = GameConfig.colorPurple;
            GameConfig.colorLevel4 = GameConfig.colorOrange;
            GameConfig.colorLevel5 = GameConfig.colorRed;
            GameConfig.colorLevel6 = GameConfig.colorTurquoise;

            // The companion shades are separate Color instances, unlike colorLevel1 to
            // colorLevel6, which alias palette colours. They can be changed without affecting the
            // palette.
            GameConfig.colorLevel1Dark = new Color(0.149F, 0.651F, 0.3567F, 1.0F);
            GameConfig.colorLevel2Dark = new Color(0.2667F, 0.4235F, 0.702F, 1.0F);
            GameConfig.colorLevel3Dark = new Color(0.4F, 0.2F, 0.6F, 1.0F);
            GameConfig.colorLevel4Dark = new Color(0.8275F, 0.3294F, 0.0F, 1.0F);
            GameConfig.colorLevel5Dark = new Color(0.8392F, 0.2705F, 0.2549F, 1.0F);
            GameConfig.colorLevel6Dark = new Color(0.09F, 0.6705F, 0.6039F, 1.0F);

            GameConfig.iconColoredButton = GameConfig.skin.getDrawable("colored.button");
            GameConfig.iconPencil = GameConfig.skin.getDrawable("icon.pencil");
            GameConfig.iconRemover = GameConfig.skin.getDrawable("icon.remover");
            GameConfig.iconCheck = GameConfig.skin.getDrawable("icon.check");
            GameConfig.iconCustomPlay = GameConfig.skin.getDrawable("icon.custom.play");
            GameConfig.iconNumberButton = GameConfig.skin.getDrawable("number.button");

            // The marked-cell colour is the colorLightYellow object itself, and colorNeutral below
            // is colorGray itself.
            GameConfig.colorCellMarked = GameConfig.colorLightYellow;
            GameConfig.iconCellBcg = GameConfig.skin.getDrawable("cell.bcg");
            GameConfig.colorNeutral = GameConfig.colorGray;

            GameConfig.labelBest = myBundle.get("statsBest");
            GameConfig.labelAverage = myBundle.get("statsAverage");
            GameConfig.labelGamesPlayed = myBundle.get("statsGames");
            GameConfig.labelTime = myBundle.get("statsTime");

            GameConfig.labelSound = myBundle.get("prefsSound");
            GameConfig.labelMusic = myBundle.get("prefsMusic");
            GameConfig.labelErrors = myBundle.get("prefsErrors");
            GameConfig.labelTimer = myBundle.get("prefsTimer");
            GameConfig.labelHighlight = myBundle.get("prefsHighlight");
            GameConfig.labelSymmetric = myBundle.get("prefsSymmetric");
            GameConfig.labelLandscape = myBundle.get("prefsLandscape");
            GameConfig.labelTheme = myBundle.get("prefsTheme");
            GameConfig.labelConsent = myBundle.get("prefsConsent");
            GameConfig.labelButtonVerify = myBundle.get("prefsButtonVerify");

            GameConfig.iconPrefBcg = GameConfig.skin.getDrawable("prefs.border");
            GameConfig.iconPrefCheckboxOff = GameConfig.skin.getDrawable("checkbox.off");
            GameConfig.iconPrefCheckboxOn = GameConfig.skin.getDrawable("checkbox.on");
            GameConfig.iconPrefRadioOnPrimary = GameConfig.skin.getDrawable("white.theme.checked");
            GameConfig.iconPrefRadioOffPrimary = GameConfig.skin.getDrawable("white.theme.unchecked");
            GameConfig.iconPrefRadioOffSecondary = GameConfig.skin.getDrawable("dark.theme.unchecked");
            GameConfig.iconPrefRadioOnSecondary = GameConfig.skin.getDrawable("dark.theme.checked");
            GameConfig.iconPrefContact = GameConfig.skin.getDrawable("icon.contact");
            GameConfig.iconPrefPrivacy = GameConfig.skin.getDrawable("icon.privacy");
            GameConfig.iconPrefCopyright = GameConfig.skin.getDrawable("icon.copyright");

            GameConfig.labelAboutProgramming = myBundle.get("aboutProgramming");
            GameConfig.labelAboutProgrammingName = myBundle.get("aboutProgrammingName");
            GameConfig.labelAboutSound = myBundle.get("aboutSound");
            GameConfig.labelAboutSoundContent = myBundle.get("aboutSoundName");
            GameConfig.labelAboutContact = myBundle.get("aboutContact");
            GameConfig.labelAboutPrivacy = myBundle.get("aboutPrivacy");
            GameConfig.labelAboutCopyright = myBundle.get("aboutCopyright");
            GameConfig.labelAboutHowto = myBundle.get("howToInstruccions");

            // fonts
            FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Roboto-Light.ttf"));
            FreeTypeFontGenerator.FreeTypeFontParameter fontParams = new FreeTypeFontGenerator.FreeTypeFontParameter();
            // The same parameter object is reused for three fonts, changing only its size in
            // between (40, then 30, then 35). Each generateFont reads the values current at that
            // moment, so reordering these lines changes which field gets which size.
            fontParams.size = 40;
            fontParams.minFilter = 2;
            fontParams.magFilter = 2;
            fontParams.color = Color.WHITE;
            // Only the glyphs listed here are rasterised, so text containing any other character
            // has no glyph in these fonts. The identical set is repeated in all five parameter
            // objects, so a change must be copied to each of them.
            fontParams.characters = "\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042fabcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ\u00e1\u00e2\u00e0\u00e4\u00f3\u00f4\u00f2\u00f6\u00fa\u00fb\u00f9\u00fc\u00ed\u00ee\u00ec\u00ef\u00e9\u00ea\u00e8\u00eb\u00c1\u00c2\u00c0\u00c4\u00d3\u00d4\u00d2\u00d6\u00c9\u00ca\u00c8\u00cb\u00cd\u00ce\u00cc\u00cf\u00da\u00db\u00d9\u00dc\u00f1\u00d1\u00df0123456789][_!$%#@|\\/\u00bf?-+=()*&.:;,{}\"\u00b4`'\u2019\u00a8<>";
            GameConfig.fontActorTitle = fontGenerator.generateFont(fontParams);

            fontParams.size = 30;
            GameConfig.fontActorMessage = fontGenerator.generateFont(fontParams);

            fontParams.size = 35;
            GameConfig.fontActorButton = fontGenerator.generateFont(fontParams);

            // This separate parameter object produces the 28-size Light font. Keeping it apart
            // means the reuse of fontParams above is not affected.
            FreeTypeFontGenerator.FreeTypeFontParameter smallFontParams = new FreeTypeFontGenerator.FreeTypeFontParameter();
            smallFontParams.size = 28;
            smallFontParams.minFilter = 2;
            smallFontParams.magFilter = 2;
            smallFontParams.color = Color.WHITE;
            smallFontParams.characters = "\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042fabcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ\u00e1\u00e2\u00e0\u00e4\u00f3\u00f4\u00f2\u00f6\u00fa\u00fb\u00f9\u00fc\u00ed\u00ee\u00ec\u00ef\u00e9\u00ea\u00e8\u00eb\u00c1\u00c2\u00c0\u00c4\u00d3\u00d4\u00d2\u00d6\u00c9\u00ca\u00c8\u00cb\u00cd\u00ce\u00cc\u00cf\u00da\u00db\u00d9\u00dc\u00f1\u00d1\u00df0123456789][_!$%#@|\\/\u00bf?-+=()*&.:;,{}\"\u00b4`'\u2019\u00a8<>";
            GameConfig.fontActorSmall = fontGenerator.generateFont(smallFontParams);

            // The Medium weight is used with two parameter objects: the 57-size set and the
            // 35-size set.
            FreeTypeFontGenerator fontMediumGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Roboto-Medium.ttf"));
            FreeTypeFontGenerator.FreeTypeFontParameter titleFontParams = new FreeTypeFontGenerator.FreeTypeFontParameter();
            titleFontParams.size = 57;
            titleFontParams.minFilter = 2;
            titleFontParams.magFilter = 2;
            titleFontParams.color = Color.WHITE;
            titleFontParams.characters = "\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042fabcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ\u00e1\u00e2\u00e0\u00e4\u00f3\u00f4\u00f2\u00f6\u00fa\u00fb\u00f9\u00fc\u00ed\u00ee\u00ec\u00ef\u00e9\u00ea\u00e8\u00eb\u00c1\u00c2\u00c0\u00c4\u00d3\u00d4\u00d2\u00d6\u00c9\u00ca\u00c8\u00cb\u00cd\u00ce\u00cc\u00cf\u00da\u00db\u00d9\u00dc\u00f1\u00d1\u00df0123456789][_!$%#@|\\/\u00bf?-+=()*&.:;,{}\"\u00b4`'\u2019\u00a8<>";
            // The given digits and the score font use the Medium weight. Other fonts use Light or
            // Regular.
            GameConfig.fontGivenDigit = fontMediumGenerator.generateFont(titleFontParams);

            // These values repeat the 35-size button settings, but this font is drawn from the
            // Medium file and is stored as the consent font.
            FreeTypeFontGenerator.FreeTypeFontParameter pointsFontParams = new FreeTypeFontGenerator.FreeTypeFontParameter();
            pointsFontParams.size = 35;
            pointsFontParams.minFilter = 2;
            pointsFontParams.magFilter = 2;
            pointsFontParams.color = Color.WHITE;
            pointsFontParams.characters = "\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042fabcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ\u00e1\u00e2\u00e0\u00e4\u00f3\u00f4\u00f2\u00f6\u00fa\u00fb\u00f9\u00fc\u00ed\u00ee\u00ec\u00ef\u00e9\u00ea\u00e8\u00eb\u00c1\u00c2\u00c0\u00c4\u00d3\u00d4\u00d2\u00d6\u00c9\u00ca\u00c8\u00cb\u00cd\u00ce\u00cc\u00cf\u00da\u00db\u00d9\u00dc\u00f1\u00d1\u00df0123456789][_!$%#@|\\/\u00bf?-+=()*&.:;,{}\"\u00b4`'\u2019\u00a8<>";
            GameConfig.fontConsent = fontMediumGenerator.generateFont(pointsFontParams);

            // The Regular weight provides three fonts: the 57-size digit font, then the 18- and
            // 24-size fonts below.
            FreeTypeFontGenerator fontRegularGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Roboto-Regular.ttf"));
            // This reuses the 57-size parameters with the Regular weight, so entered digits match
            // the size of the given digits.
            GameConfig.fontDigit = fontRegularGenerator.generateFont(titleFontParams);

            FreeTypeFontGenerator.FreeTypeFontParameter labelFontParams = new FreeTypeFontGenerator.FreeTypeFontParameter();
            // labelFontParams is reused the same way as fontParams: 18 for the digit count font,
            // then 24 for the level font.
            labelFontParams.size = 18;
            labelFontParams.minFilter = 2;
            labelFontParams.magFilter = 2;
            labelFontParams.color = Color.WHITE;
            labelFontParams.characters = "\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042fabcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ\u00e1\u00e2\u00e0\u00e4\u00f3\u00f4\u00f2\u00f6\u00fa\u00fb\u00f9\u00fc\u00ed\u00ee\u00ec\u00ef\u00e9\u00ea\u00e8\u00eb\u00c1\u00c2\u00c0\u00c4\u00d3\u00d4\u00d2\u00d6\u00c9\u00ca\u00c8\u00cb\u00cd\u00ce\u00cc\u00cf\u00da\u00db\u00d9\u00dc\u00f1\u00d1\u00df0123456789][_!$%#@|\\/\u00bf?-+=()*&.:;,{}\"\u00b4`'\u2019\u00a8<>";
            GameConfig.fontDigitCount = fontRegularGenerator.generateFont(labelFontParams);

            labelFontParams.size = 24;
            GameConfig.fontActorLevel = fontRegularGenerator.generateFont(labelFontParams);
            // Disposing frees only the generators. The BitmapFonts already produced stay in
            // GameConfig, but no further fonts can be generated from these generators.
            fontGenerator.dispose();
            fontMediumGenerator.dispose();
            fontRegularGenerator.dispose();

            // sound
            (GameConfig.music = GameConfig.assetManager.get("sound/music.mp3", Music.class)).setLooping(true);
            GameConfig.music.setVolume(0.8F);
            // The music plays only when "musicEnabled" is true. A missing key defaults to true, so
            // music starts by default.
            if (((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getBoolean("musicEnabled", true)) {
                GameConfig.music.play();
            }
            // The click and finish sounds are only stored here; nothing in this method plays them.
            GameConfig.soundButton = GameConfig.assetManager.get("sound/click.mp3", Sound.class);
            GameConfig.soundFinish = GameConfig.assetManager.get("sound/fin.mp3", Sound.class);

            // The switch comes last, after every GameConfig field above has been assigned, so
            // MenuScreen is created with the fonts, skin, strings and sounds already in place.
            game.setScreen(new MenuScreen(game));
        }
    }

    /**
     * The landscape design area is 1024 by 575, and the logo is centred on (512, 287.5) then
     * raised by 50.
     */
    public final void layoutLandscape() {
        designWidth = 1024.0F;

        logoActor.setPosition(512.0F - logoActor.width / 2.0F,
                287.5F - logoActor.height / 2.0F + 50.0F);
        // The row's width is counted as the loading image plus 42, which is 7 past the last dot's
        // left edge at +35. For example, with a loading image 100 wide: x = 512 - 142 / 2 = 441, y
        // = 100.
        contentGroup.setPosition(designWidth / 2.0F - (loadingActor.width + 42.0F) / 2.0F, 100.0F);
    }

    /**
     * Portrait swaps the design dimensions to 575 by 1024. The logo centre becomes (287.5, 512)
     * plus a 178 lift, so its centre sits at y = 690.
     */
    public final void layoutPortrait() {
        designWidth = 575.0F;

        logoActor.setPosition(287.5F - logoActor.width / 2.0F,
                512.0F - logoActor.height / 2.0F + 178.0F);
        // The same centring formula is used with the portrait width. For example, a 100-wide
        // loading image gives x = 287.5 - 71 = 216.5, and the row sits higher, at y = 150.
        contentGroup.setPosition(designWidth / 2.0F - (loadingActor.width + 42.0F) / 2.0F, 150.0F);
    }

    @Override
    public void resize(int screenWidth, int screenHeight) {
        // BaseScreen handles the size change first, then the layout is chosen again. This way,
        // rotating while the splash is shown swaps between the two design layouts.
        super.resize(screenWidth, screenHeight);

        // Orientation is read from Gdx.graphics here rather than from screenWidth and
        // screenHeight. As in the constructor, a square surface gets the landscape layout.
        if (((AndroidGraphics) Gdx.graphics).height > ((AndroidGraphics) Gdx.graphics).width) {
            layoutPortrait();
        }
        else {
            layoutLandscape();
        }
    }
}
