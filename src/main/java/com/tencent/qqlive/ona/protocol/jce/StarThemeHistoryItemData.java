/*
 * One record of theme use, serialized with JCE tags 0 to 3: a theme id, the time the theme was
 * used, a sync type and an open id. The theme id and the used time are both required on read,
 * while the sync type and the open id are optional. This record is the payload of the history
 * request.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarThemeHistoryItemData extends JceStruct {
    public String openId;
    public String starThemeId;
    public long starThemeUsedTime;
    public int syncType;

    public StarThemeHistoryItemData() {
        this.starThemeId = "";
        this.starThemeUsedTime = 0L;
        this.syncType = 0;
        this.openId = "";
    }

    public StarThemeHistoryItemData(String starThemeId, long starThemeUsedTime, int syncType, String openId) {
        this.starThemeId = "";
        this.starThemeUsedTime = 0L;
        this.syncType = 0;
        this.openId = "";
        this.starThemeId = starThemeId;
        this.starThemeUsedTime = starThemeUsedTime;
        this.syncType = syncType;
        this.openId = openId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.starThemeId, 0);
        jceOutputStream.write(this.starThemeUsedTime, 1);
        jceOutputStream.write(this.syncType, 2);
        // Only the open id is skipped when null; the theme id at tag 0 goes to the encoder
        // unchecked.
        if (this.openId != null) {
            jceOutputStream.write(this.openId, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.starThemeId = jceInputStream.readString(0, true);
        this.starThemeUsedTime = jceInputStream.read(this.starThemeUsedTime, 1, true);
        this.syncType = jceInputStream.read(this.syncType, 2, false);
        this.openId = jceInputStream.readString(3, false);
    }
}
