package app.tasks;

import android.os.Build;

/**
 * Facts about the device the app runs on, read once when the class loads.
 */
public final class DeviceInfo {

    /**
     * The platform's API level (Build.VERSION.SDK_INT); AppUtils traces sections only from 18.
     */
    public static int sdkInt = Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
