/*
 * Holds one parsed condition in one of two forms: a JSON object becomes andEntity, key to allowed
 * values, and a JSON array of objects becomes orEntity, a list of such maps. IfEntityTypeAdapter
 * picks the form from the first token. writeToJson writes the same shape back, preferring
 * andEntity when both are set. getKes feeds the dynamic keys of IfBaseEntity, and
 * registerXqeDataListener attaches a change callback to the XQE fields the keys name.
 */
package com.tencent.qqlivekid.config.model;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.config.model.xqe.Observable;
import com.tencent.qqlivekid.config.utils.ConfigUtil;
import com.tencent.qqlivekid.utils.Utils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IfEntity implements Serializable {
    private static final long serialVersionUID = 398073580030053410L;
    /**
     * Set when the condition was a JSON object, e.g. {"#kid.age": ...} gives one entry.
     */
    private HashMap<String, MultiValueModel> andEntity;
    /**
     * Set when the condition was a JSON array, e.g. [{"a": ...},{"b": ...}] gives two maps.
     */
    private ArrayList<HashMap<String, MultiValueModel>> orEntity;

    /**
     * Writes andEntity as one object if it is non-null, otherwise orEntity as an array of objects,
     * skipping null maps. Nothing is written when neither is set, and IOException is caught here.
     */
    private void writeToJson(JsonWriter jsonWriter) {
        try {
            if (andEntity != null) {
                jsonWriter.beginObject();
                for (Map.Entry<String, MultiValueModel> entry : andEntity.entrySet()) {
                    jsonWriter.name(entry.getKey());
                    entry.getValue().writeToJson(jsonWriter);
                }
                jsonWriter.endObject();
            } else {
                if (!Utils.isEmpty(orEntity)) {
                    jsonWriter.beginArray();
                    for (HashMap<String, MultiValueModel> item : orEntity) {
                        if (item == null) {
                            continue;
                        }
                        jsonWriter.beginObject();
                        for (Map.Entry<String, MultiValueModel> entry : item.entrySet()) {
                            jsonWriter.name(entry.getKey());
                            entry.getValue().writeToJson(jsonWriter);
                        }
                        jsonWriter.endObject();
                    }
                    jsonWriter.endArray();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public HashMap<String, MultiValueModel> getAndEntity() {
        return andEntity;
    }

    /**
     * Passes each non-empty key through ConfigUtil.replaceForDynamic. A non-null andEntity, even
     * an empty one, means orEntity is not read. Any exception is caught and the keys gathered so
     * far are returned.
     */
    public Collection<? extends String> getKes() {
        HashSet<String> keys = new HashSet<>();
        try {
            if (andEntity != null) {
                Set<Map.Entry<String, MultiValueModel>> sets = andEntity.entrySet();
                String key;
                for (Map.Entry<String, MultiValueModel> item : sets) {
                    key = item.getKey();
                    if (!TextUtils.isEmpty(key)) {
                        keys.add(ConfigUtil.replaceForDynamic(key));
                    }
                }
            } else {
                if (!Utils.isEmpty(orEntity)) {
                    for (HashMap<String, MultiValueModel> item : orEntity) {
                        if (item == null) {
                            continue;
                        }
                        String key;
                        Set<Map.Entry<String, MultiValueModel>> sets = item.entrySet();
                        for (Map.Entry<String, MultiValueModel> entryItem : sets) {
                            key = entryItem.getKey();
                            if (!TextUtils.isEmpty(key)) {
                                keys.add(ConfigUtil.replaceForDynamic(key));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keys;
    }

    public ArrayList<HashMap<String, MultiValueModel>> getOrEntity() {
        return orEntity;
    }

    public boolean isEmpty() {
        // True only when Utils.isEmpty holds for both forms.
        return Utils.isEmpty(orEntity) && Utils.isEmpty(andEntity);
    }

    public boolean isOr() {
        return !Utils.isEmpty(orEntity);
    }

    /**
     * Registers the callback on the XQE data field named by the last dot-separated part of each condition key.
     */
    public void registerXqeDataListener(Observable.OnPropertyChangedCallback callback) {
        // Unlike writeToJson and getKes, both forms are registered when both are present; a key
        // without a dot registers the whole key.
        if (!Utils.isEmpty(getAndEntity())) {
            for (String key : getAndEntity().keySet()) {
                String[] parts = key.split("\\.");
                XQEDataManager.xqeData().registerListener(callback, parts[parts.length - 1]);
            }
        }
        if (!Utils.isEmpty(getOrEntity())) {
            for (HashMap<String, MultiValueModel> item : getOrEntity()) {
                if (item == null) {
                    continue;
                }
                for (String key : item.keySet()) {
                    String[] parts = key.split("\\.");
                    XQEDataManager.xqeData().registerListener(callback, parts[parts.length - 1]);
                }
            }
        }
    }

    public void setAndEntity(HashMap<String, MultiValueModel> andEntity) {
        this.andEntity = andEntity;
    }

    public void setOrEntity(ArrayList<HashMap<String, MultiValueModel>> orEntity) {
        this.orEntity = orEntity;
    }

    public static class IfEntityTypeAdapter extends TypeAdapter<IfEntity> {
        @Override
        public IfEntity read(JsonReader in) throws IOException {
            // Peek without consuming, so the token type can choose between the null, array and
            // object forms.
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            if (token == JsonToken.BEGIN_ARRAY) {
                IfEntity ifEntity = new IfEntity();
                in.beginArray();
                // The instance is always new, so this branch creates the list; the clear branch
                // never runs here.
                if (ifEntity.orEntity == null) {
                    ifEntity.orEntity = new ArrayList<>();
                } else {
                    ifEntity.orEntity.clear();
                }
                while (in.hasNext()) {
                    // Each array element must be an object; any other token makes beginObject
                    // throw.
                    in.beginObject();
                    HashMap<String, MultiValueModel> item = new HashMap<>();
                    while (in.hasNext()) {
                        // MultiValueModel consumes the value token; a repeated name inside one
                        // object replaces the earlier value.
                        item.put(in.nextName(), new MultiValueModel(in));
                    }
                    ifEntity.orEntity.add(item);
                    in.endObject();
                }
                in.endArray();
                return ifEntity;
            }

            // Any token other than null or array is treated as an object; a bare string or number
            // makes beginObject throw.
            IfEntity ifEntity = new IfEntity();
            in.beginObject();
            if (ifEntity.andEntity == null) {
                ifEntity.andEntity = new HashMap<>();
            }
            String name;
            MultiValueModel value;
            while (in.hasNext()) {
                name = in.nextName();
                value = new MultiValueModel(in);
                ifEntity.andEntity.put(name, value);
            }
            in.endObject();
            return ifEntity;
        }

        @Override
        public void write(JsonWriter out, IfEntity value) throws IOException {
            // A null condition becomes JSON null; any exception from writeToJson is caught and
            // printed.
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
    }
}
