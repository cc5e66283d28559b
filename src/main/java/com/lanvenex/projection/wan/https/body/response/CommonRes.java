/*
 * Generic reply body; BaseRequest decodes every reply into this type unless a subclass overrides
 * parsing.
 */
package com.lanvenex.projection.wan.https.body.response;

import androidx.annotation.Keep;

import com.lanvenex.projection.wan.websocket.entity.Result;

/**
 * 通用响应
 */
@Keep
public class CommonRes {

    public String type;
    public Result result;
}
