// Stand-in for the consent SDK's ConsentStatus (stubs/).
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
