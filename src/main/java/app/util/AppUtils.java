/*
 * Static helpers with no shared state: Android trace sections guarded by SDK level, byte
 * concatenation and XOR over arrays or ByteBuffers, argument sign and null checks that throw with
 * a built message, and typed values put into or read from a Bundle. xorBytes delegates to
 * xorBytesWithOffsets. putValueInBundle writes under the key "value", which getTypedValue can then
 * be asked for.
 */
package app.util;

import android.os.Bundle;
import android.os.Trace;

import app.tasks.DeviceInfo;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class AppUtils
{

    public AppUtils()
    {
    }

    /**
     * Trace sections nest, so each beginTrace needs a matching endTrace on the same thread. Both
     * skip the call below SDK 18, where android.os.Trace is absent.
     */
    public static void beginTrace(String sectionName)
    {
        if (DeviceInfo.sdkInt >= 18)
        {
            Trace.beginSection(sectionName);
        }
    }

    /**
     * Works in two passes. The first sums the lengths and throws before allocating if the total
     * passes the int range; the second copies each array at the running offset. Arrays of 3 and 5
     * bytes give an 8-byte result with the second starting at index 3, and no arguments give an
     * empty array.
     */
    public static byte[] concatBytes(byte[]... arrays)
        throws GeneralSecurityException
    {
        int count = arrays.length;
        int size = 0;
        for (int i = 0; i < count;)
        {
            int newSize = size + arrays[i].length;
            // a sum that wrapped around means the total exceeds the int range
            if (newSize < size)
            {
                throw new GeneralSecurityException("exceeded size limit");
            }
            i++;
            size = newSize;
        }

        byte result[] = new byte[size];
        int offset = 0;
        for (int i = 0; i < count; i++)
        {
            byte array[] = arrays[i];
            size = array.length;
            System.arraycopy(array, 0, result, offset, size);
            offset += size;
        }

        return result;
    }

    /**
     * Returns the value unchanged so the check can wrap an expression; 0 passes and -1 throws.
     */
    public static int checkNonNegative(int value, String name)
    {
        if (value < 0)
        {
            throw new IllegalArgumentException((new StringBuilder(name.length() + 40)).append(name).append(" cannot be negative but was: ").append(value).toString());
        } else
        {
            return value;
        }
    }

    /**
     * The key is checked first, so an entry with both parts null reports the null key. Each
     * message embeds the other part's text.
     */
    public static void checkEntryNotNull(Object key, Object value)
    {
        if (key == null)
        {
            throw new NullPointerException((new StringBuilder("null key in entry: null=")).append(value).toString());
        }
        if (value == null)
        {
            String keyText = key.toString();
            throw new NullPointerException((new StringBuilder(keyText.length() + 26)).append("null value in entry: ").append(keyText).append("=null").toString());
        } else
        {
            return;
        }
    }

    public static void endTrace()
    {
        if (DeviceInfo.sdkInt >= 18)
        {
            Trace.endSection();
        }
    }

    public static final void xorBuffers(ByteBuffer output, ByteBuffer x, ByteBuffer y, int length)
    {
        // All lengths are checked before the loop, so nothing is written unless all length bytes fit.
        // Each buffer's position then advances by length.
        if (length < 0 || x.remaining() < length || y.remaining() < length || output.remaining() < length)
        {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i = 0; i < length; i++)
        {
            output.put((byte)(x.get() ^ y.get()));
        }
    }

    /**
     * Needs equal lengths and XORs from offset 0 in both arrays; {0x0F, 0x00} with {0xFF, 0x0F}
     * gives {0xF0, 0x0F}.
     */
    public static final byte[] xorBytes(byte x[], byte y[])
    {
        int length = x.length;
        if (length != y.length)
        {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        } else
        {
            return xorBytesWithOffsets(x, 0, y, 0, length);
        }
    }

    public static final byte[] xorBytesWithOffsets(byte x[], int xOffset, byte y[], int yOffset, int length)
    {
        // Subtracting length from the array length, instead of adding it to the offset, keeps the check from
        // overflowing. For example, 10-byte arrays with length 6 accept offsets up to 4.
        if (x.length - length < xOffset || y.length - length < yOffset)
        {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte result[] = new byte[length];
        for (int i = 0; i < length; i++)
        {
            result[i] = (byte)(x[i + xOffset] ^ y[i + yOffset]);
        }

        return result;
    }

    /**
     * Double and Long keep their type. Every other value, Integer or Boolean included, is stored
     * as its toString, so an Integer 5 is stored as the String "5". A null value throws
     * NullPointerException from toString.
     */
    public static void putValueInBundle(Bundle bundle, Object value)
    {
        if (value instanceof Double)
        {
            bundle.putDouble("value", ((Double)value).doubleValue());
            return;
        }
        if (value instanceof Long)
        {
            bundle.putLong("value", ((Long)value).longValue());
            return;
        } else
        {
            bundle.putString("value", value.toString());
            return;
        }
    }

    /**
     * A missing or null entry yields defaultValue, and a stored subclass of expectedClass is
     * accepted. A mismatch throws instead of falling back, so reading a value that
     * putValueInBundle stored as a String with Integer.class throws IllegalStateException.
     */
    public static <T> T getTypedValue(Bundle bundle, String key, Class<T> expectedClass, T defaultValue)
    {
        Object value = bundle.get(key);
        if (value == null)
        {
            return defaultValue;
        }
        if (expectedClass.isAssignableFrom(value.getClass()))
        {
            return (T) value;
        } else
        {
            throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", new Object[] {
                key, expectedClass.getCanonicalName(), value.getClass().getCanonicalName()
            }));
        }
    }
}
