package com.lanvenex.projection.wan.websocket.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A binding tag of a device (for example type "ssid" with value "SSID+gateway").
 */
@Keep
public class Tag implements Serializable {
    public String type;
    public String value;
}
