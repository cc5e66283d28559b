package com.tencent.qqlivekid.utils.manager;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.utils.UriUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionTransition {
    private static final String CHILD_KEY_ACTION = "cht";
    private static final String CHILD_KEY_CHANNEL_ID = "chid";
    private static final String CHILD_KEY_CID = "cid";
    public static final String CHILD_KEY_JSON_EXT = "ext";
    private static final String CHILD_KEY_LID = "lid";
    private static final String CHILD_KEY_SEARCH_KEYWORD = "keyword";
    private static final String CHILD_KEY_URL = "url";
    private static final String CHILD_KEY_VID = "vid";
    private static String sDefaultAction = "";

    /**
     * One key-mapping rule: the value of mOldKeys[i] in the source map is written under
     * mNewKeys[i], and at least mLeastCount of those values must be non-empty.
     */
    private static class TransitionStruct {
        public final int mLeastCount;
        public final String[] mNewKeys;
        public final String[] mOldKeys;

        public TransitionStruct(String[] oldkeys, String[] newkeys, int leastcount) {
            this.mOldKeys = oldkeys;
            this.mNewKeys = newkeys;
            this.mLeastCount = leastcount;
        }
    }

    private static boolean isChildAction(String action) {
        return action.startsWith("txchild://v.qq.com/");
    }

    private static boolean isRegularAction(String action) {
        return action.startsWith("txvideo://v.qq.com/");
    }

    // Maps old keys to new keys; returns null when a struct has fewer non-empty values than mLeastCount.
    private static String makeParamString(HashMap<String, String> paramMap, TransitionStruct[] structs) {
        if (paramMap == null || structs == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (TransitionStruct struct : structs) {
            // A struct whose key arrays are null or of unequal length is skipped, so it neither
            // adds text nor enforces its minimum.
            if (!(struct == null || struct.mOldKeys == null || struct.mNewKeys == null || struct.mOldKeys.length != struct.mNewKeys.length)) {
                int length = struct.mOldKeys.length;
                int count = 0;
                for (int i = 0; i < length; i++) {
                    String okey = struct.mOldKeys[i];
                    if (!TextUtils.isEmpty(okey)) {
                        String value = paramMap.get(okey);
                        // Empty values are dropped and do not count toward the minimum; each kept
                        // pair gets a leading "&".
                        if (!TextUtils.isEmpty(value)) {
                            count++;
                            sb.append("&");
                            LogStringUtil.appendThreeStrings(sb, struct.mNewKeys[i], "=", value);
                        }
                    }
                }
                // The first struct that falls short discards everything built so far. Example:
                // keys vid, cid, lid with a minimum of 1 and a map holding only cid=c1 give count
                // 1 and the result "cid=c1"; with none of them present the count is 0 and null is
                // returned.
                if (count < struct.mLeastCount) {
                    return null;
                }
            }
        }
        // An empty builder is returned as an empty string rather than null, so a minimum of 0 with
        // no matching value still succeeds; otherwise the leading "&" is cut off.
        if (sb.length() == 0) {
            return sb.toString();
        }
        return sb.substring(1);
    }

    private static String makeH5Action(HashMap<String, String> paramMap) {
        String url = paramMap.get("url");
        if (!TextUtils.isEmpty(url)) {
            // Writes the encoded url back into the caller's map before the lookup, so only the
            // encoded form is appended.
            paramMap.put("url", UriUtils.encode(url));
        }
        String paramString = makeParamString(paramMap, new TransitionStruct[]{new TransitionStruct(new String[]{"url"}, new String[]{"url"}, 1)});
        if (paramString == null) {
            return sDefaultAction;
        }
        return LogStringUtil.concatStrings("txvideo://v.qq.com/Html5Activity?", paramString);
    }

    private static String makeChannelAction(HashMap<String, String> paramMap) {
        // Minimum 0, so a missing chid still yields the channel action, only without a channelId
        // value.
        String paramString = makeParamString(paramMap, new TransitionStruct[]{new TransitionStruct(new String[]{"chid"}, new String[]{"channelId"}, 0)});
        if (paramString == null) {
            return sDefaultAction;
        }
        return LogStringUtil.concatStrings("txvideo://v.qq.com/HomeActivity?tabIndex=0&", paramString);
    }

    private static String makeSearchAction(HashMap<String, String> paramMap) {
        String paramString = makeParamString(paramMap, new TransitionStruct[]{new TransitionStruct(new String[]{"keyword"}, new String[]{"keyword"}, 0)});
        if (paramString == null) {
            return sDefaultAction;
        }
        return LogStringUtil.concatStrings("txvideo://v.qq.com/HomeActivity?tabIndex=1&", paramString);
    }

    private static String makeVideoDetailAction(HashMap<String, String> paramMap) {
        // Needs at least one of vid, cid or lid; every present one is copied under the same name.
        String paramString = makeParamString(paramMap, new TransitionStruct[]{new TransitionStruct(new String[]{CHILD_KEY_VID, "cid", CHILD_KEY_LID}, new String[]{CHILD_KEY_VID, "cid", CHILD_KEY_LID}, 1)});
        if (paramString == null) {
            return sDefaultAction;
        }
        return LogStringUtil.concatStrings("txvideo://v.qq.com/VideoDetailActivity?", paramString);
    }

    private static String makeFingerVideoDetailAction(HashMap<String, String> paramMap) {
        String paramString = makeParamString(paramMap, new TransitionStruct[]{new TransitionStruct(new String[]{CHILD_KEY_VID, "cid", CHILD_KEY_LID}, new String[]{CHILD_KEY_VID, "cid", CHILD_KEY_LID}, 1)});
        if (paramString == null) {
            return sDefaultAction;
        }
        return LogStringUtil.concatThreeStrings("txvideo://v.qq.com/FingerVideoDetailActivity?", paramString, "&sender=self");
    }

    private static String makeNameGroupAction(HashMap<String, String> paramMap) {
        return sDefaultAction;
    }

    /**
     * Types 0, 1, 2, 5 and 8 build actions; 4 and every other value give the default action.
     */
    private static String makeRegularAction(int actionType, HashMap<String, String> paramMap) {
        switch (actionType) {
            case 0:
                return makeH5Action(paramMap);
            case 1:
                return makeChannelAction(paramMap);
            case 2:
                return makeSearchAction(paramMap);
            case 4:
                return makeNameGroupAction(paramMap);
            case 5:
                return makeVideoDetailAction(paramMap);
            case 8:
                return makeFingerVideoDetailAction(paramMap);
            default:
                return sDefaultAction;
        }
    }

    /**
     * Returns null when the text is not a JSON object; optString turns non-string values into
     * their text form, and pairs with an empty key or value are left out.
     */
    public static HashMap<String, String> parseJSONString(String jsonString) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            jsonObject = null;
        }
        if (jsonObject == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = jsonObject.optString(key);
            if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                map.put(key, value);
            }
        }
        return map;
    }

    public static String transit(String action) {
        String result;
        if (TextUtils.isEmpty(action)) {
            result = sDefaultAction;
        } else {
            result = transitChildAction(action);
        }
        return result;
    }

    public static String transitChildAction(String action) {
        HashMap<String, String> paramMap = ActionManager.getActionParams(action);
        if (paramMap == null) {
            return sDefaultAction;
        }
        // Falls back to the video detail action when the type is missing or not a number.
        int type = 5;
        try {
            // Integer.parseInt also throws NumberFormatException for a null string, so an absent
            // "cht" keeps the default of 5.
            type = Integer.parseInt(paramMap.get(CHILD_KEY_ACTION));
        } catch (NumberFormatException e) {
        }
        // The type is removed before ext is merged, so a "cht" field inside ext cannot change the
        // chosen type.
        paramMap.remove(CHILD_KEY_ACTION);
        String extension = paramMap.get("ext");
        if (extension != null) {
            try {
                // A malformed percent escape makes URLDecoder throw IllegalArgumentException, and
                // the whole transition then falls back to the default action.
                extension = URLDecoder.decode(extension);
            } catch (IllegalArgumentException e) {
                return sDefaultAction;
            }
        }
        if (extension != null) {
            // ext is removed even when its text is not valid JSON; on success, fields from the
            // JSON overwrite any same-named query parameters.
            paramMap.remove("ext");
            HashMap<String, String> json = parseJSONString(extension);
            if (json != null) {
                paramMap.putAll(json);
            }
        }
        return makeRegularAction(type, paramMap);
    }
}
