/*
 * Parses the operation section of a remote config into per-channel switch sets, per-channel speech
 * skip sets and third-party pull-up entries, and picks out the entries that match the running
 * channel id from ChannelConfig. build fills everything from a JSONObject and caches the matches
 * it meets while parsing; the two getCurrent methods fall back to a lookup when no match was
 * cached. The channel id is always compared as its decimal string, e.g. id 1001 matches the key or
 * id "1001".
 */
package com.tencent.qqlivekid.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.model.onamodel._$3rdPullUpEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OperationConfigModel {
    private String id;
    @SerializedName("3rd_pull_up")
    private List<_$3rdPullUpEntity> _$3rd_pull_up;
    private List<ChannelConfigModel> channels;
    private ChannelConfigModel currentChannelConfigModel;
    /**
     * Cache of the skip set for the running channel; stays null when no set exists for it.
     */
    private HashSet<String> currentSpeechChannelSkipList = null;
    private Map<String,HashSet<String>> speechChannelSkipList = null;

    public OperationConfigModel() {
    }

    /**
     * Never returns null: a null argument gives an empty model whose lists and map stay null. The
     * two try blocks are separate so a failure while reading speech skips or channels still lets
     * the pull-up list be parsed, though the first block may leave partly filled data behind.
     */
    public static OperationConfigModel build(JSONObject operation){
        OperationConfigModel operationConfigModel = new OperationConfigModel();
        if(null != operation){
            try {
                JSONObject speechChannelSkip = operation.optJSONObject("speech-channel-skip");
                if(null != speechChannelSkip){
                    Iterator<String> iterator = speechChannelSkip.keys();
                    // The map is created whenever the key is present, even for an empty object;
                    // keys whose value is not an array are skipped.
                    operationConfigModel.speechChannelSkipList = new HashMap<String,HashSet<String>>();
                    while(iterator.hasNext()){
                        String key = iterator.next();
                        JSONArray jsonArray = speechChannelSkip.optJSONArray(key);
                        if(null != jsonArray){
                            HashSet<String> list = new HashSet<>(jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // A set drops repeated entries; numbers are stored as their string
                                // form.
                                list.add(jsonArray.optString(i,""));
                            }
                            if(TextUtils.equals(key, String.valueOf(ChannelConfig.getInstance().getChannelID()))){
                                operationConfigModel.currentSpeechChannelSkipList = list;
                            }
                            operationConfigModel.speechChannelSkipList.put(key,list);
                        }
                    }
                }
                JSONArray channels = operation.optJSONArray("channels");
                if (channels != null) {
                    // channels is always null on this fresh model, so the list is created once the
                    // key holds an array; an empty array still yields an empty, non-null list.
                    if(operationConfigModel.channels == null){
                        operationConfigModel.channels = new ArrayList<>();
                    }
                    for (int i = 0; i < channels.length(); i++) {
                        JSONObject json = channels.optJSONObject(i);
                        if(null != json){
                            ChannelConfigModel channel = new ChannelConfigModel();
                            channel.begin_time = json.optString("begin-time");
                            channel.end_time = json.optString("end-time");
                            // Switches are numeric: only a value reading as integer 1 sets one, so
                            // 0, 2, a missing key or the literal true all leave it false.
                            channel.sys_push_call_off = json.optInt("sys-push-call-off",0)==1;
                            channel.sys_voice_call_off = json.optInt("sys-voice-call-off",0)==1;
                            channel.download_off = json.optInt("download-off",0)==1;
                            channel.fullscreen_lock_off = json.optInt("fullscreen-lock-off",0)==1;
                            channel.bluetooth_option_off = json.optInt("bluetooth-option-off",0)==1;
                            channel.sys_call_return_home_off = json.optInt("sys-call-return-home-off",0)==1;
                            channel.time_warning_default_off = json.optInt("time-warning-default-off",0)==1;
                            channel.speech_off = json.optInt("speech-off",0) == 1;
                            // channel_id may be an array of ids or a single string; any other type
                            // leaves the channel without ids, yet it is still added to the list.
                            Object channel_id = json.opt("channel_id");
                            if (channel_id != null) {
                                if (channel_id instanceof JSONArray) {
                                    JSONArray ids = (JSONArray) channel_id;
                                    for (int j = 0; j < ids.length(); j++) {
                                        String id = ids.optString(j);
                                        // Empty entries in the array are skipped; the
                                        // single-string branch below adds its value without that
                                        // check.
                                        if (!TextUtils.isEmpty(id)) {
                                            channel.addChannel_id(id);
                                            if(TextUtils.equals(id, String.valueOf(ChannelConfig.getInstance().getChannelID()))){
                                                // If several channels list the running id, the last
                                                // one parsed becomes the current entry.
                                                operationConfigModel.currentChannelConfigModel = channel;
                                            }
                                        }
                                    }
                                } else if (channel_id instanceof String) {
                                    String id = (String) channel_id;
                                    channel.addChannel_id(id);
                                    if(TextUtils.equals(id, String.valueOf(ChannelConfig.getInstance().getChannelID()))){
                                        operationConfigModel.currentChannelConfigModel = channel;
                                    }
                                }
                            }
                            operationConfigModel.channels.add(channel);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                // Each pull-up entry copies its string fields; a missing key becomes the empty
                // string through optString.
                JSONArray _3rd_pull_up = operation.optJSONArray("3rd_pull_up");
                if (_3rd_pull_up != null) {
                    if(operationConfigModel._$3rd_pull_up == null){
                        operationConfigModel._$3rd_pull_up = new ArrayList<>();
                    }
                    for (int i = 0; i < _3rd_pull_up.length(); i++) {
                        JSONObject json = _3rd_pull_up.optJSONObject(i);
                        if(null != json){
                            _$3rdPullUpEntity entity = new _$3rdPullUpEntity();
                            entity.setAction(json.optString("action"));
                            entity.setTarget_packagename(json.optString("target_packagename"));
                            entity.setApp_name(json.optString("app_name"));
                            entity.setProcess_name(json.optString("process_name"));
                            entity.setBlack_brand(json.optString("black_brand"));
                            entity.setClass_name(json.optString("class_name"));
                            entity.setBegintime(json.optString("begin-time"));
                            entity.setEndtime(json.optString("end-time"));
                            operationConfigModel._$3rd_pull_up.add(entity);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return operationConfigModel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<_$3rdPullUpEntity> get_$3rd_pull_up() {
        return _$3rd_pull_up;
    }

    public void set_$3rd_pull_up(List<_$3rdPullUpEntity> _$3rd_pull_up) {
        this._$3rd_pull_up = _$3rd_pull_up;
    }

    /**
     * Returns the cached match from build, or else scans channels for the first one listing the
     * running id. With no match a fresh ChannelConfigModel is cached, so the result is never null
     * and every switch reads false; once cached, later channel id changes are not seen.
     */
    public ChannelConfigModel getCurrentChannelConfigModel() {
        if(currentChannelConfigModel == null){
            if(channels != null){
                for (ChannelConfigModel channel : channels) {
                    if(channel != null && channel.channel_id != null){
                        for (String id : channel.channel_id) {
                            if(TextUtils.equals(id, String.valueOf(ChannelConfig.getInstance().getChannelID()))){
                                currentChannelConfigModel = channel;
                                // This break leaves only the id loop; the check below ends the
                                // channel loop.
                                break;
                            }
                        }
                    }
                    if(currentChannelConfigModel != null){
                        break;
                    }
                }
            }
            if(currentChannelConfigModel == null){
                currentChannelConfigModel = new ChannelConfigModel();
            }
        }
        return currentChannelConfigModel;
    }

    /**
     * May return null when no speech skip set exists for the running channel; a miss is not
     * cached, so each call looks again.
     */
    public HashSet<String> getCurrentSpeechChannelSkipList(){
        if(null == currentSpeechChannelSkipList && null != speechChannelSkipList){
            HashSet<String> l =  speechChannelSkipList.get(String.valueOf(ChannelConfig.getInstance().getChannelID()));
            if(null != l){
                currentSpeechChannelSkipList = l;
            }
        }
        return currentSpeechChannelSkipList;
    }
}
