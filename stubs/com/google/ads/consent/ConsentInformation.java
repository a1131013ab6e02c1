// Stand-in for the consent SDK's ConsentInformation (stubs/): one instance per app; whether the user is in the EEA
// or unknown is a setting (default false), and the consent status is stored.
package com.google.ads.consent;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class ConsentInformation {

    private static final Map<Context, ConsentInformation> instances = new WeakHashMap<>();

    private boolean inEeaOrUnknown = false;
    private ConsentStatus status = ConsentStatus.UNKNOWN;

    /** The app's instance. */
    public static synchronized ConsentInformation getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ConsentInformation info = instances.get(app);
        if (info == null) {
            info = new ConsentInformation();
            instances.put(app, info);
        }
        return info;
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return inEeaOrUnknown;
    }

    /** Sets whether the user counts as in the EEA or unknown. */
    public void setRequestLocationInEeaOrUnknown(boolean inEea) {
        this.inEeaOrUnknown = inEea;
    }

    /** Sets the consent status; the source (e.g. "programmatic") is not kept. */
    public void setConsentStatus(ConsentStatus status, String source) {
        this.status = status;
    }

    public ConsentStatus getConsentStatus() {
        return status;
    }
}
