// Stand-in for libGDX's AndroidApplication (stubs/): an Activity that hosts the game on a plain View
// and renders a frame every ~16 ms from the main Looper.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's activity. initialize() fills Gdx, sets a plain View
 * as content, calls create() and resize(), then posts a frame every 16 ms on the main Looper: each
 * frame passes the queued input on, resizes when the view's size changed, and calls render().
 * Frames stop when the activity finishes or is destroyed.
 */
public class AndroidApplication extends Activity implements Application {

    /** Milliseconds between frames. */
    public static final int FRAME_MILLIS = 16;

    protected AndroidGraphics graphics;
    protected AndroidInput input;
    protected AndroidFiles files;
    protected ApplicationListener listener;
    protected View view;
    protected Handler handler;
    protected boolean paused, destroyed;
    private long lastFrameTime;
    private final Map<String, AndroidPreferences> preferences = new HashMap<>();

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (destroyed || isFinishing()) {
                return;
            }
            renderFrame();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    /** Starts the game: Gdx set, content view, create(), resize(), then frames. */
    public void initialize(ApplicationListener listener) {
        this.listener = listener;
        graphics = new AndroidGraphics();
        input = new AndroidInput();
        files = new AndroidFiles(getAssets());
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.files = files;
        Gdx.gl = new AndroidGL20();

        view = new View(this);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return input.onTouch(event);
            }
        });
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return input.onKey(keyCode, event);
            }
        });
        setContentView(view);
        view.requestFocus();

        int[] size = viewSize();
        graphics.setSize(size[0], size[1]);
        listener.create();
        listener.resize(size[0], size[1]);

        handler = new Handler(Looper.getMainLooper());
        lastFrameTime = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    /** The view's size, or the display's until the view is laid out. */
    private int[] viewSize() {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            return new int[] {view.getWidth(), view.getHeight()};
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }

    /** One frame: delta time, queued input, resize if needed, render. */
    protected void renderFrame() {
        long now = SystemClock.uptimeMillis();
        graphics.deltaTime = (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        if (paused) {
            return;
        }
        input.processEvents();
        int[] size = viewSize();
        if (size[0] != graphics.width || size[1] != graphics.height) {
            graphics.setSize(size[0], size[1]);
            listener.resize(size[0], size[1]);
        }
        listener.render();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener != null && !paused) {
            paused = true;
            listener.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null && paused) {
            paused = false;
            lastFrameTime = SystemClock.uptimeMillis();
            listener.resume();
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        if (handler != null) {
            handler.removeCallbacks(frame);
        }
        if (listener != null) {
            listener.dispose();
        }
        super.onDestroy();
    }

    /** The back key reaches the game when the view did not take it. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return (input != null && input.onKey(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return (input != null && input.onKey(keyCode, event)) || super.onKeyUp(keyCode, event);
    }

    /** 1 = Android. */
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return listener;
    }

    /** Preferences over getSharedPreferences(name, MODE_PRIVATE); one object per name. */
    @Override
    public Preferences getPreferences(String name) {
        AndroidPreferences prefs = preferences.get(name);
        if (prefs == null) {
            prefs = new AndroidPreferences(getSharedPreferences(name, MODE_PRIVATE));
            preferences.put(name, prefs);
        }
        return prefs;
    }

    @Override
    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    /** Finishes the activity; frames stop. */
    @Override
    public void exit() {
        finish();
    }
}
