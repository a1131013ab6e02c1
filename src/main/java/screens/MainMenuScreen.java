package screens;

import android.content.Intent;
import android.net.Uri;
import android.opengl.GLES20;

import base.BaseScreen;
import com.astradia.sudoku.android.AndroidLauncher;
import platform.AndroidPlatform;
import app.sudoku.Game;
import app.sudoku.GameConfig;

public class MainMenuScreen extends BaseScreen {

    public s2.e_2 topBar, mainGroup;
    public u2.g_2 leftIcon;

    public u2.d_2 logo;

    public s2.e_2 programmingRow, programmingTitleRow, linksRow;
    public u2.g_2 programmingIcon;
    public s2.e_2 soundRow, soundTitleRow;
    public u2.g_2 soundIcon;

    public s2.e_2 privacyRow;
    public s2.e_2 feedbackRow;

    public float screenWidth, screenHeight, menuTop, itemWidth, toggleIconWidth, toggleWidth;

    public MainMenuScreen(Game game) {
        super(game);

        // The cast assumes the launcher is an AndroidLauncher and throws ClassCastException
        // otherwise. The banner shows only while ads are not removed.
        if (!GameConfig.preferences.isAdsRemoved()){
            ((AndroidLauncher) this.game.launcher).setBannerVisible(true);
        }else {
            ((AndroidLauncher) this.game.launcher).setBannerVisible(false);
        }

        u2.g_2.a_2 appNameStyle = new u2.g_2.a_2();
        appNameStyle.a = GameConfig.fontActorTitle;

        // top bar ---------------
        topBar = new s2.e_2();

        mainGroup = new s2.e_2();

        // background icon
        u2.d_2 icon = new u2.d_2(GameConfig.iconButtonBcg);
        icon.s.g(GameConfig.colorTurquoise);
        icon.k(b0.h_2.p(180));
        icon.w(icon.l/2,icon.m,icon.l,icon.m);

        u2.d_2 languageIcon = new u2.d_2(GameConfig.iconMenu);
        languageIcon.z(10,10);

        u2.g_2 language = new u2.g_2(GameConfig.menuLabel, appNameStyle);
        language.z(languageIcon.j + 40 + 20, languageIcon.k - 5);

        u2.g_2.a_2 appStyle = new u2.g_2.a_2();
        appStyle.a = GameConfig.fontActorTitle;
        appStyle.b = GameConfig.commonColorBase;
        leftIcon = new u2.g_2(GameConfig.menuLabelAbout, appStyle);
        leftIcon.z(565 - leftIcon.l, language.k);

        topBar.E(icon);
        topBar.E(languageIcon);
        topBar.E(language);

        mainGroup.E(topBar);
        mainGroup.E(leftIcon);
        mainGroup.z(0,100);
        mainGroup.k(b0.h_2.n(0,0,0.2f));

        // logo ---------------
        logo = new u2.d_2(GameConfig.iconLogoText);
        logo.k(b0.h_2.b(0));
        logo.k(b0.h_2.q(b0.h_2.i(0.02f), b0.h_2.j(0.3f)));

        u2.g_2.a_2 itemStyle = new u2.g_2.a_2();
        itemStyle.a = GameConfig.fontActorTitle;
        itemStyle.b = GameConfig.commonColorBase;

        // programming ---------------
        programmingTitleRow = buildTitleRow(GameConfig.colorRed, GameConfig.labelAboutProgramming, "titleProgramming");

        programmingIcon = new u2.g_2(GameConfig.labelAboutProgrammingName, itemStyle);

        programmingRow = new s2.e_2();
        programmingRow.E(programmingTitleRow);
        programmingRow.E(programmingIcon);
        // The rows start at x = -stage.e.b and x = stage.e.b * 2. The exit handlers send them back
        // to these same x values.
        programmingRow.z(-stage.e.b,0);

        // sound ---------------
        soundTitleRow = buildTitleRow(GameConfig.colorGreen, GameConfig.labelAboutSound, "titleSound");

        soundIcon = new u2.g_2(GameConfig.labelAboutSoundContent, itemStyle);

        soundRow = new s2.e_2();
        soundRow.E(soundTitleRow);
        soundRow.E(soundIcon);
        soundRow.z(stage.e.b * 2,0);

        programmingRow.k(b0.h_2.n(0,0,0.3f));
        soundRow.k(b0.h_2.n(0,0,0.3f));

        // links ---------------
        u2.g_2.a_2 subStyle = new u2.g_2.a_2();
        subStyle.a = GameConfig.fontActorButton;
        subStyle.b = GameConfig.commonColorBase;

        u2.d_2 infoIcon = new u2.d_2(GameConfig.iconPrefCopyright);
        infoIcon.s.g(GameConfig.commonColorBase);
        toggleIconWidth = infoIcon.l;

        u2.g_2 infoText = new u2.g_2(GameConfig.labelAboutCopyright, subStyle);
        infoText.z(infoIcon.l + 5, -6);
        toggleWidth = infoText.l;

        linksRow = new s2.e_2();
        linksRow.E(infoIcon);
        linksRow.E(infoText);

        // privacy ---------------
        privacyRow = buildRow(GameConfig.colorBlue, GameConfig.iconPrefPrivacy, GameConfig.labelAboutPrivacy);

        // feedback ---------------
        feedbackRow = buildRow(GameConfig.colorPurple, GameConfig.iconPrefContact, GameConfig.labelAboutContact);

        // add to stage ---------------
        stage.h.E(mainGroup);
        stage.h.E(logo);
        stage.h.E(programmingRow);
        stage.h.E(soundRow);
        stage.h.E(privacyRow);
        stage.h.E(feedbackRow);
        stage.h.E(linksRow);

        // event
        topBar.l(new s2.g_2(){
            @Override
            public boolean d(s2.f_2 event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                topBar.k(b0.h_2.m(topBar.j - 20, topBar.k));
                return true;
            }

            @Override
            public void f(s2.f_2 event, float x, float y, int pointer, int button) {
                topBar.k(b0.h_2.m(topBar.j + 20, topBar.k));

                // This exit sequence is repeated in keyDown, so keep the two in step.
                mainGroup.k(b0.h_2.n(mainGroup.j, stage.e.c * 2, 0.3f));
                logo.k(b0.h_2.k( 0.3f));
                soundRow.k(b0.h_2.n(stage.e.b * 2, soundRow.k, 0.3f));
                programmingRow.k(b0.h_2.n(-stage.e.b, programmingRow.k, 0.3f));
                privacyRow.k(b0.h_2.n(stage.e.b * 2, privacyRow.k, 0.3f));
                feedbackRow.k(b0.h_2.n(stage.e.b, feedbackRow.k, 0.3f));
                linksRow.k(b0.h_2.n(linksRow.j, -200, 0.3f));
                // 0.29f is just under the 0.3f used by the exit moves above. Change both together.
                w2.w_2.b(new w2.w_2.a_2() {
                    @Override
                    public void run() {
                        if (MainMenuScreen.this.game.getScreen() != MainMenuScreen.this) return;
                        MainMenuScreen.this.game.setScreen(new MenuScreen(MainMenuScreen.this.game));
                    }
                }, 0.29f);
            }
        });

        privacyRow.l(new s2.g_2(){
            @Override
            public void f(s2.f_2 event, float x, float y, int pointer, int button) {
                ((AndroidPlatform) MainMenuScreen.this.game.platform).openUrl(GameConfig.privacyPolicyLink);
            }
        });

        feedbackRow.l(new s2.g_2(){
            @Override
            public void f(s2.f_2 event, float x, float y, int pointer, int button) {
                AndroidPlatform androidPlatform = (AndroidPlatform) MainMenuScreen.this.game.platform;
                // Uri.parse does no encoding, so spaces are replaced by hand. With an empty
                // subject this gives mailto:<address>?subject=&body=.
                String uri = new StringBuffer().append("mailto:").append(GameConfig.contactLink).append("?subject=").append("")
                        .append("&body=").toString().replace(" ", "%20");
                androidPlatform.activity.startActivity(Intent.createChooser(new Intent("android.intent.action.SENDTO", Uri.parse(uri)), GameConfig.contactTitle));
            }
            @Override
            public boolean d(s2.f_2 event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }

    /**
     * Each call overwrites itemWidth, and resize reads it later. Every row shares the
     * iconButtonBcg background, so the last call wins harmlessly.
     */
    public final s2.e_2 buildRow (b2.a_2 bgColor, v2.e_2 texture, String text){
        u2.g_2.a_2 subStyle = new u2.g_2.a_2();
        subStyle.a = GameConfig.fontActorButton;

        s2.e_2 group = new s2.e_2();

        u2.d_2 bg = new u2.d_2(GameConfig.iconButtonBcg);
        bg.s.g(bgColor);
        itemWidth = bg.l;

        u2.d_2 image = new u2.d_2(texture);
        image.z(bg.j + 50,bg.k + 10);

        u2.g_2 infoText = new u2.g_2(text, subStyle);
        // Centres the text against bg. For example, with bg.m = 80 and infoText.m = 30, y = bg.k +
        // 25.
        infoText.z(image.j + 40 + 20,bg.k + bg.m / 2 - infoText.m / 2);

        group.E(bg);
        group.E(image);
        group.E(infoText);
        group.z(stage.e.b + 100, 0);

        return group;
    }

    public final s2.e_2 buildTitleRow(b2.a_2 backgroundColor, String text, String name) {
        u2.g_2.a_2 itemLabel = new u2.g_2.a_2();
        itemLabel.a = GameConfig.fontActorTitle;

        s2.e_2 group = new s2.e_2();

        // background stretched beyond both sides of the 575 wide layout
        u2.d_2 bg = new u2.d_2(GameConfig.iconLevelBcg);
        bg.s.g(backgroundColor);
        // For example, with viewWidth 775: offset = 100, bg x = -387.5 and width = 1925, so bg
        // ends at 1537.5.
        float offset = (BaseScreen.viewWidth - 575) / 2;
        bg.w(-287.5f - offset,0,BaseScreen.viewWidth + 1150,bg.m);

        u2.g_2 titleText = new u2.g_2(text, itemLabel);
        // 287.5 is half of 575, so the title is centred on the 575 layout.
        titleText.z(287.5f - titleText.l / 2,bg.k + bg.m / 2 - titleText.m / 2);
        // Every title row gets the same name, so a lookup by this name cannot tell them apart.
        titleText.setName("actorName");

        group.E(bg);
        group.E(titleText);

        return group;
    }

    @Override
    public void update(float delta) {}

    @Override
    public boolean keyDown(int keycode) {

        // Android back key
        if (keycode == 4) {
            mainGroup.k(b0.h_2.n(mainGroup.j, stage.e.c * 2, 0.3f));
            logo.k(b0.h_2.k( 0.3f));
            soundRow.k(b0.h_2.n(stage.e.b * 2, soundRow.k, 0.3f));
            programmingRow.k(b0.h_2.n(-stage.e.b, programmingRow.k, 0.3f));
            privacyRow.k(b0.h_2.n(stage.e.b * 2, privacyRow.k, 0.3f));
            feedbackRow.k(b0.h_2.n(stage.e.b, feedbackRow.k, 0.3f));
            linksRow.k(b0.h_2.n(linksRow.j, -200, 0.3f));
            w2.w_2.b(new w2.w_2.a_2() {
                @Override
                public void run() {
                    if (game.getScreen() != MainMenuScreen.this) return;
                    game.setScreen(new MenuScreen(game));
                }
            }, 0.29f);
        }
        // Returns false even when the back key was handled.
        return false;
    }

    @Override
    public void render(float delta) {
        // Theme 2 selects the dark clear colour. Every other theme value selects the light one.
        if (GameConfig.preferences.getColorTheme() == 2)
            GLES20.glClearColor(0.2f, 0.29f, 0.37f, 1);
        else
            GLES20.glClearColor(0.96875f, 0.9453125f, 0.890625f, 1);
    }

    @Override
    public void resize(int screenWidth, int screenHeight) {
        super.resize(screenWidth, screenHeight);

        // The first branch lays out 575 by 1024, and the else branch lays out 1024 by 575.
        if (((y1.j_2) x.a_2.b).c > ((y1.j_2) x.a_2.b).b){
            MainMenuScreen.this.screenWidth = 575;
            MainMenuScreen.this.screenHeight = 1024;

            float gapHorizontal = (stage.e.b - 575) / 2;
            // For example, with stage.e.b = 775 and itemWidth = 400: gap = 100 and centeredX =
            // 275, so the row ends at 675, which is 575 + gap.
            float centeredX = stage.e.b - itemWidth - gapHorizontal;

            // This branch uses BaseScreen.viewHeight, while the else branch uses screenHeight.
            topBar.z(0, BaseScreen.viewHeight - 100);
            leftIcon.z(MainMenuScreen.this.screenWidth - 10 - leftIcon.l, BaseScreen.viewHeight - 100 + 5);

            // logo
            logo.z(MainMenuScreen.this.screenWidth / 2 - logo.l / 2, BaseScreen.viewHeight - 150 - logo.m);
            // The title and icon rows below hang from menuTop at fixed steps of 70, 160 and 230.
            menuTop = logo.k - logo.m - 20;

            programmingTitleRow.z(0,menuTop);
            programmingIcon.z(MainMenuScreen.this.screenWidth / 2 - programmingIcon.l / 2,menuTop - 70);
            soundTitleRow.z(0,menuTop - 160);
            soundIcon.z(MainMenuScreen.this.screenWidth / 2 - soundIcon.l / 2,menuTop - 230);

            // menu
            privacyRow.z(centeredX, 360);
            feedbackRow.z(centeredX, 270);

            // Rows start one itemWidth right of their target, and the moves below bring them to
            // centeredX.
            privacyRow.z(itemWidth + centeredX, 360);
            feedbackRow.z(itemWidth + centeredX, 270);

            // Privacy gets 0.5f and feedback 0.15f. The x and y here must match the z calls above.
            ActorMover.moveActor(centeredX, 360, 0.3f, p2.c_2.a, b0.h_2.i(0.5f), privacyRow);
            ActorMover.moveActor(centeredX, 270, 0.3f, p2.c_2.a, b0.h_2.i(0.15f), feedbackRow);

            // The width counted here matches linksRow's layout: icon, a 5 gap, then the text. For
            // example, icon 40 and text 160 give x = 287.5 - 102.5 = 185.
            linksRow.z(MainMenuScreen.this.screenWidth / 2 - (toggleWidth + 5 + toggleIconWidth) / 2, -140);
            // The links row rises to y 100 with ads and to 50 without.
            if (!GameConfig.preferences.isAdsRemoved()){
                linksRow.k(b0.h_2.n(linksRow.j, 100, 0.2f));
            }else {
                linksRow.k(b0.h_2.n(linksRow.j, 50, 0.2f));
            }
        }else {
            MainMenuScreen.this.screenWidth = 1024;
            MainMenuScreen.this.screenHeight = 575;
            menuTop = 430;
            float gapHorizontal = (stage.e.b - 1024) / 2;
            float centeredX = stage.e.b - itemWidth - gapHorizontal;

            // When the ratio is under 0.61 and ads show, menuTop drops to 400 and the top bar sits
            // 80 below screenHeight.
            if (BaseScreen.viewHeight / BaseScreen.viewWidth < 0.61f && !GameConfig.preferences.isAdsRemoved()){
                menuTop = 400;
                topBar.z(0, MainMenuScreen.this.screenHeight - 80);
                leftIcon.z(MainMenuScreen.this.screenWidth - 10 - leftIcon.l, MainMenuScreen.this.screenHeight - 80 + 5);

                // logo
                logo.z(MainMenuScreen.this.screenWidth / 2 - logo.l / 2, MainMenuScreen.this.screenHeight - 80);

                programmingTitleRow.z(224.5f,menuTop);
                programmingIcon.z(MainMenuScreen.this.screenWidth / 2 - programmingIcon.l / 2,menuTop - 50);
                soundTitleRow.z(224.5f,menuTop - 110);
                soundIcon.z(MainMenuScreen.this.screenWidth / 2 - soundIcon.l / 2,menuTop - 160);

                // menu
                privacyRow.z(itemWidth + centeredX,menuTop - 220);
                feedbackRow.z(itemWidth + centeredX,menuTop - 290);

                ActorMover.moveActor(centeredX,menuTop - 220, 0.3f, p2.c_2.a, b0.h_2.i(0.5f), privacyRow);
                // This is the same chain ActorMover.moveActor builds.
                feedbackRow.k(b0.h_2.q(b0.h_2.i(0.15f), b0.h_2.o(centeredX,menuTop - 290, 0.3f, p2.c_2.a)));

                linksRow.z(MainMenuScreen.this.screenWidth / 2 - (toggleWidth + 5 + toggleIconWidth) / 2, -140);
                linksRow.k(b0.h_2.n(linksRow.j, menuTop - 320, 0.2f));
            }else {
                // These 50 offsets are the defaults, which the ratio check below replaces with 80.
                topBar.z(0, MainMenuScreen.this.screenHeight - 50);
                leftIcon.z(MainMenuScreen.this.screenWidth - 10 - leftIcon.l, MainMenuScreen.this.screenHeight - 50 + 5);

                // logo
                logo.z(MainMenuScreen.this.screenWidth / 2 - logo.l / 2, MainMenuScreen.this.screenHeight - 50);

                // This branch is reached with a ratio under 0.61 only when ads are removed.
                if (BaseScreen.viewHeight / BaseScreen.viewWidth < 0.61f){
                    menuTop = 400;
                    topBar.z(0, MainMenuScreen.this.screenHeight - 80);
                    leftIcon.z(MainMenuScreen.this.screenWidth - 10 - leftIcon.l, MainMenuScreen.this.screenHeight - 80 + 5);

                    // logo
                    logo.z(MainMenuScreen.this.screenWidth / 2 - logo.l / 2, MainMenuScreen.this.screenHeight - 80);
                }

                programmingTitleRow.z(224.5f,menuTop);
                programmingIcon.z(MainMenuScreen.this.screenWidth / 2 - programmingIcon.l / 2,menuTop - 60);
                soundTitleRow.z(224.5f,menuTop - 120);
                soundIcon.z(MainMenuScreen.this.screenWidth / 2 - soundIcon.l / 2,menuTop - 180);

                // menu
                privacyRow.z(itemWidth + centeredX,menuTop - 260);
                feedbackRow.z(itemWidth + centeredX,menuTop - 340);

                ActorMover.moveActor(centeredX,menuTop - 260, 0.3f, p2.c_2.a, b0.h_2.i(0.5f), privacyRow);
                feedbackRow.k(b0.h_2.q(b0.h_2.i(0.15f), b0.h_2.o(centeredX,menuTop - 340, 0.3f, p2.c_2.a)));

                linksRow.z(MainMenuScreen.this.screenWidth / 2 - (toggleWidth + 5 + toggleIconWidth) / 2, -140);
                linksRow.k(b0.h_2.n(linksRow.j, menuTop - 400, 0.2f));

                // With ads removed, a second action to y 10 is added after the one to menuTop -
                // 400.
                if (GameConfig.preferences.isAdsRemoved()){
                    linksRow.k(b0.h_2.n(linksRow.j, 10, 0.2f));
                }

            }
        }
    }
}
