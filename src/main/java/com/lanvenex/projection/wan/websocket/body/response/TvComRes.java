/*
 * Holds a command reply whose result carries a numeric code and a message.
 */
package com.lanvenex.projection.wan.websocket.body.response;

import androidx.annotation.Keep;

import com.lanvenex.projection.wan.websocket.entity.Result;

@Keep
public class TvComRes {
    public String type;
    public String category;
    public Result result;
}
