// Stand-in for libGDX's Actions (stubs/): static factories of the actions the game uses.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

import java.util.Collections;

public class Actions {
    /**
     * A new action of the class (it needs a public no-argument constructor).
     */
    public static <T extends Action> T action(Class<T> type) {
        try {
            // Every call creates a new action here, while libGDX takes one from a pool of its
            // class.
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create action " + type.getName(), e);
        }
    }

    public static MoveToAction moveTo(float x, float y) {
        return moveTo(x, y, 0, null);
    }

    public static MoveToAction moveTo(float x, float y, float duration) {
        return moveTo(x, y, duration, null);
    }

    public static MoveToAction moveTo(float x, float y, float duration, Interpolation interpolation) {
        MoveToAction action = action(MoveToAction.class);
        action.setPosition(x, y);
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
    }

    public static RotateByAction rotateBy(float rotationAmount) {
        RotateByAction action = action(RotateByAction.class);
        action.setAmount(rotationAmount);
        return action;
    }

    public static AlphaAction alpha(float a) {
        return alpha(a, 0);
    }

    public static AlphaAction alpha(float a, float duration) {
        AlphaAction action = action(AlphaAction.class);
        action.setAlpha(a);
        action.setDuration(duration);
        return action;
    }

    public static AlphaAction fadeIn(float duration) {
        return alpha(1, duration);
    }

    public static AlphaAction fadeOut(float duration) {
        return alpha(0, duration);
    }

    public static DelayAction delay(float duration) {
        return new DelayAction(duration);
    }

    public static SequenceAction sequence(Action... actions) {
        SequenceAction action = action(SequenceAction.class);
        Collections.addAll(action.actions, actions);
        return action;
    }

    public static RepeatAction forever(Action repeatedAction) {
        return new RepeatAction(repeatedAction);
    }
}
