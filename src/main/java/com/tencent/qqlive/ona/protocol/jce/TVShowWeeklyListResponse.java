/*
 * Response struct returning the request's data key, an error code, a list of AttentPoster entries
 * and two report strings as JCE tags 0 to 4. Only the data key at tag 0 is required on read; the
 * rest are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TVShowWeeklyListResponse extends JceStruct {

    /**
     * 透传请求的datakey
     */
    public String dataKey;

    /**
     * errCode
     */
    public int errCode;

    /**
     * 海报列表
     */
    public ArrayList<AttentPoster> posterList;

    /**
     * Written at tag 3, before reportKey at tag 4, which is the reverse of the order the other
     * structs here use for these two fields.
     */
    public String reportParams;

    public String reportKey;

    public TVShowWeeklyListResponse() {
        this.dataKey = "";
        this.errCode = 0;
        this.posterList = null;
        this.reportParams = "";
        this.reportKey = "";
    }

    public TVShowWeeklyListResponse(String dataKey, int errCode, ArrayList<AttentPoster> posterList, String reportParams, String reportKey) {
        this.dataKey = dataKey;
        this.errCode = errCode;
        this.posterList = posterList;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.dataKey, 0);
        os.write(this.errCode, 1);
        if (null != this.posterList) {
            os.write(this.posterList, 2);
        }
        if (null != this.reportParams) {
            os.write(this.reportParams, 3);
        }
        if (null != this.reportKey) {
            os.write(this.reportKey, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.dataKey = is.readString(0, true);
        // errCode is always written but read as optional with its current value as default, so a
        // stream missing tag 1 leaves it at 0 on a new instance.
        this.errCode = is.read(this.errCode, 1, false);
        this.posterList = (ArrayList<AttentPoster>) is.read(cache_posterList, 2, false);
        this.reportParams = is.readString(3, false);
        this.reportKey = is.readString(4, false);
    }

    static ArrayList<AttentPoster> cache_posterList;
    static {
        cache_posterList = new ArrayList<AttentPoster>();
        AttentPoster vTemp = new AttentPoster();
        cache_posterList.add(vTemp);
    }
}
