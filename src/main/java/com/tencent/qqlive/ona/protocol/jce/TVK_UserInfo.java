/*
 * Holds per-user request data (key strings, network type and operator, speed samples, free-traffic
 * and auth fields) as a JCE struct that converts to and from a tagged binary stream. writeTo emits
 * each field under a fixed numeric tag from 0 to 16, and readFrom decodes the same tags back into
 * the same fields, so the two methods must stay in step. Only tags 1 and 2 are read as required;
 * every other tag is optional, and optional object fields are skipped on write when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TVK_UserInfo extends JceStruct {
    /**
     * Prototype list for decoding tag 8. Its single Integer element, added in the static block,
     * tells the JCE reader what type each speedList entry decodes to. It is shared by all
     * instances and never holds real data.
     */
    static ArrayList<Integer> cache_speedList = new ArrayList<>();
    public String adk = "";
    public String authExt = "";
    public long authFrom = 0;
    public String ckey = "";
    public String ckeyQuery = "";
    public long ckeyRandNum = 0;
    public String ckeyVersion = "";
    public String encMac = "";
    public String flowID = "";
    public String freeCode = "";
    public int freeISP = 0;
    public int freeType = 0;
    public int netOperator = 0;
    public int netType = 0;
    public String privKey = "";
    public int speed = 0;
    /**
     * Stays null unless it is set or decoded, and while it is null writeTo leaves out tag 8.
     */
    public ArrayList<Integer> speedList = null;

    public TVK_UserInfo() {
    }

    public TVK_UserInfo(String flowID, String ckey, String ckeyVersion, long ckeyRandNum, String ckeyQuery, int netType, int netOperator, int speed, ArrayList<Integer> speedList, int freeISP, String freeCode, int freeType, long authFrom, String authExt, String adk, String encMac, String privKey) {
        this.flowID = flowID;
        this.ckey = ckey;
        this.ckeyVersion = ckeyVersion;
        this.ckeyRandNum = ckeyRandNum;
        this.ckeyQuery = ckeyQuery;
        this.netType = netType;
        this.netOperator = netOperator;
        this.speed = speed;
        this.speedList = speedList;
        this.freeISP = freeISP;
        this.freeCode = freeCode;
        this.freeType = freeType;
        this.authFrom = authFrom;
        this.authExt = authExt;
        this.adk = adk;
        this.encMac = encMac;
        this.privKey = privKey;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.flowID = _os.readString(0, false);
        // Tags 1 and 2 are required, so decoding throws if the stream lacks either one. Absent
        // optional numeric tags keep the current field value that is passed in as the default.
        this.ckey = _os.readString(1, true);
        this.ckeyVersion = _os.readString(2, true);
        this.ckeyRandNum = _os.read(this.ckeyRandNum, 3, false);
        this.ckeyQuery = _os.readString(4, false);
        this.netType = _os.read(this.netType, 5, false);
        this.netOperator = _os.read(this.netOperator, 6, false);
        this.speed = _os.read(this.speed, 7, false);
        // This cast is unchecked; the reader builds the list using the element type of
        // cache_speedList, which is Integer.
        this.speedList = (ArrayList) _os.read(cache_speedList, 8, false);
        this.freeISP = _os.read(this.freeISP, 9, false);
        this.freeCode = _os.readString(10, false);
        this.freeType = _os.read(this.freeType, 11, false);
        this.authFrom = _os.read(this.authFrom, 12, false);
        this.authExt = _os.readString(13, false);
        this.adk = _os.readString(14, false);
        this.encMac = _os.readString(15, false);
        this.privKey = _os.readString(16, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.flowID != null) {
            _os.write(this.flowID, 0);
        }
        // ckey and ckeyVersion are written without a null check, which matches readFrom treating
        // tags 1 and 2 as required.
        _os.write(this.ckey, 1);
        _os.write(this.ckeyVersion, 2);
        _os.write(this.ckeyRandNum, 3);
        if (this.ckeyQuery != null) {
            _os.write(this.ckeyQuery, 4);
        }
        _os.write(this.netType, 5);
        _os.write(this.netOperator, 6);
        _os.write(this.speed, 7);
        if (this.speedList != null) {
            _os.write(this.speedList, 8);
        }
        _os.write(this.freeISP, 9);
        if (this.freeCode != null) {
            _os.write(this.freeCode, 10);
        }
        _os.write(this.freeType, 11);
        _os.write(this.authFrom, 12);
        if (this.authExt != null) {
            _os.write(this.authExt, 13);
        }
        if (this.adk != null) {
            _os.write(this.adk, 14);
        }
        if (this.encMac != null) {
            _os.write(this.encMac, 15);
        }
        if (this.privKey != null) {
            _os.write(this.privKey, 16);
        }
    }

    static {
        cache_speedList.add(0);
    }
}
