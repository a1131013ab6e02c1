// Stand-in for libGDX's Timer (stubs/): each scheduled task is posted with Handler.postDelayed on the main
// Looper, so it runs on the thread that renders frames, once its delay has passed on that Looper's clock
// (Robolectric's clock under test). No per-frame tick is needed.
package com.badlogic.gdx.utils;

import android.os.Handler;
import android.os.Looper;

public class Timer {
    private static Handler handler;

    private static Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Runs the task once after delaySeconds; a task already scheduled is moved to the new time.
     */
    public static Task schedule(Task task, float delaySeconds) {
        task.cancel();
        task.scheduled = true;
        handler().postDelayed(task.post, Math.max(0L, Math.round(delaySeconds * 1000.0)));
        return task;
    }

    /**
     * A piece of work run once by the Timer.
     */
    public abstract static class Task implements Runnable {
        boolean scheduled;
        final Runnable post = new Runnable() {
            @Override
            public void run() {
                scheduled = false;
                Task.this.run();
            }
        };

        @Override
        public abstract void run();

        public void cancel() {
            if (scheduled) {
                handler().removeCallbacks(post);
                scheduled = false;
            }
        }

    }
}
