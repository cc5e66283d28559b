/*
 * Builds the TV-list body: build fills every field and serializes the whole object, including
 * BaseReq's version and auth.
 */
package com.lanvenex.projection.wan.https.body.request;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.wan.NetConstant;
import com.lanvenex.projection.wan.manager.BindTagManager;
import com.lanvenex.projection.wan.websocket.entity.Tag;

import java.util.List;

/**
 * TV列表请求
 */
@Keep
public class TvListReq extends BaseReq {

    public String type;
    public String scene;
    public List<Tag> tags;
    public PhoneInfo phone;

    /**
     * 构造请求内容
     */
    public String build(PhoneInfo info) {
        // Every field is overwritten on each call, so a reused instance always sends fresh tags
        // from BindTagManager.
        this.type = NetConstant.TYPE_TV_LIST;
        // Setting scene to null clears any earlier value.
        this.scene = null;
        this.phone = info;
        this.tags = BindTagManager.getInstance().getTags();

        String result;
        try {
            result = JSON.GSON().toJson(this);
        } catch (Exception e) {
            // If serialization fails, the request still goes out with the body "{}".
            result = "{}";
            ICLog.e("TvListReq", "Exception," + e);
        }
        return result;
    }
}
