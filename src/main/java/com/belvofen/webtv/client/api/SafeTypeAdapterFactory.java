/*
 * Wraps every Gson adapter except the JSON tree ones. When reading, the wrapper first buffers the
 * value as a tree and then converts it, and a failed conversion yields null for that value only.
 * When writing, it passes straight to the wrapped adapter.
 */
package com.belvofen.webtv.client.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Makes reading tolerant: a value that does not fit its field's type (a string where an object is
 * expected, a bad date...) is read as null instead of failing the whole answer.
 */
public class SafeTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null lets Gson use its next factory for JsonElement types.
        if (JsonElement.class.isAssignableFrom(type.getRawType())) return null;
        // getDelegateAdapter skips this factory, so the wrapper never wraps itself.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                // The whole value is consumed here, even if conversion later fails, so the reader
                // stays at the next value. Malformed JSON still throws, because this read is
                // outside the try.
                JsonElement element = TypeAdapters.JSON_ELEMENT.read(in);
                try {
                    return delegate.fromJsonTree(element);
                } catch (RuntimeException e) {
                    // For example, "abc" read for an int field throws JsonSyntaxException and
                    // becomes null.
                    return null;
                }
            }
        };
    }
}
