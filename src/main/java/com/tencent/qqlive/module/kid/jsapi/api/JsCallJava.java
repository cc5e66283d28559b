/*
 * Exposes the public methods of a BaseJsApi that carry one of three annotations to page
 * JavaScript, and runs JSON call requests from the page against them by reflection. The
 * constructor scans the API class, keys each method by its name plus one letter per parameter
 * kind, and fills a bundled asset script with the injected name and the method names to make the
 * preload script. Each call parses the request, rebuilds the same key from the JavaScript types it
 * declares, converts the arguments and invokes the method. It answers with a JSON string holding a
 * status code and a result. Function arguments become JsCallback objects bound to whichever view
 * or evaluator the call came through.
 */
package com.tencent.qqlive.module.kid.jsapi.api;

import com.tencent.qqlive.jsapi.api.JsApiMethod;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlive.module.kid.jsapi.JSAPILog;
import com.tencent.qqlive.module.kid.jsapi.utils.JSApiUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsCallJava {

    /**
     * When shouldUseJavaInterface is false, every "QQLiveJavaInterface.invoke" in the script is
     * rewritten to "prompt".
     */
    public static final String JAVA_SCRIPT_INTERFACE_NAME = "QQLiveJavaInterface";

    private static final String TAG = "JSAPI-CALL";
    /**
     * The result is inserted raw, so it must already be JSON text; for example, code 200 with the
     * string ok gives {"code": 200, "result": "ok"}.
     */
    private static final String RETURN_RESULT_FORMAT = "{\"code\": %d, \"result\": %s}";
    /**
     * Static, so all instances share it; it is keyed by the API class name and holds that class's
     * method map and name string, so a hit skips the reflective scan.
     */
    private static HashMap<String, Pair<HashMap<String, Method>, String>> sMethodCache = new HashMap<>();

    /**
     * Main-thread handler that runs API methods returning void.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());
    private Gson mGson;

    private BaseJsApi mJsApi;
    private String mInjectedName;
    private String mNativeJs, mPreloadInterfaceJS;
    /**
     * Maps a key such as "share_S_F" to its Method; dealQQliveCall resolves every request here.
     */
    private HashMap<String, Method> mMethodsMap;

    /**
     * The scan runs here, so getPreloadInterfaceJS has its value as soon as the constructor
     * returns.
     */
    public JsCallJava(Context context, String injectedName, BaseJsApi jsApi) {
        mJsApi = jsApi;
        mInjectedName = injectedName;
        mMethodsMap = new HashMap<>();
        genInjectJS(context, jsApi);
    }

    private void genInjectJS(Context context, BaseJsApi jsApi) {
        try {
            // The exception is caught below and only logged, which leaves mPreloadInterfaceJS
            // null.
            if (TextUtils.isEmpty(mInjectedName)) {
                throw new Exception("injected name can not be null");
            }

            String pkgName = jsApi.getClass().getName();
            Class<?> classes = jsApi.getClass();
            Method[] methods = classes.getMethods();
            StringBuilder allFuncName = new StringBuilder(10 * 1024);

            // On a cache hit this instance uses the cached map object itself instead of its own
            // new map.
            if (sMethodCache.containsKey(pkgName)) {
                Pair<HashMap<String, Method>, String> methodPair = sMethodCache.get(pkgName);
                mMethodsMap = methodPair.first;
                allFuncName = new StringBuilder(methodPair.second);
            } else {
                // getMethods also returns inherited public methods. Only methods with one of the
                // three annotations get a key, and their names go under "a.", "Android." or
                // "Unicom.", each followed by "=", so two methods give "a.open=Android.close=".
                // Methods with the same name and parameter kinds share a key, and the one put last
                // wins.
                for (Method method : methods) {
                    if ((method.getModifiers() & Modifier.PUBLIC) != 0) {
                        String sign = genJavaMethodSign(method);
                        if (sign == null) {
                            continue;
                        }

                        if (method.getAnnotation(JsApiMethod.class) != null) {
                            mMethodsMap.put(sign, method);
                            allFuncName.append("a." + method.getName()).append("=");
                        } else if(method.getAnnotation(OldVersionJsApiMethod.class) != null) {
                            mMethodsMap.put(sign, method);
                            allFuncName.append("Android." + method.getName()).append("=");
                        } else if(method.getAnnotation(UnicomJsApiMethod.class) != null) {
                            mMethodsMap.put(sign, method);
                            allFuncName.append("Unicom." + method.getName()).append("=");
                        }
                    }
                }
            }


            // The asset text holds ${injectedName} and ${allFuncName} placeholders, which are
            // filled here.
            String jsObject = getNativeJs(context);
            if (!TextUtils.isEmpty(jsObject)) {
                jsObject = jsObject.replace("${injectedName}", mInjectedName);
                jsObject = jsObject.replace("${allFuncName}", allFuncName.toString());
            }

            if (!JSApiUtils.shouldUseJavaInterface()) {
                jsObject = jsObject.replace(JAVA_SCRIPT_INTERFACE_NAME + ".invoke", "prompt");
            }

            mPreloadInterfaceJS = jsObject;
        } catch (Exception e) {
            StringBuilder b = new StringBuilder();
            b.append("init js error:");
            b.append(e.getMessage());
            printLog(b.toString());
        }
    }


    /**
     * The key is the name plus one letter per parameter: String is S, int, long, float and double
     * are N, boolean is B, JSONObject is O, JsCallback is F, and anything else is P. For example,
     * open(String, int, JsCallback) gives "open_S_N_F". dealQQliveCall must build the same
     * suffixes from the request's types for a lookup to match.
     */
    private String genJavaMethodSign(Method method) {
        StringBuilder sign = new StringBuilder(method.getName());
        Class<?>[] argsTypes = method.getParameterTypes();
        for (Class<?> class1 : argsTypes) {
            if (class1 == String.class) {
                sign.append("_S");
            } else if (  class1 == int.class
                      || class1 == long.class
                      || class1 == float.class
                      || class1 == double.class) {
                sign.append("_N");
            } else if (class1 == boolean.class) {
                sign.append("_B");
            } else if (class1 == JSONObject.class) {
                sign.append("_O");
            } else if (class1 == JsCallback.class) {
                sign.append("_F");
            } else {
                sign.append("_P");
            }
        }

        return sign.toString();
    }

    /**
     * The asset is read once per instance and kept in mNativeJs; an empty read is retried on the
     * next call.
     */
    private String getNativeJs(Context context) {
        if(!TextUtils.isEmpty(mNativeJs)) {
            return mNativeJs;
        }

        mNativeJs = JSApiUtils.getFromAssets(context,"jsapi/qqlivejs.js");

        return mNativeJs;
    }

    /**
     * Failures inside the try come back as a reply with code 500; a request from another source
     * gets code 100.
     */
    private String call(WebView webView, com.tencent.smtt.sdk.WebView mttWebView, JavascriptEvaluator evaluator, String jsonStr) {
        printLog(jsonStr);

        // Once the hosting activity is gone, a call is refused with 500 unless its text contains
        // "onDestoryWebView", so that teardown request still reaches the API.
        if (mJsApi != null && !mJsApi.isAttachedActivityAlive() && !jsonStr.contains("onDestoryWebView")) {
            JSAPILog.i(TAG, "isAttachedActivityAlive false");
            return getReturn(jsonStr, 500, "method execute error: activity not longer exist");
        }

        if (TextUtils.isEmpty(jsonStr)) {
            return getReturn(jsonStr,500,"call data empty");
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A request must carry "from":"qqlive"; any other value is answered with 100 and
            // nothing runs.
            if (!"qqlive".equals(jsonObject.optString("from"))) {
                return getReturn(jsonStr, 100, "not from TencentVideo JsBridge");
            }

            return dealQQliveCall(webView, mttWebView, evaluator, jsonStr, jsonObject);
        } catch (Exception e) {
            JSAPILog.e(TAG, e);
            // When the API method itself throws, reflection wraps the error in
            // InvocationTargetException, so the cause's message is the one reported.
            if (e.getCause() != null) {
                return getReturn(jsonStr, 500, "method execute error:" + e.getCause().getMessage());
            } else {
                StringBuilder msg = new StringBuilder();
                msg.append("method execute error:");
                msg.append(e.getMessage());
                return getReturn(jsonStr, 500, msg.toString());
            }
        }
    }

    @NonNull
    private String dealQQliveCall(WebView webView, com.tencent.smtt.sdk.WebView mttWebView, JavascriptEvaluator evaluator, String jsonStr, JSONObject jsonObject) throws JSONException, IllegalAccessException, InvocationTargetException {
        // The request holds method, types (JavaScript typeof names), args (the values in the same
        // order) and an optional pageSize, which defaults to 0 and is handed to callbacks. A
        // missing method, types or args throws JSONException, which call turns into a 500.
        String methodName = jsonObject.getString("method");
        JSONArray argsType = jsonObject.getJSONArray("types");
        JSONArray argsVal = jsonObject.getJSONArray("args");
        int size = jsonObject.optInt("pageSize");

        int len = argsType.length();
        Object[] values = new Object[len];
        // Positions of number arguments are packed as decimal digits, one digit per position, with
        // -1 meaning there are none.
        int numberIndex = -1;

        for (int i = 0; i < len; i++) {
            String type = argsType.optString(i);
            if ("number".equals(type)) {
                // For numbers at positions 0 and 2: i=0 gives 0, then i=2 gives 0*10+2 = 2.
                numberIndex = (numberIndex > -1 ? numberIndex * 10 : 0) + i;
                // A JavaScript number can't tell int, long or double apart, so values[i] stays
                // unset until the Java method is found and its parameter type is known.
                methodName += "_N";
            } else {
                methodName = matchCurrType(webView, mttWebView, evaluator, argsVal, size, methodName, values, type, i);
            }
        }

        // If no method has the rebuilt key, the reply is a 500 that names the key.
        Method currMethod = mMethodsMap.get(methodName);
        if (currMethod == null) {
            return getReturn(jsonStr, 500, "not found method(" + methodName + ") with valid parameters");
        }

        if (numberIndex > -1) {
            numberMatch(argsVal, values, numberIndex, currMethod);
        }

        // A void method is queued on the main thread and the reply goes out before it runs. Any
        // other method runs right away on the calling thread, and its return value is serialized.
        if (currMethod.getReturnType() == void.class) {
            return currentMethodInvoke(jsonStr, values, currMethod);
        } else {
            Object ret = ReflectMonitor.invoke(currMethod, mJsApi, values);
            return getReturn(jsonStr, 200, ret);
        }
    }

    @NonNull
    private String currentMethodInvoke(final String jsonStr, final Object[] values, final Method currMethod) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ReflectMonitor.invoke(currMethod, mJsApi, values);
                } catch (Exception e) {
                    JSAPILog.e(TAG, e);
                }
            }
        });
        String ret = String.format(RETURN_RESULT_FORMAT, 200, "null");
        printLog(mInjectedName + " call json: " + jsonStr + " result:" + ret);
        return ret;
    }

    @NonNull
    private String matchCurrType(WebView webView, com.tencent.smtt.sdk.WebView mttWebView, JavascriptEvaluator evaluator, JSONArray argsVal, int size, String methodName, Object[] values, String type, int i) throws JSONException {
        // Each branch appends the same letter that genJavaMethodSign uses. A JSON null passes as
        // Java null for strings and objects. getBoolean throws for a value it can't convert, which
        // becomes a 500.
        if ("string".equals(type)) {
            methodName += "_S";
            values[i] = !argsVal.isNull(i) ? argsVal.getString(i) : null;
        } else if ("boolean".equals(type)) {
            methodName += "_B";
            values[i] = argsVal.getBoolean(i);
        } else if ("object".equals(type)) {
            methodName += "_O";
            values[i] = !argsVal.isNull(i) ? argsVal.getJSONObject(i) : null;
        } else if ("function".equals(type)) {
            methodName = functionMatchCase(webView, mttWebView, evaluator, argsVal, size, methodName, values, i);
        } else {
            // Other types, such as "undefined", add P and leave values[i] null.
            methodName += "_P";
        }
        return methodName;
    }

    @NonNull
    private String functionMatchCase(WebView webView, com.tencent.smtt.sdk.WebView mttWebView, JavascriptEvaluator evaluator, JSONArray argsVal, int size, String methodName, Object[] values, int i) throws JSONException {
        methodName += "_F";

        if (mttWebView != null) {
            values[i] = new JsCallback(mttWebView, mInjectedName, argsVal.getInt(i), size);
        } else if (webView != null) {
            values[i] = new JsCallback(webView, mInjectedName, argsVal.getInt(i), size);
        } else if (evaluator != null) {
            values[i] = new JsCallback(evaluator, mInjectedName, argsVal.getInt(i), size);
        }
        return methodName;
    }

    /**
     * Strings are JSON-quoted; boxed int, long, boolean, float, double and JSONObject use their
     * own text; anything else goes through Gson.
     */
    private String getReturn(String jsonStr, int code, Object ret) {
        String value;
        if (ret == null) {
            value = "null";
        } else {
            if (ret instanceof String) {
                value = JSONObject.quote((String) ret);
            } else if (ret instanceof Integer
                    || ret instanceof Long
                    || ret instanceof Boolean
                    || ret instanceof Float
                    || ret instanceof Double
                    || ret instanceof JSONObject) {
                value = String.valueOf(ret);
            } else {
                // Gson is created on first need and kept for this instance.
                if (mGson == null) {
                    mGson = new Gson();
                }
                value = mGson.toJson(ret);
            }
        }

        String result = String.format(RETURN_RESULT_FORMAT, code, value);
        printLog(mInjectedName + " call json: " + jsonStr + " result:" + result);
        return result;
    }

    /**
     * Reads numberIndex from its last digit back. For 2 it fills position 2, the index becomes 0,
     * it fills position 0, and then it stops. An int comes from getInt, a long is parsed from the
     * argument's string form, and double, float and short get a double. Other parameter types
     * leave the value unset.
     */
    private void numberMatch(JSONArray argsVal, Object[] values, int numberIndex, Method currMethod) throws JSONException {
        Class<?>[] cls = currMethod.getParameterTypes();
        while (numberIndex > -1) {
            int index = numberIndex / 10;
            int cMaxIndex = numberIndex - index * 10;
            Class<?> cCls = cls[cMaxIndex];
            if (cCls == int.class) {
                values[cMaxIndex] = argsVal.getInt(cMaxIndex);
            } else if (cCls == long.class) {
                values[cMaxIndex] = Long.parseLong(argsVal.getString(cMaxIndex));
            } else if (cCls == double.class
                    || cCls == float.class
                    || cCls == short.class) {
                values[cMaxIndex] = argsVal.getDouble(cMaxIndex);
            }
            // Zero must end the loop explicitly, because 0/10 stays 0 and would repeat forever.
            if (numberIndex == 0) {
                numberIndex = -1;
            } else {
                numberIndex = index;
            }
        }
    }

    private void printLog(String text) {
        try {
            JSAPILog.i(TAG, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null if the preload script could not be built in the constructor.
     */
    public String getPreloadInterfaceJS() {
        return mPreloadInterfaceJS;
    }

    /**
     * The attach methods only forward to the API object, which keeps the target for its own use.
     */
    public void attachWebView(WebView view) {
        mJsApi.attachWebView(view);
    }

    public void attachWebView(com.tencent.smtt.sdk.WebView mttWebView) {
        mJsApi.attachWebView(mttWebView);
    }

    public void attachJavascriptEvaluator(JavascriptEvaluator evaluator) {
        mJsApi.attachJavascriptEvaluator(evaluator);
    }

    /**
     * Each public overload passes its one target and sets the other two to null.
     */
    public String call(WebView webView, String jsonStr) {
        return call(webView, null, null, jsonStr);
    }

    public String call(com.tencent.smtt.sdk.WebView mttWebView, String jsonStr) {
        return call(null, mttWebView, null, jsonStr);
    }

    public String call(JavascriptEvaluator evaluator, String jsonStr) {
        return call(null, null, evaluator, jsonStr);
    }

}
