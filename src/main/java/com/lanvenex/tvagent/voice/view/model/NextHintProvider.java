/*
 * Keeps one shared current NextHint in a static field that the static getters read. parseProtocol
 * replaces it from a JSON object, setCurrentBySceneNextHint replaces it from the scene config, and
 * setNextHint replaces it directly; consume clears it. While it is null the getters fall back to
 * defaults.
 */
package com.lanvenex.tvagent.voice.view.model;

import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.tvagent.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NextHintProvider {

    /**
     * Null means there is no current hint; every getter checks for it before reading.
     */
    private static NextHint sNextHint;

    public static void consume(){
        sNextHint = null;
    }

    public static String getHintTitle(){
        if(sNextHint != null){
            return sNextHint.title;
        }
        return null;
    }

    public static List<NextHint.HintItem> getHintItems(){
        if(sNextHint != null){
            return sNextHint.items;
        }
        return null;
    }

    /**
     * Unlike the title and item getters, this falls back to the hint_tip string resource when no
     * hint is set; a set hint whose TTS text is null still returns that null.
     */
    public static String getHintTTS(){
        if(sNextHint != null){
            return sNextHint.ttsHints;
        }
        return AppContext.get().getResources().getString(R.string.hint_tip);
    }

    public static void setNextHint(NextHint nextHint) {
        sNextHint = nextHint;
    }

    public static NextHint getNextHint() {
        return sNextHint;
    }

    public static NextHint getNextHintByScene(String scene) {
        NextHintConfig config = NextHintConfig.getData();
        if (config != null && config.hints != null) {
            return config.hints.get(scene);
        }
        return null;
    }

    /**
     * Writes the condition onto the object taken from the config map itself, not onto a copy, then
     * makes it current. An unknown scene returns null and leaves the current hint unchanged.
     */
    public static NextHint setCurrentBySceneNextHint(String scene, int condition){
        NextHint tempNextHint = getNextHintByScene(scene);
        if(tempNextHint != null){
            tempNextHint.condition = condition;
            setNextHint(tempNextHint);
        }
        return tempNextHint;
    }


    /**
     * Null input clears the hint. Otherwise the result is kept only if hints.elements produced at
     * least one item, so a header with an empty elements array also ends with no current hint.
     */
    public static void parseProtocol(JSONObject jsonObj) {
        if (jsonObj == null) {
            sNextHint = null;
            return;
        }
        sNextHint = new NextHint();
        List<NextHint.HintItem> items = new ArrayList<>();
        JSONObject hints = jsonObj.optJSONObject("hints");
        if (hints != null) {
            JSONArray jsonArray = hints.optJSONArray("elements");
            if (jsonArray != null) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    NextHint.HintItem nextHintItem = new NextHint.HintItem();
                    // optString gives an empty string for a missing key, so items may carry an
                    // empty icon or text.
                    nextHintItem.iconUrl = object.optString("icon");
                    nextHintItem.text = object.optString("text");
                    items.add(nextHintItem);
                }
            }
            sNextHint.title = hints.optString("header");
            JSONObject showForm = hints.optJSONObject("hints_form");
            if (showForm != null) {
                sNextHint.roundInterval = showForm.optInt("round_interval");
                sNextHint.roundNum = showForm.optInt("round_num");
                sNextHint.showType = showForm.optInt("show_type");
            }
            sNextHint.ttsHints = hints.optString("tts_hints");
        }
        if (items.size() > 0) {
            sNextHint.items = items;
        } else {
            sNextHint = null;
        }
    }

    /**
     * With no hint set, the defaults are round interval 0, round count 5 and the default show
     * type.
     */
    public static int getRoundInterval() {
        return sNextHint != null ? sNextHint.roundInterval : 0;
    }

    public static int getRoundNum() {
        return sNextHint != null ? sNextHint.roundNum : 5;
    }

    public static int getShowType() {
        return sNextHint != null ? sNextHint.showType : NextHint.EM_HINTS_SHOW_TYPE_DEFAULT;
    }
}
