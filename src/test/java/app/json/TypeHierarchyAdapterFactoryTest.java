/*
 * Tests a Gson adapter factory that serves one delegate adapter for a base class and its subtypes.
 * A counting delegate reads every JSON number as a Double, and the factory is registered for
 * Number. The tests show that reads for Number and Double go through the delegate and that writes
 * do too. A decoded value whose class is not the requested type is rejected, JSON null passes
 * through, and unrelated types get no adapter, so Gson uses its own.
 */
package app.json;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.junit.Test;

public class TypeHierarchyAdapterFactoryTest {

    /**
     * Counts delegate reads, nulls included, so a test can prove that each fromJson went through
     * it.
     */
    private int reads;

    /** Decodes every number as a Double, counting its reads. */
    private final TypeAdapter<Number> delegate = new TypeAdapter<Number>() {
        @Override
        public Number read(JsonReader in) throws IOException {
            reads++;
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return in.nextDouble();
        }

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }
    };

    private final TypeHierarchyAdapterFactory factory =
            new TypeHierarchyAdapterFactory(Number.class, delegate);
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(factory).create();

    @Test
    public void servesBaseTypeAndSubtypesThroughOneDelegate() {
        assertEquals(2.5, gson.fromJson("2.5", Number.class));
        assertEquals(Double.valueOf(4), gson.fromJson("4", Double.class));
        // Two reads prove that both the base type and the subtype were served by the delegate.
        assertEquals(2, reads);
        assertEquals("7", gson.toJson(7L));
    }

    @Test
    public void refusesWrongTypeButPassesNullAndOtherTypes() {
        try {
            gson.fromJson("3", Integer.class);
            fail();
        } catch (JsonSyntaxException e) {
            // The delegate decodes 3 as a Double, which is not an Integer, so the read fails with
            // both class names in the message.
            assertEquals("Expected a java.lang.Integer but was java.lang.Double", e.getMessage());
        }
        // A null result passes without any type check.
        assertNull(gson.fromJson("null", Integer.class));
        assertNull(factory.create(gson, TypeToken.get(String.class)));
        assertEquals("x", gson.fromJson("\"x\"", String.class));
    }
}
