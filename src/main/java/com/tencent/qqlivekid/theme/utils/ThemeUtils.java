/*
 * Static helpers for theme layout JSON and theme resources. The main job is resolving a node's
 * "ref" value, first through the DefaultProperty registry and then through ThemeCache files
 * addressed as "file#id". The referenced node's keys are then merged into the referring node, so
 * that keys the node already has win. Three walkers do this in different orders: deepMerge handles
 * children first, parentFirstDeepMerge recurses with the ref first, and loopDeepMergeDFSDFS uses
 * explicit stacks. All three feed mergeJSON, which delegates to mergeArray and
 * loopMergeJSONAllNode. The other helpers parse colors, numbers and dates, decode bitmaps, pick
 * theme directories and hand out view ids from one shared atomic counter.
 */
package com.tencent.qqlivekid.theme.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.config.model.xqe.BR;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.ThemeManager;
import com.tencent.qqlivekid.theme.property.DefaultProperty;
import com.tencent.qqlivekid.theme.protocol.Base;
import com.tencent.qqlivekid.theme.view.ThemeView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeUtils {
    private static final String TAG = "ThemeUtils";
    /**
     * Returned by getFloatScale when the value has no trailing percent sign.
     */
    private static final int VALUE_DEFAULT = Integer.MIN_VALUE;
    /**
     * Shared by every caller of generateViewId. It starts at 1, so the first id handed out is 1.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * A true result means "skip the merge": either side is null, both are the same object, or
     * target is not a JSONObject. Only a false result lets mergeJSON cast target to JSONObject.
     */
    private static boolean checkParam(JSONObject source, Object target) {
        if (target == null || source == null) {
            return true;
        }
        if (source == target) {
            return true;
        }
        return !(target instanceof JSONObject);
    }

    /**
     * Builds a new object key by key, copying nested objects recursively so they are not shared
     * with srcJson. A JSONException on one key is printed and the remaining keys are still copied.
     */
    private JSONObject cloneJson(JSONObject srcJson) {
        JSONObject json = new JSONObject();
        for (Iterator<String> i = srcJson.keys(); i.hasNext(); ) {
            String key = i.next();
            Object value = srcJson.opt(key);
            try {
                if (value instanceof JSONObject) {
                    json.put(key, cloneJson((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    JSONArray array = (JSONArray) value;
                    JSONArray dstArray = new JSONArray();
                    for (int j = 0; j < array.length(); j++) {
                        dstArray.put(j, cloneJson(array.optJSONObject(j)));
                    }
                } else {
                    json.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Returns null for an empty path or a file that LogStringUtil reports as absent. Otherwise it
     * returns whatever BitmapFactory decodes, which is null for undecodable content.
     */
    public static Bitmap decodeBitmapFromFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (!LogStringUtil.fileExists(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Works children first: every "sub" entry is merged before this node resolves its own ref. A
     * resolved ref node first has its own ref chain and subs merged, and only then are its keys
     * copied into json.
     */
    @Deprecated
    public static void deepMerge(JSONObject json, String currentFileName) {
        if (json == null) {
            return;
        }
        JSONArray subs = json.optJSONArray("sub");
        if (subs != null) {
            for (int i = 0; i < subs.length(); i++) {
                deepMerge(subs.optJSONObject(i), currentFileName);
            }
        }
        String ref = json.optString("ref");
        if (!TextUtils.isEmpty(ref)) {
            JSONObject refJson = DefaultProperty.getInstance().getRef(ref);
            if (refJson == null) {
                // The registry had no node for this ref, so it is looked up in the cached theme
                // files instead. This can switch which file later nested refs resolve against.
                RefFile refFile = getRefFromFile(ref, currentFileName);
                if (refFile != null) {
                    refJson = refFile.data;
                    if (!TextUtils.isEmpty(refFile.fileName)) {
                        currentFileName = refFile.fileName;
                    }

                }
            }
            if (refJson != null) {
                if (!TextUtils.isEmpty(refJson.optString("ref"))) {
                    // Recursion is needed only when the referenced node itself points further. Its
                    // subs are handled just below either way.
                    deepMerge(refJson, currentFileName);
                }
                subs = refJson.optJSONArray("sub");
                if (subs != null) {
                    for (int i = 0; i < subs.length(); i++) {
                        deepMerge(subs.optJSONObject(i), currentFileName);
                    }
                }
                try {
                    // mergeJSON only adds keys that json lacks, apart from the key-specific deep
                    // merges, so the node's own values override the referenced ones.
                    mergeJSON(json, refJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 0x00000001; // Roll over to 1, not 0.
            // If another thread moved the counter between get and compareAndSet, the loop retries
            // with the fresh value, so concurrent callers never receive the same id before
            // wrap-around.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Parses "color|alpha" into a two-slot array. Slot 0 holds the parsed color and slot 1 holds
     * alpha*255, and any slot not parsed stays Integer.MIN_VALUE. Example: "#FF0000|0.5" gives
     * [red, 127], since 0.5*255 = 127.5 truncates to 127. Parts after the second are never parsed.
     * Malformed colors or alphas throw from Color.parseColor or Double.parseDouble uncaught.
     */
    public static int[] getColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        String[] colorArray = color.split("\\|");
        int[] intColorArray = new int[colorArray.length];
        for (int i = 0; i < intColorArray.length; i++) {
            intColorArray[i] = Integer.MIN_VALUE;
        }
        if (colorArray.length > 0) {
            String colorStr = colorArray[0];
            if (!TextUtils.isEmpty(colorStr)) {
                intColorArray[0] = Color.parseColor(colorStr);
            }
        }
        if (colorArray.length > 1) {
            intColorArray[1] = (int) (Double.parseDouble(colorArray[1]) * 255);
        }
        return intColorArray;
    }

    public static float getFloat(String value) {
        // Float.MAX_VALUE marks "not set" for an empty string or the literal text "null". Any
        // other non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(value) || TextUtils.equals("null", value)) {
            return Float.MAX_VALUE;
        }
        return Float.parseFloat(value);
    }

    /**
     * The number before the percent sign is returned as written, not divided by 100: "50%" gives
     * 50.0f. Anything else gives VALUE_DEFAULT as a float.
     */
    public static float getFloatScale(String value) {
        if (!TextUtils.isEmpty(value) && value.endsWith("%")) {
            return Float.parseFloat(value.substring(0, value.length() - 1));
        }
        return VALUE_DEFAULT;
    }

    public static int getInt(String value) {
        // Only plain digit strings are parsed, so "-5" and "1.5" both give Integer.MAX_VALUE. A
        // digit string too large for an int, such as "99999999999", still reaches parseInt and
        // throws.
        if (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value)) {
            return Integer.MAX_VALUE;
        }
        return Integer.parseInt(value);
    }

    public static long getLong(String value) {
        try {
            // Any failure, including a null value, is logged and yields 0.
            return Long.parseLong(value);
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
        return 0L;
    }

    public static String mather(String value, ThemeView bindView) {
        if (bindView == null) {
            return value;
        }

        // Splitting on '$' alternates literal text and keys. Each non-empty piece is replaced by
        // its XQE value (null becomes ""), by the bound view's data when it is one of the view's
        // keywords, or is kept as-is. Example: "Hi $name$!" splits into "Hi ", "name", "!" and
        // becomes "Hi " + data + "!". Empty pieces from "$$" are skipped, and the '$' signs never
        // reach the output.
        String[] split = value.split("\\$");
        String finalValue = "";
        for (String s : split) {
            if (!TextUtils.isEmpty(s)) {
                if (XQEDataManager.isXQEkey(s)) {
                    String themeValue = Base.getValue(s);
                    if (themeValue == null) {
                        themeValue = "";
                    }
                    finalValue = LogStringUtil.concatStrings(finalValue, themeValue);
                } else if (bindView.isKeyWord(s)) {
                    finalValue = LogStringUtil.concatStrings(finalValue, bindView.getDataByKey(s));
                } else {
                    finalValue = LogStringUtil.concatStrings(finalValue, s);
                }
            }
        }
        return finalValue;
    }

    /**
     * The ref is resolved and fully processed before this node's subs, so the node inherits keys
     * its ref itself inherited. The subs are resolved against this node's file name, not the ref's
     * file.
     */
    public static void parentFirstDeepMerge(JSONObject json, String fileName) {
        if (json == null) {
            return;
        }
        JSONObject refJson = null;
        String ref = json.optString("ref");
        if (!TextUtils.isEmpty(ref)) {
            refJson = DefaultProperty.getInstance().getRef(ref);
            String refFileName = fileName;
            if (refJson == null) {
                RefFile refFile = getRefFromFile(ref, fileName);
                if (refFile != null) {
                    refJson = refFile.data;
                    if (!TextUtils.isEmpty(refFile.fileName)) {
                        refFileName = refFile.fileName;
                    }

                }
            }
            if (refJson != null) {
                // The referenced node is completed with its own file name, which differs from
                // fileName when the ref came from another file.
                parentFirstDeepMerge(refJson, refFileName);
            }
        }

        JSONArray array = json.optJSONArray("sub");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                parentFirstDeepMerge(array.optJSONObject(i), fileName);
            }
        }

        // refJson is still null when there was no ref or it could not be resolved, and then
        // nothing is merged.
        safelyMergeJson(json, refJson);
    }

    /**
     * Wraps mergeJSON so that a failure on one node is printed instead of aborting the whole tree
     * walk.
     */
    private static void safelyMergeJson(JSONObject json, JSONObject refJson) {
        if (refJson != null) {
            try {
                mergeJSON(json, refJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One frame of the iterative merge. stage moves from HANDLE_REF to HANDLE_SUB, then
     * HANDLING_SUB, then HANDLE_MERGE. refJson keeps the resolved ref until the merge stage,
     * subIndex is the last sub pushed, and lastRefFile is the file that refs resolve against.
     */
    static class Struct {
        public JSONObject json; // current json
        public JSONObject refJson;
        public int stage;
        public int subIndex;
        public String lastRefFile;

        public static final int STAGE_HANDLE_REF = 1;
        public static final int STAGE_HANDLE_SUB = 2;
        public static final int STAGE_HANDLING_SUB = 3;
        public static final int STAGE_HANDLE_MERGE = 4;

        public Struct(JSONObject json, String lastRefFile) {
            this.json = json;
            this.lastRefFile = lastRefFile;
            stage = STAGE_HANDLE_REF;
        }
    }

    /**
     * Seeds the walk with one ref level whose inner stack holds only the root frame.
     */
    private static Stack<Stack<Struct>> getOriginalStacks(JSONObject json, String currentFileName) {
        Struct root = new Struct(json, currentFileName);
        Stack<Struct> rootList = new Stack<Struct>();
        rootList.push(root);

        Stack<Stack<Struct>> stacks = new Stack<Stack<Struct>>();
        stacks.push(rootList);
        return stacks;
    }

    /**
     * Iterative depth-first merge: an outer stack of ref levels, each holding a stack of nodes.
     */
    public static void loopDeepMergeDFSDFS(JSONObject json, String currentFileName) {
        if (json == null) {
            return;
        }

        Stack<Stack<Struct>> stacks = getOriginalStacks(json, currentFileName); // 初始的栈
        // Each inner stack is one ref level. When a frame resolves a ref it pushes a new level and
        // breaks out, so the referenced node is finished before the suspended frame resumes. This
        // gives the same order as parentFirstDeepMerge without Java recursion.
        while (!stacks.isEmpty()) {
            Stack<Struct> currentStack = stacks.peek();
            while (!currentStack.isEmpty()) {
                Struct peekedStruct = currentStack.peek();
                json = peekedStruct.json;
                // Non-object sub entries turn into frames with null json through optJSONObject and
                // are simply dropped here.
                if (json == null) {
                    currentStack.pop();
                    continue;
                }
                // A file name replaced by the ref lookup is used only for the pushed ref level.
                // The loop breaks right after, and on return this value is re-read from
                // lastRefFile.
                String fileName = peekedStruct.lastRefFile;
                if (peekedStruct.stage == Struct.STAGE_HANDLE_REF) {
                    String ref = json.optString("ref");
                    if (!TextUtils.isEmpty(ref)) {
                        JSONObject refJson = DefaultProperty.getInstance().getRef(ref);
                        if (refJson == null) {
                            RefFile refFile = getRefFromFile(ref, fileName);
                            if (refFile != null) {
                                refJson = refFile.data;
                                if (!TextUtils.isEmpty(refFile.fileName)) {
                                    fileName = refFile.fileName;
                                }
                            }
                        }
                        if (refJson != null) {
                            Struct struct = new Struct(refJson, fileName);
                            Stack<Struct> refList = new Stack<Struct>();
                            refList.push(struct);
                            stacks.push(refList); // 递归
                            peekedStruct.refJson = refJson;
                            peekedStruct.stage = Struct.STAGE_HANDLE_SUB;
                            // The frame is left on its stack instead of being popped, so it
                            // resumes at STAGE_HANDLE_SUB once the ref level empties.
                            break;
                        } else {
                            peekedStruct.stage = Struct.STAGE_HANDLE_SUB;
                        }
                    } else {
                        peekedStruct.stage = Struct.STAGE_HANDLE_SUB;
                    }
                }

                if (peekedStruct.stage == Struct.STAGE_HANDLE_SUB) {
                    JSONArray arrays = json.optJSONArray("sub");
                    if (arrays != null) {
                        // Only the first child is pushed, and continue processes it before
                        // anything else. With an empty "sub" array the pushed frame has null json
                        // and is popped, and the next pass moves this frame to the merge stage.
                        Struct containsStruct = new Struct(arrays.optJSONObject(0), fileName);
                        currentStack.push(containsStruct);
                        peekedStruct.stage = Struct.STAGE_HANDLING_SUB;
                        peekedStruct.subIndex = 0;
                        continue;
                    } else {
                        peekedStruct.stage = Struct.STAGE_HANDLE_MERGE;
                    }
                }

                if (peekedStruct.stage == Struct.STAGE_HANDLING_SUB) {
                    JSONArray arrays = json.optJSONArray("sub");
                    // Example with three subs: after index 0 finishes, indexes 1 and 2 are pushed
                    // in turn. When subIndex is 2, the check 3 < 3 fails and the frame moves to
                    // merging.
                    if (arrays != null && peekedStruct.subIndex + 1 < arrays.length()) {
                        Struct containsStruct = new Struct(arrays.optJSONObject(peekedStruct.subIndex + 1), fileName);
                        currentStack.push(containsStruct); // 递归
                        peekedStruct.stage = Struct.STAGE_HANDLING_SUB;
                        peekedStruct.subIndex++;
                        continue;
                    } else {
                        peekedStruct.stage = Struct.STAGE_HANDLE_MERGE;
                    }
                }

                // Merging waits until every sub is done and happens only if a ref was resolved.
                if (peekedStruct.refJson != null && peekedStruct.stage == Struct.STAGE_HANDLE_MERGE) {
                    try {
                        mergeJSON(json, peekedStruct.refJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                currentStack.pop();
            }
            // The inner stack is non-empty here only after the break above. The outer loop then
            // peeks the newly pushed ref level.
            if (currentStack.isEmpty()) {
                stacks.pop(); // leave recursion
            }
        }
    }

    /**
     * Breadth-first merge over a queue of (source, target) pairs. For each key of target, a key
     * missing from source is copied over. An object present on both sides is enqueued for a deeper
     * merge, except keys ending in position-x or position-y, which keep the source object whole.
     * Arrays go through mergeArray, and present scalars keep the source value. When source's value
     * is not an object, its pair has a null source and is skipped.
     */
    private static void loopMergeJSONAllNode(JSONObject firstJson, Object otherData) throws Exception {
        if (firstJson == null || otherData == null) {
            return;
        }
        Pair<JSONObject, Object> rootPair = new Pair<>(firstJson, otherData);
        Queue<Pair<JSONObject, Object>> queue = new LinkedList<>();
        queue.offer(rootPair);
        Pair<JSONObject, Object> pair = null;
        while (queue.isEmpty() == false) {
            pair = queue.poll();
            JSONObject source = pair.first;
            Object target = pair.second;
            if (source == null || target == null || source == target) {
                continue;
            }

            // only JSONObject targets are merged; other types are ignored
            if (target instanceof JSONObject) {
                JSONObject targetJsonObj = (JSONObject) target;
                for (Iterator<String> i = targetJsonObj.keys(); i.hasNext(); ) {
                    String key = i.next();
                    Object rightChild = targetJsonObj.opt(key);
                    if (rightChild == null) {
                        continue;
                    }
                    boolean contains = source.has(key);
                    if (contains) {
                        if (rightChild instanceof JSONObject) {
                            if (!(key.endsWith("position-x") || key.endsWith("position-y"))) {
                                JSONObject subSource = source.optJSONObject(key);
                                queue.offer(new Pair<>(subSource, rightChild));
                            }
                        } else if (rightChild instanceof JSONArray) {
                            mergeArray(source.optJSONArray(key), rightChild);
                        }
                    } else {
                        source.put(key, rightChild);
                    }
                }
            }
        }
    }

    /**
     * Top-level merge. Keys missing from source are added. For keys present on both sides, objects
     * are merged deeper only for the listed keys and one further literal key, while any other
     * object key keeps source's value untouched. Example: source {"layout":{"w":1}} with target
     * {"layout":{"w":2,"h":3},"c":"#fff"} becomes {"layout":{"w":1,"h":3},"c":"#fff"}.
     */
    private static void mergeJSON(JSONObject source, Object target) throws Exception {
        if (checkParam(source, target)) {
            return;
        }
        JSONObject targetJson = (JSONObject) target;
        for (Iterator<String> i = targetJson.keys(); i.hasNext(); ) {
            String key = i.next();
            Object value = targetJson.opt(key);
            if (value == null) {
                continue;
            }
            boolean contains = source.has(key);
            if (contains) {
                if (value instanceof JSONObject) {
                    JSONObject subsource = source.optJSONObject(key);
                    if (subsource != null) {
                        if (TextUtils.equals("actions", key)
                                || TextUtils.equals("status", key)
                                || TextUtils.equals("requires", key)) {
                            loopMergeJSONAllNode(subsource, value);
                        } else if (TextUtils.equals("status-filter", key)
                                || TextUtils.equals("layout", key)
                                || TextUtils.equals("subs-filter", key)
                                || TextUtils.equals("subs-data", key)) {
                            loopMergeJSONAllNode(subsource, value);
                        } else if (TextUtils.equals("\u5907\u6ce8", key)) {
                            loopMergeJSONAllNode(subsource, value);
                        }
                    }
                } else if (value instanceof JSONArray) {
                    mergeArray(source.optJSONArray(key), value);
                }
            } else {
                // JSONObject.put stores the target's value object itself, so source and target
                // share it afterwards.
                source.put(key, value);
            }
        }
    }

    /**
     * Recursive form of the same all-node merge rules used by loopMergeJSONAllNode, including the
     * position-x and position-y exclusion.
     */
    @Deprecated
    private static void mergeJSONAllNode(JSONObject source, Object target) throws Exception {
        if (checkParam(source, target)) {
            return;
        }
        JSONObject targetJson = (JSONObject) target;
        for (Iterator<String> i = targetJson.keys(); i.hasNext(); ) {
            String key = i.next();
            Object value = targetJson.opt(key);
            if (value == null) {
                continue;
            }
            boolean contains = source.has(key);
            if (contains) {
                if (value instanceof JSONObject) {
                    if (!(key.endsWith("position-x") || key.endsWith("position-y"))) {
                        mergeJSONAllNode(source.optJSONObject(key), value);
                    }
                } else if (value instanceof JSONArray) {
                    mergeArray(source.optJSONArray(key), value);
                }
            } else {
                source.put(key, value);
            }
        }
    }


    private static void insertToPos(int pos, JSONObject json, JSONArray source) {
        try {
            // An empty or out-of-range slot is simply set, and JSONArray pads any gap with nulls.
            if (source.opt(pos) == null) {
                source.put(pos, json);
            } else {
                // Elements are shifted from the end backwards so none are overwritten. Example:
                // inserting x at 1 into [a,b,c] sets index 3 to c and index 2 to b, then index 1
                // to x, giving [a,x,b,c].
                for (int i = source.length(); i > pos; i--) {
                    source.put(i, source.opt(i - 1));
                }
                source.put(pos, json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first object element whose dataKey field, read as a string, equals key.
     * Non-object elements are skipped.
     */
    private static JSONObject getNode(JSONArray sources, String key, String dataKey) {
        if (sources == null || sources.length() == 0) {
            return null;
        }

        for (int i = 0; i < sources.length(); i++) {
            JSONObject obj = sources.optJSONObject(i);
            if (obj != null) {
                if (TextUtils.equals(key, obj.optString(dataKey))) {
                    return obj;
                }
            }
        }
        return null;
    }

    /**
     * Chooses the identifying field by priority: id first, then status, then sub-id. Otherwise the
     * given default is returned, and mergeArray passes "", so such elements are skipped.
     */
    private static String getKey(JSONObject keys, String dataKey) {
        if (keys.has("id")) {
            dataKey = "id";
        } else if (keys.has("status")) {
            dataKey = "status";
        } else if (keys.has("sub-id")) {
            dataKey = "sub-id";
        }
        return dataKey;
    }

    /**
     * Matches target elements to source elements by their identifying field. A matched element is
     * merged with mergeJSON. An unmatched element is inserted at the same index as a copy
     * re-parsed from its text, so it is not shared with target. Example: source [{"id":"a"}] and
     * target [{"id":"b"},{"id":"a","x":1}] give [{"id":"b"},{"id":"a","x":1}].
     */
    private static void mergeArray(JSONArray source, Object target) throws Exception {
        if (target == null || source == null) {
            return;
        }

        if (source == target) {
            return;
        }

        if (target instanceof JSONArray) {
            JSONArray targetJsonArray = (JSONArray) target;
            JSONObject targetJsonObj;
            JSONObject sourceJsonObj;
            for (int i = 0; i < targetJsonArray.length(); i++) {
                targetJsonObj = targetJsonArray.optJSONObject(i);
                if (targetJsonObj != null) {
                    String dataKey = "";
                    String key;
                    // get key
                    dataKey = getKey(targetJsonObj, dataKey);
                    if (TextUtils.isEmpty(dataKey)) {
                        continue;
                    }
                    key = targetJsonObj.optString(dataKey);
                    sourceJsonObj = getNode(source, key, dataKey);
                    if (sourceJsonObj == null) {
                        insertToPos(i, new JSONObject(targetJsonObj.toString()), source);
                    } else {
                        mergeJSON(sourceJsonObj, targetJsonObj);
                    }
                }
            }
        }
    }

    /**
     * Returns the first directory that contains hash, checking dark/<device>/landscape and
     * dark/common/landscape only when dark mode is allowed. It then checks
     * light/<device>/landscape, light/common/landscape and <device>/landscape, and falls back to
     * common/landscape without checking it. A theme found only under the light folders is
     * therefore used even in dark mode.
     */
    public static File getThemeDir(String root, String hash) {
        File rootFile = new File(root);
        String device = BR.device();
        if (ThemeManager.getInstance().canUseDarkMode()) {
            File parent = new File(rootFile, LogStringUtil.appendFourStringsToString(
                    LogStringUtil.newBuilderWithString("dark"),
                    File.separator,
                    device,
                    File.separator,
                    "landscape"));
            File file = new File(parent, hash);
            if (!file.exists()) {
                parent = new File(rootFile, LogStringUtil.concatFiveStrings("dark", File.separator
                        , "common", File.separator, "landscape"));
                file = new File(parent, hash);
            }
            if (file.exists()) {
                return parent;
            }
        }
        File parent = new File(rootFile, LogStringUtil.appendFourStringsToString(
                LogStringUtil.newBuilderWithString("light"),
                File.separator,
                device,
                File.separator,
                "landscape"));
        File file = new File(parent, hash);
        if (!file.exists()) {
            parent = new File(rootFile, LogStringUtil.concatFiveStrings("light", File.separator
                    , "common", File.separator, "landscape"));
            file = new File(parent, hash);
        }
        if (!file.exists()) {
            parent = new File(rootFile, LogStringUtil.concatThreeStrings(device, File.separator
                    , "landscape"));
            file = new File(parent, hash);
        }
        if (!file.exists()) {
            parent = new File(rootFile, LogStringUtil.concatThreeStrings("common", File.separator
                    , "landscape"));
        }
        return parent;
    }

    private static RefFile getRefFromFile(String nodeId, String currentFileName) {
        String nodeIDAndFileName = nodeId;
        String refFileName = "";

        // In "file#id" the part before '#' selects the file and the part after it is the node id.
        // A ref with no '#' is a node id in the current file. Example: "#id" splits into "" and
        // "id", so the current file is kept.
        if (nodeIDAndFileName.contains("#")) {
            String[] split = nodeIDAndFileName.split("#");
            if (split != null) {
                if (split.length > 0) {
                    refFileName = split[0];
                }
                if (split.length > 1) {
                    nodeId = split[1];
                }
            }
        }

        if (!TextUtils.isEmpty(refFileName)) {
            currentFileName = refFileName;
        }

        // Only the cached file's top level is searched. A cached object matches when its own "id"
        // equals nodeId, and a cached array yields its first element with that id. The returned
        // fileName is the file actually searched, so callers resolve nested refs against it.
        Object fileObj = ThemeCache.getInstance().getFile(currentFileName); // cache
        if (fileObj != null) {
            if (TextUtils.isEmpty(nodeId)) {
                if (fileObj instanceof JSONObject) {
                    RefFile refFile = new RefFile();
                    refFile.data = (JSONObject) fileObj;
                    refFile.fileName = currentFileName;
                    refFile.nodeID = nodeId;
                    return refFile;
                }
            } else {
                if (fileObj instanceof JSONObject) {
                    JSONObject json = (JSONObject) fileObj;
                    if (TextUtils.equals(json.optString("id"), nodeId)) {
                        RefFile refFile = new RefFile();
                        refFile.data = json;
                        refFile.fileName = currentFileName;
                        refFile.nodeID = nodeId;
                        return refFile;
                    }
                } else if (fileObj instanceof JSONArray) {
                    JSONArray json = (JSONArray) fileObj;
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject obj = json.optJSONObject(i);
                        if (obj != null) {
                            if (TextUtils.equals(obj.optString("id"), nodeId)) {
                                RefFile refFile = new RefFile();
                                refFile.data = obj;
                                refFile.fileName = currentFileName;
                                refFile.nodeID = nodeId;
                                return refFile;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * An empty begin time means no start limit. The text is read as "yyyy-MM-dd HH:mm:ss" in the
     * device's default time zone, and the result is true once that moment is at or before now.
     * Unparseable text yields false.
     */
    public static boolean isBegin(String begintime) {
        if (TextUtils.isEmpty(begintime)) {
            return true;
        }
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            calendar.setTime(sdf.parse(begintime));
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * An empty end time never expires. The result is true only when the parsed moment is strictly
     * before now, and unparseable text yields false.
     */
    public static boolean isExpire(String endtime) {
        if (TextUtils.isEmpty(endtime)) {
            return false;
        }
        Calendar c = Calendar.getInstance(Locale.getDefault());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            c.setTime(format.parse(endtime));
            if (c.getTimeInMillis() < System.currentTimeMillis()) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Turns "#RRGGBB|a" into "#AARRGGBB" by writing a*255 as two hex digits in place of the '#'.
     * Example: "#FF0000|0.5" gives alpha 127, or "7f", and so "#7fFF0000". An alpha of zero or
     * below keeps the color part unchanged.
     */
    public static int getColorWithAlpha(String input) {
        String color = input;
        try {
            if (!TextUtils.isEmpty(color) && color.startsWith("#")) {
                if (color.contains("|")) {
                    String[] colorArray = color.split("\\|");
                    if (colorArray.length >= 1) {
                        String colorStr = colorArray[0];
                        double alpha = Double.parseDouble(colorArray[1]) * 255;
                        if (alpha > 0) {
                            String alphaStr = String.format(Locale.US, "%02x", (int) alpha);
                            if (!TextUtils.isEmpty(color)) {
                                colorStr = colorStr.replace("#", alphaStr);
                                color = "#" + colorStr;
                            } else {
                                color = colorStr;
                            }
                        } else {
                            color = colorStr;
                        }
                    }
                }
                // A color without '|' is parsed as written.
                return Color.parseColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty input, input not starting with '#', and any parse failure all give white. An alpha
        // above 1 such as 2 gives 510, or "1fe", so the color fails to parse and is also white.
        return Color.WHITE;
    }
}
