package com.astradia.sudoku.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches the game in its Robolectric host and takes the steps given in the system
 * property "steps", separated by ';': "tap TEXT" (the label showing TEXT), "at X,Y" (stage coordinates), "back",
 * "wait SECONDS". At launch, after the splash and after each step it prints the current screen and the texts it shows.
 * Not a test: surefire runs it only when named with -Dtest=Play.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() {
        GameDriver driver = new GameDriver();
        System.out.println("launch: " + driver.describe());
        System.out.println("start: " + driver.passSplash().describe());
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            String arg = step.contains(" ") ? step.substring(step.indexOf(' ') + 1).trim() : "";
            if (step.startsWith("tap ")) {
                driver.tap(arg);
            } else if (step.startsWith("at ")) {
                String[] xy = arg.split(",");
                driver.tapAt(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            } else if (step.equals("back")) {
                driver.back();
            } else if (step.startsWith("wait ")) {
                driver.waitSeconds(Float.parseFloat(arg));
            } else {
                throw new IllegalArgumentException("unknown step: " + step);
            }
            System.out.println(step + ": " + driver.describe());
        }
    }
}
