// Stand-in for Google Play Billing's log helper (stubs/), obfuscated name m4.a_2: log lines and reading the response
// code and debug message out of a store Bundle.
package m4;

import android.os.Bundle;
import android.util.Log;

public class a_2 {

    /** Warning log. */
    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** Verbose log. */
    public static void e(String tag, String msg) {
        Log.v(tag, msg);
    }

    /** RESPONSE_CODE of the bundle: 0 when absent, 6 (ERROR) when there is no bundle or the value is not an int. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        f(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** DEBUG_MESSAGE of the bundle, or "". */
    public static String d(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        String message = bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }
}
