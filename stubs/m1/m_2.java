// Stand-in for Google Play Billing's static results table (stubs/), obfuscated name m1.m_2: the results MenuScreen's
// purchase listener hands to the client.
package m1;

public class m_2 {
    /** FEATURE_NOT_SUPPORTED: extra params, offer token, subscriptions, multi-item. */
    public static final e_2 g = of(-2), h = of(-2), n = of(-2), o = of(-2);
    /** OK. */
    public static final e_2 k = of(0);
    /** SERVICE_DISCONNECTED. */
    public static final e_2 l = of(-1);
    /** SERVICE_TIMEOUT. */
    public static final e_2 m = of(-3);

    private static e_2 of(int code) {
        e_2 result = new e_2();
        result.a = code;
        return result;
    }
}
