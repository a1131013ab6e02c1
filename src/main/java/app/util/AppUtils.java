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
     * Section tracing exists only from API 18. Below that, this and endTrace do nothing, so every
     * beginTrace must still be matched by an endTrace.
     */
    public static void beginTrace(String s)
    {
        if (DeviceInfo.sdkInt >= 18)
        {
            Trace.beginSection(s);
        }
    }

    public static byte[] concatBytes(byte[]... abyte0)
        throws GeneralSecurityException
    {
        // The first pass sums the lengths before allocating, so nothing is copied if the total
        // would overflow. With no arrays the result is empty; a null element throws
        // NullPointerException.
        int j = abyte0.length;
        int k = 0;
        for (int i = 0; i < j;)
        {
            int l = k + abyte0[i].length;
            // a sum that wrapped around means the total exceeds the int range
            if (l < k)
            {
                throw new GeneralSecurityException("exceeded size limit");
            }
            i++;
            k = l;
        }

        byte abyte1[] = new byte[k];
        int offset = 0;
        // Arrays are laid out in argument order. For example, lengths 3 and 5 give an 8-byte
        // result, with the second array starting at offset 3.
        for (int i = 0; i < j; i++)
        {
            byte abyte2[] = abyte0[i];
            k = abyte2.length;
            System.arraycopy(abyte2, 0, abyte1, offset, k);
            offset += k;
        }

        return abyte1;
    }

    /**
     * Returns the value so the check can be used inline.
     */
    public static int checkNonNegative(int i, String s)
    {
        if (i < 0)
        {
            throw new IllegalArgumentException((new StringBuilder(s.length() + 40)).append(s).append(" cannot be negative but was: ").append(i).toString());
        } else
        {
            return i;
        }
    }

    public static void checkEntryNotNull(Object obj, Object obj1)
    {
        // The key is checked first, so a null key is reported even when the value is also null.
        if (obj == null)
        {
            throw new NullPointerException((new StringBuilder("null key in entry: null=")).append(obj1).toString());
        }
        if (obj1 == null)
        {
            String s = obj.toString();
            throw new NullPointerException((new StringBuilder(s.length() + 26)).append("null value in entry: ").append(s).append("=null").toString());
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

    public static final void xorBuffers(ByteBuffer bytebuffer, ByteBuffer bytebuffer1, ByteBuffer bytebuffer2, int i)
    {
        // All lengths are checked before the loop, so nothing is written unless all i bytes fit.
        // Each buffer's position then advances by i.
        if (i < 0 || bytebuffer1.remaining() < i || bytebuffer2.remaining() < i || bytebuffer.remaining() < i)
        {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int j = 0; j < i; j++)
        {
            bytebuffer.put((byte)(bytebuffer1.get() ^ bytebuffer2.get()));
        }
    }

    /**
     * Returns a new array; the inputs are not changed.
     */
    public static final byte[] xorBytes(byte abyte0[], byte abyte1[])
    {
        int i = abyte0.length;
        if (i != abyte1.length)
        {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        } else
        {
            return xorBytesWithOffsets(abyte0, 0, abyte1, 0, i);
        }
    }

    public static final byte[] xorBytesWithOffsets(byte abyte0[], int i, byte abyte1[], int j, int k)
    {
        // Subtracting k from the length, instead of adding it to the offset, keeps the check from
        // overflowing. For example, 10-byte arrays with k 6 accept offsets up to 4.
        if (abyte0.length - k < i || abyte1.length - k < j)
        {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte abyte2[] = new byte[k];
        for (int l = 0; l < k; l++)
        {
            abyte2[l] = (byte)(abyte0[l + i] ^ abyte1[l + j]);
        }

        return abyte2;
    }

    /**
     * Stored under the key "value". Double and Long keep their type; everything else, Integer
     * included, becomes its toString text, and null throws NullPointerException.
     */
    public static void putValueInBundle(Bundle bundle, Object obj)
    {
        if (obj instanceof Double)
        {
            bundle.putDouble("value", ((Double)obj).doubleValue());
            return;
        }
        if (obj instanceof Long)
        {
            bundle.putLong("value", ((Long)obj).longValue());
            return;
        } else
        {
            bundle.putString("value", obj.toString());
            return;
        }
    }

    /**
     * A missing key yields the default. Subclasses of the expected class are accepted; any other
     * type throws IllegalStateException naming the key.
     */
    public static <T> T getTypedValue(Bundle bundle, String s, Class<T> class2, T obj)
    {
        Object obj1 = bundle.get(s);
        if (obj1 == null)
        {
            return obj;
        }
        if (class2.isAssignableFrom(obj1.getClass()))
        {
            return (T) obj1;
        } else
        {
            throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", new Object[] {
                s, class2.getCanonicalName(), obj1.getClass().getCanonicalName()
            }));
        }
    }
}
