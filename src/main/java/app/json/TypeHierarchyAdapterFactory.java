/*
 * Gson factory that serves one delegate adapter for a base class and all its subtypes. create
 * returns null for any requested type not assignable to baseType, which tells Gson to try its
 * other factories. Otherwise it wraps the delegate: writes pass straight through, and reads are
 * checked against the requested raw type. The constructor fixes both fields, and every adapter the
 * factory creates shares them.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TypeHierarchyAdapterFactory implements TypeAdapterFactory
{

    public final Class baseType;
    public final TypeAdapter delegate;

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken)
    {
        final Class<? super T> rawType;
        rawType = typeToken.getRawType();
        if (!baseType.isAssignableFrom(rawType))
        {
            return null;
        } else
        {
            return (TypeAdapter<T>) new TypeAdapter<Object>() {

                @Override
                public Object read(JsonReader in)
                    throws IOException
                {
                    Object value;
                    value = delegate.read(in);
                    // Null is returned as it is. A non-null value must be an instance of the
                    // requested type, not just of baseType. For example, with baseType Number and
                    // Integer requested, a delegate that yields a Long makes this throw
                    // JsonSyntaxException "Expected a java.lang.Integer but was java.lang.Long".
                    if (value != null && !rawType.isInstance(value))
                    {
                        throw new JsonSyntaxException((new StringBuilder()).append("Expected a ").append(rawType.getName()).append(" but was ").append(value.getClass().getName()).toString());
                    } else
                    {
                        return value;
                    }
                }

                @Override
                public void write(JsonWriter out, Object value)
                    throws IOException
                {
                    delegate.write(out, value);
                }

            };
        }
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("Factory[typeHierarchy=")).append(baseType.getName()).append(",").append("adapter=").append(delegate).append("]").toString();
    }

    public TypeHierarchyAdapterFactory(Class baseType, TypeAdapter delegate)
    {
        this.baseType = baseType;
        this.delegate = delegate;
    }

}
