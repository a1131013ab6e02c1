// Stand-in for libGDX's Application (stubs/): the running app as the game sees it.
package com.badlogic.gdx;

/**
 * The running application. The obfuscated forms a(), b() and g(..) used by some screens are
 * one-line delegates to getType(), exit() and log(..).
 */
public interface Application {

    /** 1 = Android, 6 = iOS (enum ordinal + 1). */
    int getType();

    ApplicationListener getApplicationListener();

    Preferences getPreferences(String name);

    void log(String tag, String message);

    void exit();

    /** Obfuscated form of getType(). */
    default int a() {
        return getType();
    }

    /** Obfuscated form of exit(). */
    default void b() {
        exit();
    }

    /** Obfuscated form of log(String, String). */
    default void g(String tag, String message) {
        log(tag, message);
    }
}
