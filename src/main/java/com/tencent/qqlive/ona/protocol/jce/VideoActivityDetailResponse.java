/*
 * Carries an activity detail page at tags 0 to 6: an error code, UI lines, a title, a data key, an
 * activity id, a state and an activity type. writeTo skips a null list and null strings. readFrom
 * requires only errorCode, and UI line elements are typed from a shared static template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoActivityDetailResponse extends JceStruct {
    static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public String activityId = "";
    public int activityType = 0;
    public String dataKey = "";
    public int errorCode = 0;
    public int state = 0;
    public String title = "";
    public ArrayList<TempletLine> uiData = null;

    public VideoActivityDetailResponse() {
    }

    /**
     * Parameters follow tag order, errorCode at 0 through activityType at 6, rather than the field
     * declaration order.
     */
    public VideoActivityDetailResponse(int errorCode, ArrayList<TempletLine> uiData, String title, String dataKey, String activityId, int state, int activityType) {
        this.errorCode = errorCode;
        this.uiData = uiData;
        this.title = title;
        this.dataKey = dataKey;
        this.activityId = activityId;
        this.state = state;
        this.activityType = activityType;
    }

    static {
        // The single blank TempletLine is the element template for tag 1; every instance shares it
        // through the static field.
        cache_uiData.add(new TempletLine());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 3);
        }
        if (this.activityId != null) {
            jceOutputStream.write(this.activityId, 4);
        }
        jceOutputStream.write(this.state, 5);
        jceOutputStream.write(this.activityType, 6);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.title = jceInputStream.readString(2, false);
        this.dataKey = jceInputStream.readString(3, false);
        this.activityId = jceInputStream.readString(4, false);
        // state and activityType fall back to their current values when tags 5 and 6 are absent,
        // so a new response keeps 0 for both.
        this.state = jceInputStream.read(this.state, 5, false);
        this.activityType = jceInputStream.read(this.activityType, 6, false);
    }
}
