/*
 * Describes a server announced on the local network and renders it as JSON. registerBusiness
 * collects distinct businesses, toString writes the identity, type and port fields plus any
 * businesses, and toJsonObject parses that text back into a JSONObject.
 */
package com.lanvenex.transmissionsdk.api.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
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
     * Name given by hosts that use the newer API; used as serv_name when that is not set.
     */
    public String serverName;
    public final List<Business> businesses = new ArrayList<>();

    /**
     * Adds a business that the server announces to connecting clients; one per type.
     */
    public void registerBusiness(Business business) {
        if (business == null) {
            return;
        }
        // A candidate is skipped if the same instance is already listed, or if an entry with a
        // non-null type has an equal type; an entry whose type is null only blocks the identical
        // instance.
        for (Business item : businesses) {
            if (item == business || (item.getType() != null && item.getType().equals(business.getType()))) {
                return;
            }
        }
        businesses.add(business);
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("guid", guid);
            json.put("qua", qua);
            // JSON keys differ from the field names: serv_name is written as "name", serv_type as
            // "type" and http_port as "port".
            json.put("name", serv_name);
            json.put("type", serv_type);
            json.put("port", http_port);
            // The "businesses" array is left out entirely when none are registered, rather than
            // written as an empty array.
            if (!businesses.isEmpty()) {
                JSONArray array = new JSONArray();
                for (Business business : businesses) {
                    array.put(business.toJSONObject());
                }
                json.put("businesses", array);
            }
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the caller gets the text of an empty object instead of an exception.
            return "{}";
        }
    }

    public JSONObject toJsonObject() {
        JSONObject j = null;
        try {
            j = new JSONObject(toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when the text from toString cannot be parsed back.
        return j;
    }
}
