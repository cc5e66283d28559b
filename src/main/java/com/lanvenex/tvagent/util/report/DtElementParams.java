/*
 * Builds the parameter map for one element-level report event through chained setters and hands it
 * to StatUtil.reportDTEvent. create seeds a HashMap with index fields set to "0", text fields set
 * to empty, and eid set to the id passed to create. Setters then overwrite or add entries and
 * return the same instance. report(eventId) sends the map under a separate event id, which need
 * not equal the eid stored at creation.
 */
package com.lanvenex.tvagent.util.report;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.tvagent.stat.StatUtil;

import java.util.HashMap;

public class DtElementParams {
    public static final String TAG = "DtElementParams";


    public static final String PAGE_TV_ASSIST = "page_tv_assist";
    public static final String PAGE_VOICE_SEARCH = "page_voice_search";

    public static final String DT_POSTER_TYPE_PIC = "pic";
    public static final String DT_MOD_ID_QR_CODE = "QR_code";
    public static final String DT_MOD_ID_VOICE = "voice_module";
    public static final String DT_MOD_ID_TAB = "comm_list_lefttab";
    public static final String ELEMENT_ID_QR_CODE = "QR_code";
    public static final String ELEMENT_ID_POSTER = "poster";
    public static final String ELEMENT_ID_TAB = "tab";
    public static final String ELEMENT_ID_SUB_TAB = "sub_tab";
    public static final String ELEMENT_ID_OPEN_BTN = "open_btn";

    private HashMap<String, String> mDtElementParam;

    private DtElementParams(String eventId) {
        mDtElementParam = new HashMap<>();
        mDtElementParam.put("mod_idx", "0");
        mDtElementParam.put("mod_type", "");
        mDtElementParam.put("mod_title", "");
        mDtElementParam.put("group_idx", "0");
        mDtElementParam.put("grid_idx", "0");
        mDtElementParam.put("line_idx", "0");
        mDtElementParam.put("component_idx", "0");
        mDtElementParam.put("item_idx", "0");
        mDtElementParam.put("jump_to", "");
        mDtElementParam.put("jump_to_extra", "");
        mDtElementParam.put("eid", eventId);
    }

    public static void report(String eventId, HashMap<String, String> argMap) {
        StatUtil.reportDTEvent(eventId, argMap);
    }

    public static DtElementParams create(String eventId) {
        return new DtElementParams(eventId);
    }

    /**
     * Wraps the page id in a one-entry map under pgid and serialises it with JSON.mapToJSONString,
     * so cur_pg holds a JSON object string rather than the bare id.
     */
    public DtElementParams pageId(String pageId) {
        HashMap<String, String> pgIdMap = LogStringUtil.mapOfSinglePair("pgid", pageId);
        String curPgId = JSON.mapToJSONString(pgIdMap);
        mDtElementParam.put("cur_pg", curPgId);
        return this;
    }

    public DtElementParams modId(String modId) {
        mDtElementParam.put("mod_id_tv", modId);
        return this;
    }

    /**
     * Replaces the "0" default seeded by the constructor; for example, itemIndex(3) stores "3".
     */
    public DtElementParams itemIndex(int itemIndex) {
        mDtElementParam.put("item_idx", String.valueOf(itemIndex));
        return this;
    }

    public DtElementParams tabName(String tabName) {
        mDtElementParam.put("tab_name", tabName);
        return this;
    }

    /**
     * HashMap semantics apply: a key that is already present, including a seeded default, is
     * overwritten by the later value.
     */
    public DtElementParams put(String key, String value) {
        mDtElementParam.put(key, value);
        return this;
    }

    /**
     * Returns the live map, not a copy, so later setter calls or caller edits change what a
     * subsequent report sends.
     */
    public HashMap<String, String> getDtElementParams() {
        return mDtElementParam;
    }

    public void report(String eventId) {
        // TextUtils.isEmpty treats null and "" alike, so either one is logged and nothing is sent;
        // the static report overload does no such check.
        if (TextUtils.isEmpty(eventId)) {
            ALog.w(TAG, "report, but eventId is empty!");
            return;
        }
        report(eventId, mDtElementParam);
    }
}
