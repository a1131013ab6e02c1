package com.astradia.sudoku.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.sudoku.Game;
import base.BaseScreen;

/**
 * Runs the game in its Robolectric host the way a user reaches it: AndroidLauncher is launched, frames run as the
 * main Looper's clock advances, and taps and the back key arrive as MotionEvents and KeyEvents on the activity.
 */
public class GameDriver {

    public final AndroidLauncher launcher;

    public GameDriver() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    /** The game's preferences file, as the launcher and SudokuPreferences read it. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sudokuAstradia", Context.MODE_PRIVATE);
    }

    /** Starts the game and waits until the splash has handed over to the next screen. */
    public static GameDriver start() {
        return new GameDriver().passSplash();
    }

    /** Waits until the splash has handed over, then two seconds more for the next screen to slide in. */
    public GameDriver passSplash() {
        for (int i = 0; i < 100 && screen() instanceof screens.SplashScreen; i++) {
            waitSeconds(0.1f);
        }
        return waitSeconds(2);
    }

    public Game game() {
        return (Game) Gdx.app.getApplicationListener();
    }

    public BaseScreen screen() {
        return (BaseScreen) game().getScreen();
    }

    /** Lets the game run for the given time: frames, actions and timers due in it. */
    public GameDriver waitSeconds(float seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        return this;
    }

    /** The texts of the visible labels on the current screen, in drawing order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Label label : labels(screen().stage.getRoot(), new ArrayList<>())) {
            texts.add(label.getText().toString());
        }
        return texts;
    }

    /** The visible labels whose middle lies inside the world, so on the screen. */
    private List<Label> labels(Group group, List<Label> found) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) continue;
            if (actor instanceof Label && onScreen(actor)) found.add((Label) actor);
            if (actor instanceof Group) labels((Group) actor, found);
        }
        return found;
    }

    private boolean onScreen(Actor actor) {
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return middle.x >= 0 && middle.y >= 0 && middle.x <= screen().stage.getViewport().getWorldWidth()
                && middle.y <= screen().stage.getViewport().getWorldHeight();
    }

    /** The visible label showing this text; an exact match wins over one that contains it. */
    public Label label(String text) {
        List<Label> all = labels(screen().stage.getRoot(), new ArrayList<>());
        for (Label label : all) {
            if (label.getText().toString().equals(text)) return label;
        }
        for (Label label : all) {
            if (label.getText().toString().contains(text)) return label;
        }
        throw new AssertionError("no label \"" + text + "\" on " + describe());
    }

    /** Taps the middle of the label that shows this text. */
    public GameDriver tap(String text) {
        Label label = label(text);
        Vector2 point = label.localToStageCoordinates(new Vector2(label.getWidth() / 2, label.getHeight() / 2));
        return tapAt(point.x, point.y);
    }

    /** Taps the middle of an actor. */
    public GameDriver tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return tapAt(point.x, point.y);
    }

    /** Taps at stage coordinates: a touch down, one frame, a touch up, then half a second of frames. */
    public GameDriver tapAt(float stageX, float stageY) {
        Vector2 screen = screen().stage.stageToScreenCoordinates(new Vector2(stageX, stageY));
        touch(MotionEvent.ACTION_DOWN, screen);
        waitSeconds(0.05f);
        touch(MotionEvent.ACTION_UP, screen);
        return waitSeconds(0.5f);
    }

    private void touch(int action, Vector2 at) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at.x, at.y, 0);
        launcher.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Turns the game's view, its width and height swapped as when the device turns, then lets two seconds run. */
    public GameDriver turn() {
        View view = ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        view.layout(0, 0, view.getHeight(), view.getWidth());
        return waitSeconds(2);
    }

    /** Presses and releases the back key, then lets half a second of frames run. */
    public GameDriver back() {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return waitSeconds(0.5f);
    }

    /** The current screen and the texts it shows (empty labels left out). */
    public String describe() {
        List<String> shown = new ArrayList<>(texts());
        shown.removeIf(String::isEmpty);
        return screen().getClass().getSimpleName() + " " + shown;
    }
}
