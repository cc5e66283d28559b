package com.lanvenex.transmissionsdk.api.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册到局域网的server信息
 */
public class ServerInfo {

    public String guid;
    public String qua;
    public String serv_type;    //服务类型
    public String serv_name;
    public int http_port;

    /**
     * Writes the JSON keys name, type and port, not the field names serv_name, serv_type and
     * http_port; returns "{}" if building fails.
     */
    @Override
    public String toString() {
        JSONObject j = new JSONObject();
        try {
            j.put("guid", guid);
            j.put("qua", qua);
            j.put("name", serv_name);
            j.put("type", serv_type);
            j.put("port", http_port);
            return j.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "{}";
        }
    }

    /**
     * Parses the toString output again, so the keys match it; returns null only if that parse
     * fails.
     */
    public JSONObject toJsonObject() {
        JSONObject j = null;
        try {
            j = new JSONObject(toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return j;
    }
}
