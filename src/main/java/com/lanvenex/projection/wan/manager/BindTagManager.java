/*
 * Keeps one shared set of binding tags and builds an "ssid" tag from the current Wi-Fi network.
 * addTag stores at most one tag per type, removeTag matches tags by type, and getTags returns a
 * read-only live view of the list. updateGatewayIPTag asks the server for the gateway IP without
 * blocking, and when the answer changes it replaces the "ssid" tag through addTag.
 */
package com.lanvenex.projection.wan.manager;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.net.NetworkUtils;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.projection.wan.https.BaseResponse;
import com.lanvenex.projection.wan.https.HttpsHelper;
import com.lanvenex.projection.wan.https.IResponseCallback;
import com.lanvenex.projection.wan.https.request.GatewayIPRequest;
import com.lanvenex.projection.wan.websocket.entity.Tag;
import com.tencent.qqlive.core.RespErrorData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BindTagManager {
    private static final String TAG = "BindTagManager";
    /**
     * A copy-on-write list lets the loops below remove entries while they iterate over a snapshot,
     * so no ConcurrentModificationException is thrown.
     */
    private CopyOnWriteArrayList<Tag> mTags = new CopyOnWriteArrayList<>();

    /**
     * Holds the last gateway IP received, so an unchanged answer skips the SSID lookup and the tag
     * rewrite.
     */
    private String mGatewayIP = "";
    private String mSSID = "";

    /**
     * 获取单例
     * @return
     */
    public static BindTagManager getInstance() {
        return BindTagManagerHolder.INSTANCE;
    }

    /**
     * 更新Tag信息
     * @param tag
     */
    public void addTag(Tag tag) {
        if(tag == null) {
            return;
        }
        // A tag whose type equals an existing tag's type replaces it, and the new tag goes to the
        // end of the list.
        boolean find = false;
        Tag added = null;
        for(Tag next : mTags) {
            if(TextUtils.equals(next.type, tag.type)) {
                find = true;
                added = next;
                break;
            }
        }
        if(find) {
            mTags.remove(added);
        }
        mTags.add(tag);
    }

    /**
     * 获取Tags数据
     * @return
     */
    public List<Tag> getTags() {
        // The view is backed by mTags, so later addTag or removeTag calls show through it.
        return Collections.unmodifiableList(mTags);
    }

    /**
     * 移除Tag信息
     * @param tag
     */
    public void removeTag(Tag tag) {
        if(mTags == null || tag == null) {
            return;
        }
        // Only the type is compared, so the value of the argument does not matter, and only the
        // first match is removed.
        for(Tag next : mTags) {
            if(TextUtils.equals(next.type, tag.type)) {
                mTags.remove(next);
                break;
            }
        }
    }

    public void updateGatewayIPTag() {
        HttpsHelper.request(new GatewayIPRequest(), new BaseResponse(new IResponseCallback<String>() {
            @Override
            public void onSuccess(String data, boolean isDir) {
                if(TextUtils.equals(mGatewayIP, data)) {
                    return;
                }
                mGatewayIP = data;
                mSSID = com.lanvenex.remotedevicehelp.sdk.utils.NetworkUtils.getWifiSSID(AppContext.get());
                Tag tag = new Tag();
                tag.type = "ssid";
                // The value joins the SSID and the IP with a plus sign: SSID "office" and IP "g1"
                // give "office+g1".
                tag.value = mSSID + "+" + mGatewayIP;
                addTag(tag);
            }

            @Override
            public void onFailure(RespErrorData errData) {

            }
        }));
    }

    /**
     * 私有构造方法
     */
    private BindTagManager() {

    }

    /**
     * BindTagManager Holder
     */
    private static class BindTagManagerHolder {
        protected static final BindTagManager INSTANCE = new BindTagManager();
    }

}
