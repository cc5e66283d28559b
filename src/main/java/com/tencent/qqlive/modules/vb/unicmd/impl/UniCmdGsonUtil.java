/*
 * Parses a JSON string into nested plain Java values, using Gson with a custom deserializer
 * registered for Map<String, Object>. Objects become maps, arrays become lists, and booleans and
 * strings stay as they are. Whole numbers come back as Long instead of Gson's usual Double.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class UniCmdGsonUtil {

    /**
     * Gson returns null for some inputs, such as a null string, so the result can be null. Any
     * parse or conversion failure is rethrown as a plain Exception whose cause is the original
     * exception.
     */
    @Nullable
    public static Map<String, Object> getJson2Map(String actionParasJSON) throws Exception{
        Map<String, Object> paraMap;
        try{
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Registering the adapter for this exact map type makes Gson pass the whole parsed
            // tree to read(). This bypasses Gson's default mapping, which turns every number into
            // a Double.
            gsonBuilder.registerTypeAdapter(type, new MapDeserializerDoubleAsIntFix());
            paraMap = gsonBuilder.create().fromJson(actionParasJSON, type);
        }catch(Exception e){
            throw new Exception(e);
        }
        return paraMap;
    }

    /**
     * Converts a JsonElement tree recursively. A JSON null, and any element that matches none of
     * the checked kinds, maps to null.
     */
    static class MapDeserializerDoubleAsIntFix implements JsonDeserializer<Map<String, Object>> {

        /**
         * 递归获取Json对象类型
         */
        @SuppressWarnings("unchecked")
        public Object read(JsonElement in){
            // 判断解析的是数组
            if (in.isJsonArray()) {
                List<Object> list = new ArrayList<Object>();
                JsonArray arr = in.getAsJsonArray();
                for (JsonElement anArr : arr) {
                    list.add(read(anArr));
                }
                return list;
            }
            // 判断解析的是json对象
            else if (in.isJsonObject()) {
                // LinkedTreeMap keeps the keys in the order they appear in the JSON object.
                Map<String, Object> map = new LinkedTreeMap<String, Object>();
                JsonObject obj = in.getAsJsonObject();
                Set<Entry<String, JsonElement>> entitySet = obj.entrySet();
                for (Entry<String, JsonElement> entry : entitySet) {
                    map.put(entry.getKey(), read(entry.getValue()));
                }
                return map;
            }
            // 判断解析的是基本类型
            else if (in.isJsonPrimitive()) {
                JsonPrimitive prim = in.getAsJsonPrimitive();
                if (prim.isBoolean()) {
                    return prim.getAsBoolean();
                }
                else if (prim.isString()) {
                    return prim.getAsString();
                }
                else if (prim.isNumber()) {
                    Number num = prim.getAsNumber();
                    // A number counts as whole when its double and long forms compare equal. For
                    // example, 5 and 5.0 both become 5L. For 2.5, longValue is 2, so the check
                    // fails and 2.5 is returned as a Double.
                    if (num.doubleValue() == num.longValue())
                        return num.longValue();
                    else {
                        return num.doubleValue();
                    }
                }
            }
            /*
             * 其他情况返回null
             */
            return null;
        }

        /**
         * The cast is unchecked. A top-level JSON array makes read() return a List, which then
         * fails when the caller assigns it to a Map, and getJson2Map wraps that failure.
         */
        @Override
        public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // 传入json对象map形式，将结果强转返回
            return (Map<String, Object>) read(json);
        }
    }
}
