/*
 * Sends a batch of like and unlike operations on topic ids as a JSON array in one POST request.
 * getParams builds the array and main posts it to the production or test host, depending on the
 * debug-server switch. The reply goes straight to the caller's listener.
 */
package com.tencent.qqlivekid.topic.model;

import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.protocol.okhttp.HttpRequestManager;
import com.tencent.qqlivekid.protocol.okhttp.IHttpRequestTaskListener;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public class LikeHTTP {
    static final String URL = "https://api.kidvideo.example/app_topic/like";
    static final String URL_TEST = "https://test.kidvideo.example/app_topic/like";

    private String getURL() {
        // Checked on each call, so changing the server switch affects the next request.
        return ServerSwitchManager.getInstance().isXQEDebugServer() ? URL_TEST : URL;
    }

    /**
     * Ids in the first collection become operate 1 and ids in the second become operate 2, with
     * the first collection listed first. For example, [3] and [4] give two objects: operate 1 with
     * topic_id 3, then operate 2 with topic_id 4. An item that fails to build is printed and left
     * out.
     */
    String getParams(Collection<Integer> follows, Collection<Integer> caches) {
        JSONArray array = new JSONArray();
        for (Integer id : follows) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("operate", 1);
                jsonObject.put("topic_id", id);
                array.put(jsonObject);
            } catch (Exception aex) {
                aex.printStackTrace();
            }
        }

        for (Integer id : caches) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("operate", 2);
                jsonObject.put("topic_id", id);
                array.put(jsonObject);
            } catch (Exception aex) {
                aex.printStackTrace();
            }
        }
        return array.toString();
    }

    public void main(Collection<Integer> follows, Collection<Integer> caches, IHttpRequestTaskListener listener) {
        String params = getParams(follows, caches);
        HttpRequestManager.getInstance().sendPostRequest(getURL(), params, listener);
    }
}
