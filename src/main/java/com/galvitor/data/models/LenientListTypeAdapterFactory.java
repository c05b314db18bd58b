/*
 * A Gson type adapter factory that wraps the adapter Gson would otherwise use for a list type. A
 * JSON string where an array is expected reads as an empty list. Arrays and null pass to the
 * wrapped adapter unchanged, writing is delegated as is, and any other token fails with
 * MalformedJsonException.
 */
package com.galvitor.data.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LenientListTypeAdapterFactory implements TypeAdapterFactory {

    private LenientListTypeAdapterFactory() {}

    @SuppressWarnings("unchecked")
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // The casts are unchecked, so this factory fits only types that are a List.
        TypeAdapter<?> typeAdapter = gson.getAdapter(typeToken);
        return (TypeAdapter<T>) new LenientListTypeAdapter((TypeAdapter<List<?>>) typeAdapter);
    }

    private static final class LenientListTypeAdapter extends TypeAdapter<List<?>> {

        private final TypeAdapter<List<?>> realListTypeAdapter;

        private LenientListTypeAdapter(TypeAdapter<List<?>> realListTypeAdapter) {
            this.realListTypeAdapter = realListTypeAdapter;
        }

        @Override public void write(JsonWriter out, List<?> value) throws IOException {
            realListTypeAdapter.write(out, value);
        }

        @Override public List<?> read(JsonReader in) throws IOException {
            switch (in.peek()) {
                case BEGIN_ARRAY:
                case NULL:
                    // Null is delegated too, so a JSON null gives whatever the wrapped adapter
                    // returns for it.
                    return realListTypeAdapter.read(in);

                // A string in place of an array, such as "items": "", is consumed so the reader
                // stays in step, and a new empty list is returned.
                case STRING:
                    // Skip the string value.
                    in.skipValue();
                    // Replace with an empty list.
                    return new ArrayList<>();

                case END_ARRAY:
                case BEGIN_OBJECT:
                case END_OBJECT:
                case NAME:
                case NUMBER:
                case BOOLEAN:
                case END_DOCUMENT:
                    // A number, a boolean, an object or any structural token where a list should
                    // start is rejected rather than read as empty.
                    throw new MalformedJsonException("Cannot parse " + in);

                default:
                    // Reached only by a token kind that none of the cases above covers.
                    throw new AssertionError();
            }
        }
    }

}
