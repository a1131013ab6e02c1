/*
 * Queues a move to a point after a delay, so callers can stagger entrances, each row sliding with
 * its own wait, easing and duration.
 */
package screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;

public final class ActorMover {
    public static void moveActor(float x, float y, float duration, Interpolation easing, DelayAction delay, Group actor) {
       actor.addAction(Actions.sequence(delay, Actions.moveTo(x, y, duration, easing)));
    }
}
