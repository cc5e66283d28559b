/*
 * Gson adapter for MultiValueModel: nulls pass through as JSON null, other values are written by
 * MultiValueModel.writeToJson and read by its JsonReader constructor.
 */
package com.tencent.qqlivekid.config.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class MultiValueTypeAdapter extends TypeAdapter<MultiValueModel> {
    @Override
    public void write(JsonWriter out, MultiValueModel value) throws IOException {
        // Write errors are printed and swallowed, so serialization goes on with whatever was
        // already written.
        try {
            if (value == null) {
                out.nullValue();
            } else {
                value.writeToJson(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MultiValueModel read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return new MultiValueModel(in);
    }
}
