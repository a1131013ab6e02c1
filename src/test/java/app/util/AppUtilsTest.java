/*
 * Covers several AppUtils helpers under Robolectric: trace sections seen through ShadowTrace and
 * gated by DeviceInfo.sdkInt, byte concatenation with a size limit, and xor over arrays, offset
 * ranges and ByteBuffers with bounds checks. It also covers argument checks with exact messages
 * and storing and reading a typed value under the key "value" in a Bundle. The earlier tests show
 * normal results and the later ones rejected inputs. Failures are checked through expect, which
 * compares the thrown class and message exactly.
 */
package app.util;

import static org.junit.Assert.*;

import android.os.Bundle;

import app.tasks.DeviceInfo;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * The message shared by every bounds failure of the offset and buffer xor methods.
     */
    private static final String BOUNDS =
            "That combination of buffers, offsets and length to xor result in out-of-bond accesses.";
    private static final Class<?> IAE = IllegalArgumentException.class;
    private static final Class<?> NPE = NullPointerException.class;

    @Test
    public void tracesSections() {
        AppUtils.beginTrace("load");
        assertEquals("load", ShadowTrace.getCurrentSections().peek());
        AppUtils.endTrace();
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        // After endTrace, the section has moved from the current stack to the finished list.
        assertTrue(ShadowTrace.getPreviousSections().contains("load"));
    }

    @Test
    public void concatenatesInArgumentOrder() throws Exception {
        byte[] out = AppUtils.concatBytes(new byte[] {1, 2, 3}, new byte[] {4, 5, 6, 7, 8});
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, out);
        // Called with no arguments, it gives an empty array rather than an error.
        assertEquals(0, AppUtils.concatBytes().length);
    }

    @Test
    public void xorsArraysAndBuffers() {
        assertArrayEquals(new byte[] {3, 0}, AppUtils.xorBytes(new byte[] {1, 5}, new byte[] {2, 5}));
        // Xors one byte, taken at offset 1 of the first array and offset 0 of the second: 3 ^ 5 =
        // 6.
        assertArrayEquals(new byte[] {6},
                AppUtils.xorBytesWithOffsets(new byte[] {0, 3}, 1, new byte[] {5, 0, 0}, 0, 1));
        ByteBuffer out = ByteBuffer.allocate(2);
        ByteBuffer a = ByteBuffer.wrap(new byte[] {1, 2});
        ByteBuffer b = ByteBuffer.wrap(new byte[] {3, 2});
        // Writes 1 ^ 3 = 2 and 2 ^ 2 = 0 into out.
        AppUtils.xorBuffers(out, a, b, 2);
        assertArrayEquals(new byte[] {2, 0}, out.array());
        // Both input buffers advance by the number of bytes xored.
        assertEquals(2, a.position());
        assertEquals(2, b.position());
    }

    @Test
    public void checksPassValues() {
        // The check returns the value itself, so it can be used inline. Zero passes.
        assertEquals(4, AppUtils.checkNonNegative(4, "size"));
        assertEquals(0, AppUtils.checkNonNegative(0, "size"));
        AppUtils.checkEntryNotNull("k", "v");
    }

    @Test
    public void putsAndReadsTypedValues() {
        Bundle bundle = new Bundle();
        AppUtils.putValueInBundle(bundle, 2.5);
        // Each put overwrites "value", and the read returns it as the requested class.
        assertEquals(Double.valueOf(2.5), AppUtils.getTypedValue(bundle, "value", Double.class, 0.0));
        AppUtils.putValueInBundle(bundle, 9L);
        assertEquals(Long.valueOf(9), AppUtils.getTypedValue(bundle, "value", Long.class, 0L));
        AppUtils.putValueInBundle(bundle, 5);
        // An int read as String gives "5", whereas a Long read as String throws in
        // bundleDefaultsSubclassesAndWrongType.
        assertEquals("5", AppUtils.getTypedValue(bundle, "value", String.class, null));
    }

    @Test
    public void noTracingBeforeApi18() {
        int sdk = DeviceInfo.sdkInt;
        // Lowers the reported SDK level to 17 for this test. The finally block restores it so
        // later tests see the real value.
        DeviceInfo.sdkInt = 17;
        try {
            AppUtils.beginTrace("old");
            AppUtils.endTrace();
            assertTrue(ShadowTrace.getCurrentSections().isEmpty());
            assertFalse(ShadowTrace.getPreviousSections().contains("old"));
        } finally {
            DeviceInfo.sdkInt = sdk;
        }
    }

    @Test
    public void concatRefusesTotalBeyondIntRange() {
        // 128 references to one 16 MiB array add up to 2^31 bytes.
        byte[][] parts = new byte[128][];
        // One shared array keeps memory at 16 MiB. 2^31 is one more than Integer.MAX_VALUE, so the
        // total can't be an array length.
        Arrays.fill(parts, new byte[1 << 24]);
        try {
            AppUtils.concatBytes(parts);
            fail();
        } catch (GeneralSecurityException e) {
            assertEquals("exceeded size limit", e.getMessage());
        }
    }

    @Test
    public void xorRefusesOutOfBounds() {
        expect(IAE, "The lengths of x and y should match.",
                () -> AppUtils.xorBytes(new byte[2], new byte[3]));
        byte[] ten = new byte[10];
        // Offset 4 plus length 6 reaches exactly 10, the last range that fits.
        assertEquals(6, AppUtils.xorBytesWithOffsets(ten, 4, ten, 4, 6).length);
        // 5 + 6 = 11 overruns the first array. The next line overruns the second array the same
        // way.
        expect(IAE, BOUNDS, () -> AppUtils.xorBytesWithOffsets(ten, 5, ten, 0, 6));
        expect(IAE, BOUNDS, () -> AppUtils.xorBytesWithOffsets(ten, 0, ten, 5, 6));
        ByteBuffer out = ByteBuffer.allocate(1);
        ByteBuffer two = ByteBuffer.allocate(2);
        // out holds 1 byte but 2 are asked for. A negative count is rejected as well.
        expect(IAE, BOUNDS, () -> AppUtils.xorBuffers(out, two, two, 2));
        expect(IAE, BOUNDS, () -> AppUtils.xorBuffers(out, two, two, -1));
        // Failed calls leave every buffer position where it was, so the bounds are checked before
        // any byte is read or written.
        assertEquals(0, out.position());
        assertEquals(0, two.position());
    }

    @Test
    public void checksRefuseNegativeAndNullKeyBeforeNullValue() {
        expect(IAE, "size cannot be negative but was: -1", () -> AppUtils.checkNonNegative(-1, "size"));
        // With both null, the key is the one reported.
        expect(NPE, "null key in entry: null=null", () -> AppUtils.checkEntryNotNull(null, null));
        expect(NPE, "null key in entry: null=v", () -> AppUtils.checkEntryNotNull(null, "v"));
        expect(NPE, "null value in entry: k=null", () -> AppUtils.checkEntryNotNull("k", null));
    }

    @Test
    public void bundleDefaultsSubclassesAndWrongType() {
        Bundle bundle = new Bundle();
        assertEquals("d", AppUtils.getTypedValue(bundle, "value", String.class, "d"));
        AppUtils.putValueInBundle(bundle, 9L);
        // A Number request accepts a stored Long, so a subclass of the requested class passes.
        assertEquals(9L, AppUtils.getTypedValue(bundle, "value", Number.class, null));
        expect(IllegalStateException.class, "Invalid conditional user property field type. 'value' "
                + "expected [java.lang.String] but was [java.lang.Long]",
                () -> AppUtils.getTypedValue(bundle, "value", String.class, null));
        // A null value throws NullPointerException. The message is not checked.
        expect(NPE, null, () -> AppUtils.putValueInBundle(bundle, null));
    }

    /** Asserts that the call throws exactly this type, with this message unless it is null. */
    private static void expect(Class<?> type, String message, Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            assertEquals(type, e.getClass());
            if (message != null) {
                assertEquals(message, e.getMessage());
            }
            return;
        }
        // Reached only when the call returned normally.
        fail();
    }
}
