// Stand-in for libGDX's Application (stubs/): the running app as the game sees it.
package com.badlogic.gdx;

/**
 * The running application.
 */
public interface Application {

    /** 1 = Android, 6 = iOS (enum ordinal + 1). */
    int getType();

    ApplicationListener getApplicationListener();

    Preferences getPreferences(String name);

    void log(String tag, String message);

    void exit();
}
