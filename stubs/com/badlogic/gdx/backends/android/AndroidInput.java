// Stand-in for libGDX's AndroidInput (stubs/): touch and key events of the game view, handed out once per frame.
package com.badlogic.gdx.backends.android;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Events from the view are queued and passed to the input processor at the start of the next
 * frame, as libGDX does. justTouched is true for the frame in which a touch down was passed.
 */
public class AndroidInput implements Input {

    private static final int KEY_DOWN = 0, KEY_UP = 1, TOUCH_DOWN = 2, TOUCH_UP = 3, TOUCH_DRAGGED = 4;

    private boolean justTouched;
    protected int touchX, touchY;
    protected InputProcessor processor;
    private final List<int[]> queue = new ArrayList<>();

    /** Queues a touch of the view; returns true (the view takes every touch). */
    public boolean onTouch(MotionEvent event) {
        int index = event.getActionIndex();
        int pointer = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                queue.add(new int[] {TOUCH_DOWN, (int) event.getX(index), (int) event.getY(index), pointer});
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                queue.add(new int[] {TOUCH_UP, (int) event.getX(index), (int) event.getY(index), pointer});
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    queue.add(new int[] {TOUCH_DRAGGED, (int) event.getX(i), (int) event.getY(i),
                            event.getPointerId(i)});
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Queues a key press or release; returns true for the keys the game handles (back). */
    public boolean onKey(int keyCode, KeyEvent event) {
        if (keyCode != Keys.BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            queue.add(new int[] {KEY_DOWN, 0, 0, keyCode});
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            queue.add(new int[] {KEY_UP, 0, 0, keyCode});
        }
        return true;
    }

    /** Called at the start of each frame: passes the queued events on and sets justTouched. */
    public void processEvents() {
        justTouched = false;
        List<int[]> events = new ArrayList<>(queue);
        queue.clear();
        for (int[] event : events) {
            if (event[0] != KEY_DOWN && event[0] != KEY_UP) {
                touchX = event[1];
                touchY = event[2];
            }
            switch (event[0]) {
                case TOUCH_DOWN:
                    justTouched = true;
                    if (processor != null) {
                        processor.touchDown(event[1], event[2], event[3], 0);
                    }
                    break;
                case TOUCH_UP:
                    if (processor != null) {
                        processor.touchUp(event[1], event[2], event[3], 0);
                    }
                    break;
                case TOUCH_DRAGGED:
                    if (processor != null) {
                        processor.touchDragged(event[1], event[2], event[3]);
                    }
                    break;
                case KEY_DOWN:
                    if (processor != null) {
                        processor.keyDown(event[3]);
                    }
                    break;
                default:
                    if (processor != null) {
                        processor.keyUp(event[3]);
                    }
                    break;
            }
        }
    }

    public boolean justTouched() {
        return justTouched;
    }

    public int getX() {
        return touchX;
    }

    public int getY() {
        return touchY;
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }
}
