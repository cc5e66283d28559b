/*
 * Holds a follow-up hint for a voice result: a title, hint items, TTS text and display settings,
 * filled by Gson or by hand. translateNextHint flattens it into one string.
 */
package com.lanvenex.tvagent.voice.view.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NextHint {

    public static final int COND_ALL = 0;
    public static final int COND_SUCCESS = 1;
    public static final int COND_FAILURE = 2;

    @SerializedName("title")
    public String title;
    /**
     * Has no SerializedName, so Gson matches the JSON key ttsHints by the field name.
     */
    public String ttsHints;
    @SerializedName("items")
    public List<HintItem> items = new ArrayList<>();
    public int roundInterval;
    public int roundNum;
    public static final int EM_HINTS_SHOW_TYPE_DEFAULT = 0;
    public static final int EM_HINTS_SHOW_TYPE_ROUND = 1;
    //0：一次性悬浮展示，1：每隔x次（roundNum）平铺悬浮展示一次
    public int showType;

    //本地使用，限定tts有效的结果
    public transient int condition = 1;

    public void addHintItem(HintItem item){
        if(items != null) {
            items.add(item);
        }
    }

    /**
     * Starts with the title plus a full-width comma when the title is non-empty. It then appends
     * each non-empty item text, adding a separator first whenever the string built so far is
     * non-empty. A null list counts as empty, so with no title and items B and C the result is
     * B，C.
     */
    public String translateNextHint(){
        String hint = "";
        if(!TextUtils.isEmpty(title)){
            StringBuilder builder = new StringBuilder("");
            builder.append(title).append("，");
            hint = builder.toString();
        }
        for(HintItem item : items != null ? items : new ArrayList<HintItem>()){
            if(!TextUtils.isEmpty(item.text)){
                if(!TextUtils.isEmpty(hint)) {
                    hint = hint + "，";
                }
                StringBuilder builder = new StringBuilder(hint);
                hint = builder.append(item.text).toString();
            }
        }
        return hint;
    }

    public static class HintItem {

        @SerializedName("icon")
        public String iconUrl;
        @SerializedName("text")
        public String text;

        public HintItem() {
        }

        public HintItem(String icon, String text) {
            iconUrl = icon;
            this.text = text;
        }
    }


}
