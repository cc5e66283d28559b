/*
 * Routes JSON calls from JavaScript to Java methods looked up by API name and invoked through
 * reflection on a JSBridge. The constructor builds the bridge and passes this dispatcher to the
 * bridge's registerJsCallMethod. registerCommandDispatcher then announces moduleName to native
 * code, and clearRegisterCommandDispatcher undoes that and releases the bridge. Sync calls run on
 * the caller's thread and must return a non-null value. Async calls run on ThreadManager and
 * answer later through finishAsyncAPICall.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.tencent.qqlivekid.jsgame.activity.JsGameActivity;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaDispatcher {
    /**
     * Return type recorded per api; async entries always store String.class.toString(), which is
     * "class java.lang.String".
     */
    private Map<String, String> apiReturnTypes = new HashMap<>();
    String moduleName;
    /**
     * Sync and async handlers share this map, so a later registration under the same name replaces
     * the earlier one.
     */
    Map<String, Method> apiHandlers = new HashMap<>();
    JSBridge jsBridge;

    public JavaDispatcher(String moduleName, JsGameActivity jsGameActivity) {
        this.moduleName = moduleName;
        jsBridge = new JSBridge(jsGameActivity);
        jsBridge.registerJsCallMethod(this);
    }

    public void registerCommandDispatcher() {
        registerJavaDispatcher(this.moduleName);
    }

    public void clearRegisterCommandDispatcher() {
        clearJavaDispatcher();
        jsBridge.release();
    }

    public void registerJsApiHandler(String api, Method method, String returnType) {
        apiHandlers.put(api, method);
        apiReturnTypes.put(api, returnType);
    }

    public void registerJsAsyncApiHandler(String api, Method method) {
        apiHandlers.put(api, method);
        apiReturnTypes.put(api, String.class.toString());
    }

    public String getJavaApiReturnType(String api) {
        return apiReturnTypes.get(api);
    }

    /**
     * The cast unboxes, so the handler must return an Integer; any other type throws
     * ClassCastException.
     */
    public int handleSyncApiCallReturnInt(String apiCallJson) {
        Object object = handleSyncApiCall(apiCallJson);
        return (int) object;
    }

    public String handleSyncApiCallReturnString(String apiCallJson) {
        Object object = handleSyncApiCall(apiCallJson);
        return (String) object;
    }


    /**
     * Expects a JSON object with apiName and params; a missing key becomes an
     * IllegalArgumentException, and the handler is invoked on jsBridge with params as its only
     * argument.
     */
    private Object handleSyncApiCall(String apiCallJson) {
        //parse api and parameter
        String api, params;
        try {
            JSONObject jsonObj = new JSONObject(apiCallJson);
            api = jsonObj.getString("apiName");
            params = jsonObj.getString("params");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Js call native error, because apiCall is illegal : " + apiCallJson);
        }

        //call java method
        Method method = apiHandlers.get(api);
        if (method == null) {
            throw new IllegalArgumentException("Js call native error, because the para 'api' is Illegal : " + apiCallJson);
        }

        Object object = null;
        try {
            // An exception inside the handler is only logged; object stays null, which leads to
            // the null-result IllegalArgumentException below.
            object = method.invoke(jsBridge, params);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        if (object != null) {
            return object;
        } else {
            throw new IllegalArgumentException("Js call native error, because method invoke return null : " + apiCallJson);
        }
    }

    /**
     * Parses on the calling thread and throws on malformed JSON. The handler then runs later on
     * ThreadManager with (moduleName, callbackId, params).
     */
    public void handleAsyncApiCall(String apiCallJson) {
        Log.d("cocos", "handleAsyncApiCall java receive js json = " + apiCallJson);
        //parse api, parameter, callback
        String api, params, callbackID;
        try {
            JSONObject jsonObj = new JSONObject(apiCallJson);
            api = jsonObj.getString("apiName");
            params = jsonObj.getString("params");
            callbackID = jsonObj.getString("callbackId");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Js call native error, because apiCall is illegal : " + apiCallJson);
        }

        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //call java method
                Method method = apiHandlers.get(api);
                // Unlike the sync path, an unknown api is ignored without error here, and the
                // handler's return value is discarded.
                if (method != null) {
                    try {
                        // Handlers on this path take three Strings in this order; any reply to
                        // JavaScript has to come through finishAsyncAPICall.
                        method.invoke(jsBridge, moduleName, callbackID, params);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * java/android 接收 js/cocos 的命令，将之注册到native
     */
    private native void registerJavaDispatcher(String moduleName);

    private native void clearJavaDispatcher();


    /**
     * js/cocos 回调 java/android 的响应
     * @param moduleName java注册接收命令的模块名
     * @param callbackId 唯一回调ID，即apiCall中带上，回调api的handleAsyncApiCall，再传回来
     */
    public static native void finishAsyncAPICall(String moduleName, String callbackId, String ret);
}
