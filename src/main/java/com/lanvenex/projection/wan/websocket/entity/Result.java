/*
 * Holds a numeric result code together with its message text.
 */
package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

@Keep
public class Result {
    public int code;
    public String msg;
}
