package screens;

public final class ActorMover {
    /**
     * MainMenuScreen builds this same chain inline for feedbackRow instead.
     */
    public static void moveActor(float x, float y, float duration, p2.c_2 easing, t2.b_2 tween, s2.e_2 actor) {
       actor.k(b0.h_2.q(tween, b0.h_2.o(x, y, duration, easing)));
    }
}
