/*
 * Wraps a list of ONABulletinBoardV2 entries together with a data key and two report strings,
 * encoding them as JCE tags 0 to 3. The list at tag 0 is always written and is required on
 * reading. The three strings are optional and are skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAImmersionVideoList extends JceStruct {
    /**
     * Prototype list for readFrom, holding one ONABulletinBoardV2 so the decoder can build
     * elements of that type; all instances share it.
     */
    static ArrayList<ONABulletinBoardV2> cache_videoList = new ArrayList();
    public String dataKey = "";
    public String reportKey = "";
    public String reportParams = "";
    public ArrayList<ONABulletinBoardV2> videoList = null;

    static {
        ONABulletinBoardV2 bulletinBoard = new ONABulletinBoardV2();
        cache_videoList.add(bulletinBoard);
    }

    public ONAImmersionVideoList() {
    }

    public ONAImmersionVideoList(ArrayList<ONABulletinBoardV2> videoList, String dataKey, String reportKey, String reportParams) {
        this.videoList = videoList;
        this.dataKey = dataKey;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.videoList, 0);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 1);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
    }

    /**
     * Changing any tag number here without changing writeTo in step breaks decoding of data the
     * other side writes.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.videoList = (ArrayList) jceInputStream.read(cache_videoList, 0, true);
        this.dataKey = jceInputStream.readString(1, false);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
    }
}
