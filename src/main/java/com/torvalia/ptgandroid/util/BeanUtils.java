/*
 * Turns JSON text into objects or lists, building a fresh Gson for each call. It also offers an
 * adapter factory that reads JSON null as an empty string for String values. The factory takes
 * effect only when registered on a Gson builder. For any type other than String it returns null,
 * so Gson falls back to its own adapters.
 */
package com.torvalia.ptgandroid.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON to bean conversion with Gson.
 */
public class BeanUtils {

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }

    /**
     * type must be the full generic list type, for example from a TypeToken, since a raw List
     * class gives Gson no element type.
     */
    public static <T> List<T> json2List(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Reads a JSON null into a String field as "" instead of null.
     */
    public static class NullStringEmptyTypeAdapterFactory<T> implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <E> TypeAdapter<E> create(Gson gson, TypeToken<E> type) {
            if (type.getRawType() != String.class) {
                return null;
            }
            return (TypeAdapter<E>) new StringNullAdapter();
        }
    }

    private static class StringNullAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            // nextString also accepts a number token and returns its text, so 12 in the JSON reads
            // as "12".
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            // Null is written back as JSON null; the empty-string substitution applies only when
            // reading.
            writer.value(value);
        }
    }
}
