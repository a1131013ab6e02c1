// Stand-in for Google Play Billing's BillingResult (stubs/), obfuscated name m1.e_2: a response code.
package m1;

public class e_2 {
    /** Response code: 0 OK, 1 user cancelled, negative for client errors. */
    public int a;
}
