/*
 * Gson fills pressId from "press_id"; it stays null when the reply lacks that field.
 */
package com.tencent.qqlivekid.topic.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The publisher of a topic. */
public class PressInfo implements Serializable {
    /**
     * This is kept fixed so that serialized copies stay readable.
     */
    private static final long serialVersionUID = -2736917409614862336L;

    @SerializedName("press_id")
    private Integer pressId;

    public Integer getPressId() {
        return pressId;
    }

    public void setPressId(Integer pressId) {
        this.pressId = pressId;
    }
}
