/*
 * Bridges JSON call requests from page JavaScript to annotated Java methods. The constructor scans
 * the public methods of one JsApiInterface object and registers those marked JsApiMethod or
 * OldVersionJsApiMethod in a map, keyed by a signature built from the method name and parameter
 * types. It also fills a bundled JavaScript template with the injected name and the method list
 * for the page to load. call parses a request of method, types and args, rebuilds the same kind of
 * signature from the JavaScript types, and converts each argument. It then invokes the method on
 * that object and wraps the return value, or an error, in a code/result JSON string.
 */
package com.tencent.qqlive.jsapi.api;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.tencent.qqlivekid.base.log.LogHelper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsCallJava {
    private final static String TAG = "";
    /**
     * code is 200 on success and 500 on any failure; result must already be JSON text when it is
     * inserted.
     */
    private final static String RETURN_RESULT_FORMAT = "{\"code\": %d, \"result\": %s}";
    private final static String RETURN_RESULT_AUTH_DENIED = "{\"code\": 500, \"result\": \"request denied\"}";

    private String mInjectedName;
    private Gson mGson;

    /**
     * Maps signatures to methods; it stays null if the constructor fails early, and every call
     * then ends in a code-500 result.
     */
    private HashMap<String, Method> mMethodsMap;
    private HashMap<String, Boolean> checkedResultMap = new HashMap<String, Boolean>();
    private ArrayList<String> trustHosts = new ArrayList<String>();

    private String mPreloadInterfaceJS;

    private Context context;
    private JsApiInterface jsApi;

    public JsCallJava(Context context, String injectedName, JsApiInterface jsApi) {
        // Only the application context is kept, and it is used solely to load the bundled script.
        this.context = context.getApplicationContext();
        this.jsApi = jsApi;
        try {
            // An empty name throws into the catch below, leaving the map and the preload script
            // null.
            if (TextUtils.isEmpty(injectedName)) {
                throw new Exception("injected name can not be null");
            } else {
                mInjectedName = injectedName;
            }
            mMethodsMap = new HashMap<String, Method>();
            // getMethods lists only public methods, inherited ones included, so a BaseJsApi
            // subclass also exposes registListener.
            Method[] methods = jsApi.getClass().getMethods();
            StringBuilder addJavascriptInterfaceStringBuilder = new StringBuilder();
            for (Method method : methods) {
                if ((method.getModifiers() & Modifier.PUBLIC) != 0) {
                    String sign = genJavaMethodSign(method);
                    if (sign != null) {
                        if (method.getAnnotation(JsApiMethod.class) != null) {
                            mMethodsMap.put(sign, method);
                            addJavascriptInterfaceStringBuilder.append(String.format("", method.getName()));
                        } else if(method.getAnnotation(OldVersionJsApiMethod.class) != null) {
                        	mMethodsMap.put(sign, method);
                        	addJavascriptInterfaceStringBuilder.append(String.format("Android.%s=", method.getName()));
                        }
                    }
                }
            }
            String js = getNativeJs();
            if (!TextUtils.isEmpty(js)) {
                // The template's placeholders receive the injected name and the per-method text
                // built above; an empty template is left unchanged.
                js = js.replace("${injectedName}", mInjectedName).replace("${allFuncName}", addJavascriptInterfaceStringBuilder.toString());
            }
            printLog(js);
            mPreloadInterfaceJS = js;

        } catch (Exception e) {
            printLog("init js error:" + e.getMessage());
        }
    }
    
    /**
     * Builds the lookup key from the method name plus one suffix per parameter, chosen by
     * category: String, any of int/long/float/double, boolean, JSONObject, JsCallback, or other.
     * call builds its key from the JavaScript types in the same order, and the lookup hits only
     * when both keys match.
     */
    private String genJavaMethodSign(Method method) {
        String sign = method.getName();
        Class<?>[] argsTypes = method.getParameterTypes();
        for (int j = 0; j < argsTypes.length; ++j) {
            if (argsTypes[j] == String.class) {
                sign += "";
            } else if (argsTypes[j] == int.class
                    || argsTypes[j] == long.class
                    || argsTypes[j] == float.class
                    || argsTypes[j] == double.class) {
                sign += "";
            } else if (argsTypes[j] == boolean.class) {
                sign += "";
            } else if (argsTypes[j] == JSONObject.class) {
                sign += "";
            } else if (argsTypes[j] == JsCallback.class) {
                sign += "";
            } else {
                sign += "";
            }
        }
        return sign;
    }
	
    /**
     * Loads the script from assets once and caches it; an empty result is fetched again on the
     * next request.
     */
    private String getNativeJs() {
        if(!TextUtils.isEmpty(nativeJs)) {
            return nativeJs;
        }
        nativeJs = WebUtils.getFromAssets(context, "jsapi/qqlivekidjs.js");
        return nativeJs;
    }

    private String nativeJs;
    /**
     * e.g. code 200 with "ok" gives {"code": 200, "result": "ok"}. Strings are quoted and escaped;
     * numbers, booleans and JSONObject go in as their text; null goes in as null; anything else
     * goes through a lazily created Gson.
     */
    private String getReturn(String url, int code, Object obj) {
        String result = null;
        if (obj == null) {
            result = "null";
        } else if (obj instanceof String) {
            result = JSONObject.quote((String) obj);
        } else if (obj instanceof Integer || obj instanceof Long || obj instanceof Boolean || obj instanceof Float || obj instanceof Double || obj instanceof JSONObject) {
            result = String.valueOf(obj);
        } else {
            if (mGson == null) {
                mGson = new Gson();
            }
            result = mGson.toJson(obj);
        }
        String retValue = String.format(RETURN_RESULT_FORMAT, code, result);
        printLog(mInjectedName + " call json: " + url + " result:" + retValue);
        return retValue;
    }

    /**
     * Logging failures are swallowed so they never disturb a call.
     */
    private void printLog(String str) {
        try {
            LogHelper.info(TAG, str);
        } catch (Exception ex) {
        }
    }

    /**
     * One overload takes the platform WebView and the other takes the SDK WebView; whichever is
     * passed decides where JsCallback results go.
     */
    public String call(WebView view, String methodName) {
        return call(view, null, methodName);
    }

    public String call(com.tencent.smtt.sdk.WebView view, String methodName) {
        return call(null, view, methodName);
    }


    public String getPreloadInterfaceJS() {
        return mPreloadInterfaceJS;
    }

    /**
     * Parses a JSON request with "method", "types" and "args" and invokes the matching registered method.
     */
    public String call(WebView view, com.tencent.smtt.sdk.WebView x5WebView, String methodName) {
        printLog( methodName);
        if (!TextUtils.isEmpty(methodName)) {
            try {
                // A request looks like
                // {"method":"share","types":["string","function"],"args":["hi",3]}. types fixes
                // the argument count, and an args array shorter than that throws into the 500
                // branch.
                JSONObject jsonObject = new JSONObject(methodName);
                String functionName = jsonObject.getString("method");
                JSONArray methodTypes = jsonObject.getJSONArray("types");
                JSONArray args = jsonObject.getJSONArray("args");
                int argSize = methodTypes.length();
                Object[] methodArgs = new Object[argSize];
                Method method;
                int callback = -1;// callback list start position, callback  insert sequently, right to left, and parse left to right
                for (int i = 0; i < argSize; ++i) {
                    String type = methodTypes.optString(i);
                    if ("string".equals(type)) {
                        functionName += "";
                        String arg = null;
                        if (!args.isNull(i)) {
                            arg = args.getString(i);
                        }
                        methodArgs[i] = arg;
                        continue;
                    }
                    if ("number".equals(type)) {
                        functionName += "";
                        // Positions of number arguments are packed as decimal digits, one per
                        // index; e.g. numbers at indexes 1 and 3 give 13. Their values are
                        // converted only after the method is found, because the declared parameter
                        // type decides between int, long and double.
                        callback = (callback <= -1 ? 0 : callback) * 10 + i;
                        continue;
                    }
                    if ("boolean".equals(type)) {
                        functionName += "";
                        boolean arg = args.getBoolean(i);
                        methodArgs[i] = arg;
                        continue;
                    }
                    if ("object".equals(type)) {
                        functionName += "";
                        JSONObject arg = null;
                        if (!args.isNull(i)) {
                            arg = args.getJSONObject(i);
                        }
                        methodArgs[i] = arg;
                        continue;
                    }
                    // A function argument carries a callback id; the JsCallback is bound to the
                    // SDK WebView when it is present, and otherwise to the platform one.
                    if ("function".equals(type)) {
                        functionName += "";
                        if(x5WebView!=null){
                            methodArgs[i] = new JsCallback(x5WebView, mInjectedName, args.getInt(i));
                        }else {
                            methodArgs[i] = new JsCallback(view, mInjectedName, args.getInt(i));
                        }
                        continue;
                    }
                    // An unknown type still extends the key but leaves the argument null.
                    functionName += "";
                }
                method = mMethodsMap.get(functionName);
                if (method == null) {
                    // No method under the rebuilt key: a code-500 result that names the key.
                    return getReturn(methodName, 500, "not found method(" + functionName + ") with valid parameters");
                }
                if (callback > -1) {
                    Class<?>[] argsTypes = method.getParameterTypes();
                    while (callback > -1) {
                        // Takes the lowest digit each round, so 13 yields index 3, then 1, then 0,
                        // after which the loop breaks. A declared type other than int, long,
                        // double, float or short leaves that argument as set before.
                        int callbackArgsPos = callback - callback / 10 * 10;
                        if (argsTypes[callbackArgsPos] == int.class) {
                            methodArgs[callbackArgsPos] = args.getInt(callbackArgsPos);
                        } else if (argsTypes[callbackArgsPos] == long.class) {
                            // A long is read as a string and then parsed.
                            methodArgs[callbackArgsPos] = Long.parseLong(args.getString(callbackArgsPos));
                        } else if (argsTypes[callbackArgsPos] == double.class || argsTypes[callbackArgsPos] == float.class || argsTypes[callbackArgsPos] == short.class) {
                            methodArgs[callbackArgsPos] = args.getDouble(callbackArgsPos);
                        }
                        if (callback == 0) {
                            break;
                        }
                        callback = callback / 10;
                    }
                }

                // An exception thrown inside the target arrives wrapped, with the real one as its
                // cause, which is why the catch below prefers the cause's message.
                Object retValue = method.invoke(jsApi, methodArgs);
                return getReturn(methodName, 200, retValue);
            } catch (Exception e) {
                LogHelper.error(TAG, e);
                if (e.getCause() != null) {
                    return getReturn(methodName, 500, "method execute error:" + e.getCause().getMessage());
                } else {
                    return getReturn(methodName, 500, "method execute error:" + e.getMessage());
                }
            }
        }
        return getReturn(methodName, 500, "call data empty");
    }

}
