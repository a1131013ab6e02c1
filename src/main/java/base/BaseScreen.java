package base;

import app.sudoku.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Base of every screen: a stage on an extended viewport whose design size is 575x1024 when the
 * display is taller than wide and 1024x575 otherwise. Game.render calls renderFrame once a frame;
 * subclasses override the hooks render (clear colour only), update (per-frame logic), resize
 * (calling super.resize first), keyDown/keyUp (back key Input.Keys.BACK) and hide.
 */
public class BaseScreen implements Screen, InputProcessor {

    /**
     * Current world size of the stage, in design units, kept up to date by resize.
     */
    public static float viewWidth = 575f;
    public static float viewHeight = 1024f;
    /**
     * Height GameScreen keeps free of the board on tall displays (height at least 1.5 widths). The
     * board's bottom goes to (viewHeight - headerHeight) * 2 / 3, which leaves room for the button
     * rows below it and the header above it from about 1.7 heights per width up.
     */
    public static float headerHeight = 600f;
    /**
     * Board background side with the grid inset 7.5: 9 * 60 + 2 * 4 + 2 * 7.5 = 563.
     */
    public static float landscapeSize = 563f;
    /**
     * Board background side with the grid inset 10: 9 * 60 + 2 * 4 + 2 * 10 = 568.
     */
    public static float portraitSize = 568f;

    public Game game;
    public Stage stage;
    public ExtendViewport viewport;
    public OrthographicCamera camera;
    public SpriteBatch batch;

    public BaseScreen(Game game) {
        this.game = game;
        camera = new OrthographicCamera();
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        if (height > width) {
            viewport = new ExtendViewport(575f, 1024f, camera);
        } else {
            viewport = new ExtendViewport(1024f, 575f, camera);
        }
        batch = new SpriteBatch();
        stage = new Stage(viewport, batch);
        // The subclass constructors lay out with the world size, before the first resize.
        updateViewport(width, height);
    }

    /**
     * One frame: the screen's clear colour, the clear, then its logic and the stage.
     */
    public void renderFrame(float delta) {
        render(delta);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        update(delta);
        stage.act(delta);
        stage.draw();
    }

    /**
     * Sets the clear colour for this frame. Nothing is drawn here.
     */
    @Override
    public void render(float delta) {
    }

    /**
     * Per-frame logic, run after the clear and before the stage acts.
     */
    public void update(float delta) {
    }

    @Override
    public void resize(int width, int height) {
        updateViewport(width, height);
    }

    private void updateViewport(int width, int height) {
        // a turn of the display swaps the design size
        if (height > width) {
            viewport.setMinWorldWidth(575f);
            viewport.setMinWorldHeight(1024f);
        } else {
            viewport.setMinWorldWidth(1024f);
            viewport.setMinWorldHeight(575f);
        }
        viewport.update(width, height, true);
        viewWidth = viewport.getWorldWidth();
        viewHeight = viewport.getWorldHeight();
    }

    /**
     * Touches go to the stage; keys go to keyDown/keyUp.
     */
    @Override
    public void show() {
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return stage.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return stage.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return stage.touchDragged(screenX, screenY, pointer);
    }
}
