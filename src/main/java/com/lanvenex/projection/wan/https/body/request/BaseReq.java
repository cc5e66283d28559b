/*
 * Base for JSON request bodies. Each instance carries VERSION and the auth JSON read once at
 * construction, and toString serializes all public fields with the shared Gson.
 */
package com.lanvenex.projection.wan.https.body.request;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.projection.wan.NetConstant;
import com.lanvenex.transmissionsdk.auth.AuthHelper;

@Keep
abstract class BaseReq {

    public int version = NetConstant.VERSION;
    public JsonObject auth;

    BaseReq() {
        auth = AuthHelper.getAuthJsonData();
    }

    @Override
    public String toString() {
        return JSON.GSON().toJson(this);
    }
}
