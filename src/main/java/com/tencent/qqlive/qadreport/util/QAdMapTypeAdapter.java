/*
 * A Gson TypeAdapter, installed through FACTORY, for every Map type. Reading walks the JSON tokens
 * itself and recurses into nested values, building LinkedHashMaps, ArrayLists, Strings, Booleans,
 * nulls and numbers. Whole numbers become Long where they fit and anything else becomes Double.
 * Writing is handed to the adapter Gson would have used without this factory.
 */
package com.tencent.qqlive.qadreport.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads json objects into maps keeping whole numbers as Long (Gson would make every number a
 * Double), with nested objects and arrays as maps and lists. Writing is Gson's.
 */
public class QAdMapTypeAdapter extends TypeAdapter<Object> {
    /**
     * Returning null for non-Map types lets Gson fall through to its other factories.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (Map.class.isAssignableFrom(type.getRawType())) {
                // getDelegateAdapter skips this factory, so the delegate is Gson's own Map adapter
                // rather than this one again.
                return (TypeAdapter<T>) new QAdMapTypeAdapter(gson.getDelegateAdapter(this, type));
            }
            return null;
        }
    };

    private final TypeAdapter delegate;

    private QAdMapTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                // Keeps the JSON key order; with a duplicate key the later value wins.
                Map<String, Object> map = new LinkedHashMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                // Reads the number's text so that the choice of type can be made from it.
                String number = in.nextString();
                // For example, "3" gives Long 3; "3.0" and "1e3" give Doubles 3.0 and 1000.0.
                if (number.contains(".") || number.contains("e") || number.contains("E")) {
                    return Double.parseDouble(number);
                }
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    // Whole numbers beyond long's range, such as "99999999999999999999", fall back
                    // to Double (1.0E20).
                    return Double.parseDouble(number);
                }
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                // Reached for NAME, END_ tokens and END_DOCUMENT, which a well-formed value never
                // starts with.
                throw new IllegalStateException("unexpected json token " + token);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        delegate.write(out, value);
    }
}
