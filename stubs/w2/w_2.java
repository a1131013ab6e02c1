// Stand-in for the renamed Timer (stubs/): b = schedule, and a_2 = Timer.Task.
package w2;

import com.badlogic.gdx.utils.Timer;

public class w_2 extends Timer {
    /** schedule */
    public static Timer.Task b(a_2 task, float delaySeconds) { return Timer.schedule(task, delaySeconds); }

    /**
     * Stand-in for the renamed Timer.Task: run() is the work.
     */
    public abstract static class a_2 extends Timer.Task {
    }
}
