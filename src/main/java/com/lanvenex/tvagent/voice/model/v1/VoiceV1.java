/*
 * Holds one parsed voice reply. parseJSON copies the head, action_info, intent, content_info, slot
 * and session_info sections into the public nested holders, and the slot getters then look entries
 * up by slot_type. Parsing uses opt* lookups, so absent keys give 0, empty strings or skipped
 * sections instead of exceptions. The static parseVoiceId and parseVoiceText use get* lookups and
 * throw JSONException instead. A repeated parseJSON overwrites only the sections present, except
 * jsonObject, content and slot, which are always replaced.
 */
package com.lanvenex.tvagent.voice.model.v1;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.data.M2MHashMap;
import com.lanvenex.aiagent.base.utils.JSON;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceV1 {

    /**
     * Value of session_info.is_no_wakeup that sets needDialogueWakeUp; for example 1 gives true,
     * while 0, 2 or a missing key (read as 0) give false.
     */
    private static final int NEED_DIALOG_WAKE_UP = 1;

    /**
     * Raw reply text, set only by parseJSON(String); toString returns it, so after
     * parseJSON(JSONObject) alone it stays empty or keeps the earlier text.
     */
    public String jsonString = "";
    public JSONObject jsonObject;

    /**
     * 语音头信息
     */
    public Head head = new Head();

    /**
     * 动作信息，如：默认执行的动作
     */
    public Action action = new Action();

    /**
     * 意图信息
     */
    public Intent intent = new Intent();

    /**
     * 内容信息，包含模板字段 template_rsp
     */
    public JSONObject content = new JSONObject();

    /**
     * 语音模板
     */
    public JSONObject template = new JSONObject();

    /**
     * 语音模板头
     */
    public TemplateHead templateHead = new TemplateHead();

    /**
     * 槽位信息（实体对象列表）
     */
    public M2MHashMap<String, JSONObject> slot = new M2MHashMap<>();

    /**
     * 会话信息
     */
    public Session session = new Session();

    public VoiceV1() {
        jsonObject = new JSONObject();
    }

    /**
     * Reads head.voice_id straight from raw JSON without building a VoiceV1; a missing head or
     * voice_id throws JSONException.
     */
    public static String parseVoiceId(JSONObject json) throws JSONException {
        JSONObject header = json.getJSONObject("head");
        return header.getString("voice_id");
    }

    public static String parseVoiceText(JSONObject json) throws JSONException {
        JSONObject header = json.getJSONObject("head");
        return header.getString("req_context");
    }

    public Collection<JSONObject> getAllSlots() {
        return slot.values();
    }

    public JSONObject getSlot(String name) {
        return slot.get(name);
    }

    /**
     * Returns the named field of the slot found by get(name), or an empty string when no such slot
     * exists; optString also gives an empty string for a missing field.
     */
    public String getSlotField(String name, String field) {
        JSONObject jo = slot.get(name);
        if (jo != null) {
            return jo.optString(field);
        }
        return "";
    }

    /**
     * Collects the field from every object in the value set for name, in that set's order; a null
     * set yields an empty list, never null.
     */
    public List<String> getSlotFields(String name, String field) {
        List<String> fields = new ArrayList<>();
        M2MHashMap<String, JSONObject> map = slot;
        Collection<JSONObject> set = map.getValueSet(name);
        if (set != null) {
            for (JSONObject element : set) {
                fields.add(element.optString(field));
            }
        }
        return fields;
    }

    public String getSlotValue(String name) {
        JSONObject jo = slot.get(name);
        if (jo != null) {
            return jo.optString("slot_value");
        }
        return "";
    }

    public List<String> getSlotValues(String name) {
        List<String> fields = new ArrayList<>();
        M2MHashMap<String, JSONObject> map = slot;
        Collection<JSONObject> set = map.getValueSet(name);
        if (set != null) {
            for (JSONObject element : set) {
                fields.add(element.optString("slot_value"));
            }
        }
        return fields;
    }

    /**
     * Unlike getSlotValues, this hands back the value set itself, which may be null when no slot
     * has this type.
     */
    public Collection<JSONObject> getSlots(String name) {
        return slot.getValueSet(name);
    }

    /**
     * content is null after a reply without content_info, so this guards it; a missing tips key
     * also gives an empty string.
     */
    public String getTips() {
        return content != null ? content.optString("tips") : "";
    }

    public void parseJSON(JSONObject json) {

        jsonObject = json;

        // Missing sections are skipped, so their holder objects keep values from any earlier
        // parse; absent numbers read as 0 and absent strings as empty.
        JSONObject child = json.optJSONObject("head");
        if (child != null) {
            head.retCode = child.optInt("retcode");
            head.voiceId = child.optString("voice_id");
            head.reqContext = child.optString("req_context");
            head.msg = child.optString("msg");
            head.voicePrint = child.optInt("voiceprint");
            head.matchFrom = child.optString("match_from");
            head.reportInfo = child.optString("report_info");
        }
        child = json.optJSONObject("action_info");
        if (child != null) {
            action.type = child.optInt("type");
            action.intentUri = child.optString("intent_uri");
            action.defaultAction = JSON.parseIntArray(child, "default_action");
            action.isForced = child.optInt("is_forced");
        }

        child = json.optJSONObject("intent");
        if (child != null) {
            intent.service = child.optString("service");
            intent.operation = child.optString("operation");
        }

        // content is assigned even when null, but template and templateHead change only when
        // content_info exists; a content_info without template_rsp sets template to null and
        // leaves templateHead as it was.
        child = json.optJSONObject("content_info");
        content = child;
        if (child != null) {
            template = child.optJSONObject("template_rsp");
            if (template != null) {
                templateHead.title = stringOfJSONObject(template.optJSONObject("title"), "text");
                templateHead.srcFrom = stringOfJSONObject(template.optJSONObject("src_from"), "text");
                templateHead.titleUrl = stringOfJSONObject(template.optJSONObject("title"), "img_url");
                templateHead.srcFromUrl = stringOfJSONObject(template.optJSONObject("src_from"), "img_url");
            }
        }

        // 解析slot
        JSONArray jsonArray = json.optJSONArray("slot");
        slot = parseSlot(jsonArray);

        // 解析session_info
        JSONObject sessionInfo = json.optJSONObject("session_info");
        if (sessionInfo != null) {
            this.session.id = sessionInfo.optString("session_id");
            this.session.data = sessionInfo.optString("session_data");
            this.session.compositeContext = sessionInfo.optString("session_composite_context");
            this.session.needDialogueWakeUp = sessionInfo.optInt("is_no_wakeup") == NEED_DIALOG_WAKE_UP;
        }
    }

    private String stringOfJSONObject(JSONObject jsonObject, String key) {
        return jsonObject != null ? jsonObject.optString(key) : "";
    }

    /**
     * @return 返回 jsonString
     */
    @Override
    public String toString() {
        return jsonString;
    }

    public void parseJSON(String json) throws JSONException {
        jsonString = json;
        parseJSON(new JSONObject(json));
    }

    /**
     * Builds a fresh map keyed by each element's slot_type, dropping elements whose slot_type is
     * missing or empty; a null array gives an empty map.
     */
    private static M2MHashMap<String, JSONObject> parseSlot(JSONArray jsonArray) {
        if (jsonArray == null) {
            return new M2MHashMap<>();
        }
        int size = jsonArray.length();
        M2MHashMap<String, JSONObject> slots = new M2MHashMap<>();
        for (int i = 0; i < size; ++i) {
            JSONObject slot = jsonArray.optJSONObject(i);
            final String slotType = slot.optString("slot_type");
            if (!TextUtils.isEmpty(slotType)) {
                slots.put(slotType, slot);
            }
        }
        return slots;

    }

    public static class Head {
        public int retCode;
        public int voicePrint;

        public String voiceId;
        /**
         * 请求的语音文本，例如"今天星期几"
         */
        public String reqContext;
        public String msg;
        /**
         * 匹配的模板id
         */
        public String matchFrom;
        public String reportInfo;
    }

    /**
     * type is expected to be TYPE_INTENT_URI or TYPE_TEMPLATE, yet a missing type parses as 0 and
     * matches neither; a missing is_forced parses as 0, which equals IS_NOT_FORCED.
     */
    public static class Action {
        public static final int TYPE_INTENT_URI = 1;
        public static final int TYPE_TEMPLATE = 2;
        public static final int IS_FORCED = 1;
        public static final int IS_NOT_FORCED = 0;

        //类型：TYPE_INTENT_URI 或 TYPE_TEMPLATE
        public int type;
        public String intentUri;

        /**
         * 默认行为
         */
        public int[] defaultAction;

        /**
         * 是否强制执行，1 强制，0 不强制
         */
        public int isForced;
    }

    public static class Intent {
        public String service;
        public String operation;

        /**
         * For example service VIDEO and operation SEARCH print as {service=VIDEO
         * operation=SEARCH}; unset fields print as null.
         */
        @NonNull
        @Override
        public String toString() {
            return "{" + "service=" + service + " operation=" + operation + "}";
        }
    }

    /**
     * The short Gson names apply only when Gson serializes this class; parseJSON fills the fields
     * directly from the text and img_url keys of title and src_from.
     */
    public static class TemplateHead {
        @SerializedName("tt")
        public String title;

        @SerializedName("sr")
        public String srcFrom;
        @SerializedName("ttu")
        public String titleUrl;
        @SerializedName("sru")
        public String srcFromUrl;
    }

    public static class Session {
        /**
         * 会话id
         */
        public String id;

        /**
         * 会话数据，不解析
         */
        public String data;

        /**
         * 复合会话
         */
        public String compositeContext;

        /**
         * 是否需要免唤醒对话
         */
        public boolean needDialogueWakeUp;
    }
}
