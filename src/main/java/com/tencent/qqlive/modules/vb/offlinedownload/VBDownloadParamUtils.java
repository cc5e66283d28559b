/*
 * Converts between public download parameters and a Bundle-carrying internal form.
 * paramToInternalParam copies the scalar fields and turns the extra request parameters into a
 * Bundle through mapToBundle. bundleToMap and bundleToMapOfString read a Bundle back into a
 * HashMap, the second turning each value into a string. A null param gives null; a null map or
 * Bundle gives an empty Bundle or map.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.Bundle;

import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadParam;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns download requests and user data into the forms that cross to the download process, and back.
 */
class VBDownloadParamUtils {

    static VBDownloadParamInternal paramToInternalParam(VBDownloadParam param) {
        if (param == null) {
            return null;
        }
        VBDownloadParamInternal internal = new VBDownloadParamInternal(param.getVid(), param.getFormat(),
                param.isCharge(), param.isDrm(), param.getGlobalId(), param.getRecordType(),
                mapToBundle(param.getRequestExtParamMap()));
        return internal;
    }

    static Bundle mapToBundle(Map<String, ?> map) {
        Bundle bundle = new Bundle();
        if (map == null) {
            return bundle;
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            // A null value is stored as a null string, so its key still crosses over.
            if (value == null || value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else {
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }

    static Map<String, Object> bundleToMap(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.put(key, bundle.get(key));
            }
        }
        return map;
    }

    static Map<String, String> bundleToMapOfString(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Values become strings through toString, so an int 3 gives "3"; a null value
                // keeps its key with a null string.
                map.put(key, value == null ? null : value.toString());
            }
        }
        return map;
    }
}
