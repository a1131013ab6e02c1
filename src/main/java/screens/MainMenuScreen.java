package screens;

import android.content.Intent;
import android.net.Uri;
import android.opengl.GLES20;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Timer;

import base.BaseScreen;
import com.astradia.sudoku.android.AndroidLauncher;
import platform.AndroidPlatform;
import app.sudoku.Game;
import app.sudoku.GameConfig;

public class MainMenuScreen extends BaseScreen {

    /**
     * mainGroup holds topBar and titleLabel so the pair can slide in and out together, while
     * topBar alone takes the tap.
     */
    public Group topBar, mainGroup;
    public Label titleLabel;

    public Image logo;

    /**
     * These groups are fields because resize positions them and both exit paths move them off
     * screen.
     */
    public Group programmingRow, programmingTitleRow, copyrightRow;
    public Label programmingLabel;
    public Group soundRow, soundTitleRow;
    public Label soundLabel;

    public Group privacyRow;
    public Group feedbackRow;

    public float screenWidth, screenHeight, menuTop, itemWidth, copyrightIconWidth, copyrightTextWidth;

    public MainMenuScreen(Game game) {
        super(game);

        // The banner shows only while ads are not removed.
        if (!GameConfig.preferences.isAdsRemoved()){
            this.game.launcher.setBannerVisible(true);
        }else {
            this.game.launcher.setBannerVisible(false);
        }

        Label.LabelStyle menuStyle = new Label.LabelStyle();
        menuStyle.font = GameConfig.fontActorTitle;

        // top bar ---------------
        topBar = new Group();

        mainGroup = new Group();

        // background icon
        Image icon = new Image(GameConfig.iconButtonBcg);
        icon.color.set(GameConfig.colorTurquoise);
        // rotateBy with no duration turns the background half a turn at once; setBounds then
        // offsets it by half its width and its full height.
        icon.addAction(Actions.rotateBy(180));
        icon.setBounds(icon.getWidth()/2,icon.getHeight(),icon.getWidth(),icon.getHeight());

        Image menuIcon = new Image(GameConfig.iconMenu);
        menuIcon.setPosition(10,10);

        Label menuText = new Label(GameConfig.menuLabel, menuStyle);
        // The text starts 60 right of the menu icon, which is a 40 allowance for the icon plus a
        // 20 gap, and sits 5 lower.
        menuText.setPosition(menuIcon.getX() + 40 + 20, menuIcon.getY() - 5);

        Label.LabelStyle titleStyle = new Label.LabelStyle();
        titleStyle.font = GameConfig.fontActorTitle;
        titleStyle.fontColor = GameConfig.commonColorBase;
        titleLabel = new Label(GameConfig.menuLabelAbout, titleStyle);
        // The title's right edge lands at x 565, 10 inside the 575 wide layout, until resize
        // places it again.
        titleLabel.setPosition(565 - titleLabel.getWidth(), menuText.getY());

        topBar.addActor(icon);
        topBar.addActor(menuIcon);
        topBar.addActor(menuText);

        mainGroup.addActor(topBar);
        mainGroup.addActor(titleLabel);
        // mainGroup starts 100 above its resting place and drops to 0 over 0.2 seconds.
        mainGroup.setPosition(0,100);
        mainGroup.addAction(Actions.moveTo(0,0,0.2f));

        // logo ---------------
        logo = new Image(GameConfig.iconLogoText);
        // alpha(0) with no duration takes effect at once, so the logo starts invisible and then
        // fades in over 0.3 seconds after a 0.02 second wait.
        logo.addAction(Actions.alpha(0));
        logo.addAction(Actions.sequence(Actions.delay(0.02f), Actions.fadeIn(0.3f)));

        Label.LabelStyle itemStyle = new Label.LabelStyle();
        itemStyle.font = GameConfig.fontActorTitle;
        itemStyle.fontColor = GameConfig.commonColorBase;

        // programming ---------------
        programmingTitleRow = buildTitleRow(GameConfig.colorRed, GameConfig.labelAboutProgramming, "titleProgramming");

        programmingLabel = new Label(GameConfig.labelAboutProgrammingName, itemStyle);

        programmingRow = new Group();
        programmingRow.addActor(programmingTitleRow);
        programmingRow.addActor(programmingLabel);
        // The rows start at x = -worldWidth and x = worldWidth * 2. The exit handlers send them back
        // to these same x values.
        programmingRow.setPosition(-stage.viewport.worldWidth,0);

        // sound ---------------
        soundTitleRow = buildTitleRow(GameConfig.colorGreen, GameConfig.labelAboutSound, "titleSound");

        soundLabel = new Label(GameConfig.labelAboutSoundContent, itemStyle);

        soundRow = new Group();
        soundRow.addActor(soundTitleRow);
        soundRow.addActor(soundLabel);
        soundRow.setPosition(stage.viewport.worldWidth * 2,0);

        // Both rows slide to x 0 over 0.3 seconds, programming from the left and sound from the
        // right. resize sets the places of their children inside the rows.
        programmingRow.addAction(Actions.moveTo(0,0,0.3f));
        soundRow.addAction(Actions.moveTo(0,0,0.3f));

        // copyright ---------------
        Label.LabelStyle subStyle = new Label.LabelStyle();
        subStyle.font = GameConfig.fontActorButton;
        subStyle.fontColor = GameConfig.commonColorBase;

        Image copyrightIcon = new Image(GameConfig.iconPrefCopyright);
        copyrightIcon.color.set(GameConfig.commonColorBase);
        copyrightIconWidth = copyrightIcon.getWidth();

        Label copyrightText = new Label(GameConfig.labelAboutCopyright, subStyle);
        // The text sits 5 past the icon and 6 lower; resize counts the same 5 gap when it centres
        // the row.
        copyrightText.setPosition(copyrightIcon.getWidth() + 5, -6);
        copyrightTextWidth = copyrightText.getWidth();

        // The row stays at 0, 0 until resize puts it at y -140, below the screen, and then raises
        // it.
        copyrightRow = new Group();
        copyrightRow.addActor(copyrightIcon);
        copyrightRow.addActor(copyrightText);

        // privacy ---------------
        privacyRow = buildRow(GameConfig.colorBlue, GameConfig.iconPrefPrivacy, GameConfig.labelAboutPrivacy);

        // feedback ---------------
        feedbackRow = buildRow(GameConfig.colorPurple, GameConfig.iconPrefContact, GameConfig.labelAboutContact);

        // add to stage ---------------
        stage.root.addActor(mainGroup);
        // Actors added later are drawn on top, so the rows cover the logo and mainGroup wherever
        // they overlap.
        stage.root.addActor(logo);
        stage.root.addActor(programmingRow);
        stage.root.addActor(soundRow);
        stage.root.addActor(privacyRow);
        stage.root.addActor(feedbackRow);
        stage.root.addActor(copyrightRow);

        // event
        topBar.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                // moveTo with no duration shifts the bar 20 left at once as press feedback;
                // touchUp shifts it back.
                topBar.addAction(Actions.moveTo(topBar.getX() - 20, topBar.getY()));
                // Returning true claims the touch, so this listener also gets touchUp.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                topBar.addAction(Actions.moveTo(topBar.getX() + 20, topBar.getY()));

                mainGroup.addAction(Actions.moveTo(mainGroup.getX(), stage.viewport.worldHeight * 2, 0.3f));
                logo.addAction(Actions.fadeOut( 0.3f));
                soundRow.addAction(Actions.moveTo(stage.viewport.worldWidth * 2, soundRow.getY(), 0.3f));
                programmingRow.addAction(Actions.moveTo(-stage.viewport.worldWidth, programmingRow.getY(), 0.3f));
                privacyRow.addAction(Actions.moveTo(stage.viewport.worldWidth * 2, privacyRow.getY(), 0.3f));
                feedbackRow.addAction(Actions.moveTo(stage.viewport.worldWidth, feedbackRow.getY(), 0.3f));
                copyrightRow.addAction(Actions.moveTo(copyrightRow.getX(), -200, 0.3f));
                // The switch is set for 0.29 seconds, just before the moves end. The guard in run
                // skips it when another task has already swapped the screen. A double tap, or a
                // tap plus the back key, therefore builds only one MenuScreen.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        if (MainMenuScreen.this.game.getScreen() != MainMenuScreen.this) return;
                        MainMenuScreen.this.game.setScreen(new MenuScreen(MainMenuScreen.this.game));
                    }
                }, 0.29f);
            }
        });

        privacyRow.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The privacy policy address is opened through the platform object when the touch
                // is released.
                MainMenuScreen.this.game.platform.openUrl(GameConfig.privacyPolicyLink);
            }
        });

        feedbackRow.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                AndroidPlatform androidPlatform = MainMenuScreen.this.game.platform;
                // Uri.parse does not encode, so each space becomes %20 here; the subject and body
                // are left empty.
                String uri = ("mailto:" + GameConfig.contactLink + "?subject=&body=").replace(" ", "%20");
                // A SENDTO intent with a mailto URI lets the user pick from apps that handle that
                // URI, and contactTitle heads the chooser.
                androidPlatform.activity.startActivity(Intent.createChooser(new Intent("android.intent.action.SENDTO", Uri.parse(uri)), GameConfig.contactTitle));
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Claiming the touch here is what lets touchUp above receive the release.
                return true;
            }
        });
    }

    /**
     * Each call overwrites itemWidth, and resize reads it later. Every row shares the
     * iconButtonBcg background, so the last call wins harmlessly.
     */
    public final Group buildRow (Color bgColor, Drawable icon, String text){
        Label.LabelStyle subStyle = new Label.LabelStyle();
        subStyle.font = GameConfig.fontActorButton;

        Group group = new Group();

        Image bg = new Image(GameConfig.iconButtonBcg);
        bg.color.set(bgColor);
        itemWidth = bg.getWidth();

        Image image = new Image(icon);
        // The icon sits 50 in from the background's left edge and 10 above its bottom; the text
        // then follows 60 past the icon.
        image.setPosition(bg.getX() + 50,bg.getY() + 10);

        Label infoText = new Label(text, subStyle);
        // Centres the text against bg. For example, with bg.getHeight() = 80 and infoText.getHeight() = 30, y = bg.getY() +
        // 25.
        infoText.setPosition(image.getX() + 40 + 20,bg.getY() + bg.getHeight() / 2 - infoText.getHeight() / 2);

        group.addActor(bg);
        group.addActor(image);
        group.addActor(infoText);
        // Rows start 100 past the right edge of the world, and resize moves them again before they
        // slide in.
        group.setPosition(stage.viewport.worldWidth + 100, 0);

        return group;
    }

    /**
     * Returns a coloured bar wider than the view on both sides, with the text centred on x 287.5,
     * the middle of the 575 wide layout.
     */
    public final Group buildTitleRow(Color backgroundColor, String text, String name) {
        Label.LabelStyle titleStyle = new Label.LabelStyle();
        titleStyle.font = GameConfig.fontActorTitle;

        Group group = new Group();

        // background stretched beyond both sides of the 575 wide layout
        Image bg = new Image(GameConfig.iconLevelBcg);
        bg.color.set(backgroundColor);
        // For example, with viewWidth 775: offset = 100, bg x = -387.5 and width = 1925, so bg
        // ends at 1537.5.
        float offset = (BaseScreen.viewWidth - 575) / 2;
        bg.setBounds(-287.5f - offset,0,BaseScreen.viewWidth + 1150,bg.getHeight());

        Label titleText = new Label(text, titleStyle);
        titleText.setPosition(287.5f - titleText.getWidth() / 2,bg.getY() + bg.getHeight() / 2 - titleText.getHeight() / 2);
        // Every title label gets the same name, actorName, so it can be looked up by that name
        // inside its group.
        titleText.setName("actorName");

        group.addActor(bg);
        group.addActor(titleText);

        return group;
    }

    /**
     * Per-frame movement comes from the actors' actions, so nothing is stepped here.
     */
    @Override
    public void update(float delta) {}

    @Override
    public boolean keyDown(int keycode) {

        // Android back key
        if (keycode == Input.Keys.BACK) {
            mainGroup.addAction(Actions.moveTo(mainGroup.getX(), stage.viewport.worldHeight * 2, 0.3f));
            logo.addAction(Actions.fadeOut( 0.3f));
            soundRow.addAction(Actions.moveTo(stage.viewport.worldWidth * 2, soundRow.getY(), 0.3f));
            programmingRow.addAction(Actions.moveTo(-stage.viewport.worldWidth, programmingRow.getY(), 0.3f));
            privacyRow.addAction(Actions.moveTo(stage.viewport.worldWidth * 2, privacyRow.getY(), 0.3f));
            feedbackRow.addAction(Actions.moveTo(stage.viewport.worldWidth, feedbackRow.getY(), 0.3f));
            copyrightRow.addAction(Actions.moveTo(copyrightRow.getX(), -200, 0.3f));
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    if (game.getScreen() != MainMenuScreen.this) return;
                    game.setScreen(new MenuScreen(game));
                }
            }, 0.29f);
        }
        return false;
    }

    @Override
    public void render(float delta) {
        // Only the clear colour is chosen here: theme 2 gets a dark blue grey and any other theme
        // a light cream.
        if (GameConfig.preferences.getColorTheme() == 2)
            GLES20.glClearColor(0.2f, 0.29f, 0.37f, 1);
        else
            GLES20.glClearColor(0.96875f, 0.9453125f, 0.890625f, 1);
    }

    @Override
    public void resize(int screenWidth, int screenHeight) {
        super.resize(screenWidth, screenHeight);

        // Portrait is picked when the Android surface is taller than it is wide, going by the
        // graphics object rather than the arguments.
        if (((AndroidGraphics) Gdx.graphics).height > ((AndroidGraphics) Gdx.graphics).width){
            MainMenuScreen.this.screenWidth = 575;
            MainMenuScreen.this.screenHeight = 1024;

            // gapHorizontal is half of the world width left over beyond the 575 wide layout; it is
            // used to centre the button rows.
            float gapHorizontal = (stage.viewport.worldWidth - 575) / 2;
            // For example, with worldWidth = 775 and itemWidth = 400: gap = 100 and centeredX =
            // 275, so the row ends at 675, which is 575 + gap.
            float centeredX = stage.viewport.worldWidth - itemWidth - gapHorizontal;

            // This branch uses BaseScreen.viewHeight, while the else branch uses screenHeight.
            topBar.setPosition(0, BaseScreen.viewHeight - 100);
            // The title's right edge stays 10 in from the layout's right side, 5 above the top
            // bar's y.
            titleLabel.setPosition(MainMenuScreen.this.screenWidth - 10 - titleLabel.getWidth(), BaseScreen.viewHeight - 100 + 5);

            // logo
            logo.setPosition(MainMenuScreen.this.screenWidth / 2 - logo.getWidth() / 2, BaseScreen.viewHeight - 150 - logo.getHeight());
            // The title and label rows below hang from menuTop at fixed steps of 70, 160 and 230.
            menuTop = logo.getY() - logo.getHeight() - 20;

            // The title rows sit at x 0 because their backgrounds already stretch past both sides
            // of the view.
            programmingTitleRow.setPosition(0,menuTop);
            programmingLabel.setPosition(MainMenuScreen.this.screenWidth / 2 - programmingLabel.getWidth() / 2,menuTop - 70);
            soundTitleRow.setPosition(0,menuTop - 160);
            soundLabel.setPosition(MainMenuScreen.this.screenWidth / 2 - soundLabel.getWidth() / 2,menuTop - 230);

            // menu
            privacyRow.setPosition(centeredX, 360);
            feedbackRow.setPosition(centeredX, 270);

            // Each button row is put one itemWidth right of its target, so the move below slides
            // it left into place.
            privacyRow.setPosition(itemWidth + centeredX, 360);
            feedbackRow.setPosition(itemWidth + centeredX, 270);

            // Privacy gets 0.5f and feedback 0.15f. The x and y here must match the setPosition calls above.
            ActorMover.moveActor(centeredX, 360, 0.3f, Interpolation.fade, Actions.delay(0.5f), privacyRow);
            ActorMover.moveActor(centeredX, 270, 0.3f, Interpolation.fade, Actions.delay(0.15f), feedbackRow);

            // The width counted here matches copyrightRow's layout: icon, a 5 gap, then the text. For
            // example, icon 40 and text 160 give x = 287.5 - 102.5 = 185.
            copyrightRow.setPosition(MainMenuScreen.this.screenWidth / 2 - (copyrightTextWidth + 5 + copyrightIconWidth) / 2, -140);
            // The copyright row rises to y 100 with ads and to 50 without.
            if (!GameConfig.preferences.isAdsRemoved()){
                copyrightRow.addAction(Actions.moveTo(copyrightRow.getX(), 100, 0.2f));
            }else {
                copyrightRow.addAction(Actions.moveTo(copyrightRow.getX(), 50, 0.2f));
            }
        }else {
            // Landscape uses a 1024 by 575 layout with menuTop 430, unless a wide screen lowers it
            // to 400 below.
            MainMenuScreen.this.screenWidth = 1024;
            MainMenuScreen.this.screenHeight = 575;
            menuTop = 430;
            float gapHorizontal = (stage.viewport.worldWidth - 1024) / 2;
            float centeredX = stage.viewport.worldWidth - itemWidth - gapHorizontal;

            // A height to width ratio under 0.61 marks a wide screen. When the banner is also
            // shown, the top bar sits 80 below the top, and the rows use tighter steps of 50, 110,
            // 160, 220 and 290.
            if (BaseScreen.viewHeight / BaseScreen.viewWidth < 0.61f && !GameConfig.preferences.isAdsRemoved()){
                menuTop = 400;
                topBar.setPosition(0, MainMenuScreen.this.screenHeight - 80);
                titleLabel.setPosition(MainMenuScreen.this.screenWidth - 10 - titleLabel.getWidth(), MainMenuScreen.this.screenHeight - 80 + 5);

                // logo
                logo.setPosition(MainMenuScreen.this.screenWidth / 2 - logo.getWidth() / 2, MainMenuScreen.this.screenHeight - 80);

                // 224.5 is (1024 - 575) / 2, which centres the 575 wide title layout inside the
                // 1024 wide layout.
                programmingTitleRow.setPosition(224.5f,menuTop);
                programmingLabel.setPosition(MainMenuScreen.this.screenWidth / 2 - programmingLabel.getWidth() / 2,menuTop - 50);
                soundTitleRow.setPosition(224.5f,menuTop - 110);
                soundLabel.setPosition(MainMenuScreen.this.screenWidth / 2 - soundLabel.getWidth() / 2,menuTop - 160);

                // menu
                privacyRow.setPosition(itemWidth + centeredX,menuTop - 220);
                feedbackRow.setPosition(itemWidth + centeredX,menuTop - 290);

                ActorMover.moveActor(centeredX,menuTop - 220, 0.3f, Interpolation.fade, Actions.delay(0.5f), privacyRow);
                // This does the same as ActorMover.moveActor, written out inline: a 0.15 second
                // wait, then a 0.3 second eased slide.
                feedbackRow.addAction(Actions.sequence(Actions.delay(0.15f), Actions.moveTo(centeredX,menuTop - 290, 0.3f, Interpolation.fade)));

                copyrightRow.setPosition(MainMenuScreen.this.screenWidth / 2 - (copyrightTextWidth + 5 + copyrightIconWidth) / 2, -140);
                copyrightRow.addAction(Actions.moveTo(copyrightRow.getX(), menuTop - 320, 0.2f));
            }else {
                // This branch covers screens that are not wide as well as wide screens with ads
                // removed. The top bar starts 50 below the top.
                topBar.setPosition(0, MainMenuScreen.this.screenHeight - 50);
                titleLabel.setPosition(MainMenuScreen.this.screenWidth - 10 - titleLabel.getWidth(), MainMenuScreen.this.screenHeight - 50 + 5);

                // logo
                logo.setPosition(MainMenuScreen.this.screenWidth / 2 - logo.getWidth() / 2, MainMenuScreen.this.screenHeight - 50);

                // This check is only true here when ads are removed, since a wide screen with the
                // banner took the branch above. It reapplies menuTop 400 and the 80 offsets, but
                // the rows keep the wider steps of 60, 120, 180, 260 and 340.
                if (BaseScreen.viewHeight / BaseScreen.viewWidth < 0.61f){
                    menuTop = 400;
                    topBar.setPosition(0, MainMenuScreen.this.screenHeight - 80);
                    titleLabel.setPosition(MainMenuScreen.this.screenWidth - 10 - titleLabel.getWidth(), MainMenuScreen.this.screenHeight - 80 + 5);

                    // logo
                    logo.setPosition(MainMenuScreen.this.screenWidth / 2 - logo.getWidth() / 2, MainMenuScreen.this.screenHeight - 80);
                }

                programmingTitleRow.setPosition(224.5f,menuTop);
                programmingLabel.setPosition(MainMenuScreen.this.screenWidth / 2 - programmingLabel.getWidth() / 2,menuTop - 60);
                soundTitleRow.setPosition(224.5f,menuTop - 120);
                soundLabel.setPosition(MainMenuScreen.this.screenWidth / 2 - soundLabel.getWidth() / 2,menuTop - 180);

                // menu
                privacyRow.setPosition(itemWidth + centeredX,menuTop - 260);
                feedbackRow.setPosition(itemWidth + centeredX,menuTop - 340);

                ActorMover.moveActor(centeredX,menuTop - 260, 0.3f, Interpolation.fade, Actions.delay(0.5f), privacyRow);
                feedbackRow.addAction(Actions.sequence(Actions.delay(0.15f), Actions.moveTo(centeredX,menuTop - 340, 0.3f, Interpolation.fade)));

                copyrightRow.setPosition(MainMenuScreen.this.screenWidth / 2 - (copyrightTextWidth + 5 + copyrightIconWidth) / 2, -140);
                copyrightRow.addAction(Actions.moveTo(copyrightRow.getX(), menuTop - 400, 0.2f));

                // With ads removed, a second move toward y 10 is added alongside the first one.
                if (GameConfig.preferences.isAdsRemoved()){
                    copyrightRow.addAction(Actions.moveTo(copyrightRow.getX(), 10, 0.2f));
                }

            }
        }
    }
}
