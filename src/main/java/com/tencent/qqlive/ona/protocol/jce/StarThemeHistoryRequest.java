/*
 * Wraps one theme history record for sending. writeTo writes it as a nested struct at JCE tag 0,
 * and readFrom reads it back as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarThemeHistoryRequest extends JceStruct {
    /**
     * Prototype shared by all instances; readFrom passes it so the reader knows to build a
     * StarThemeHistoryItemData.
     */
    static StarThemeHistoryItemData cache_historyItemData = new StarThemeHistoryItemData();
    public StarThemeHistoryItemData historyItemData;

    public StarThemeHistoryRequest() {
        this.historyItemData = null;
    }

    public StarThemeHistoryRequest(StarThemeHistoryItemData historyItemData) {
        this.historyItemData = null;
        this.historyItemData = historyItemData;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.historyItemData, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.historyItemData = (StarThemeHistoryItemData) jceInputStream.read(cache_historyItemData, 0, true);
    }
}
