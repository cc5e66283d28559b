/*
 * JCE message with the cid, lid, pid and vid strings under tags 0 to 3, alltime under tag 4 and a
 * list of ClarityMap entries under tag 5. Fields are written in tag order, and a null string or a
 * null list is left out.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

final public class ClarityData extends JceStruct {
    public String cid = "";
    public String lid = "";
    public String pid = "";
    public String vid = "";
    public long alltime = 0;

    /**
     * Static and shared by all instances: a one-element list whose ClarityMap entry tells jce.read
     * what element type to build for tag 5; it is created on the first readFrom and reused
     * afterwards.
     */
    static ArrayList<ClarityMap> cache_vecclarity;
    public ArrayList<ClarityMap> vecclarity = null;

    public ClarityData() {
    }

    public ClarityData(String cid, String lid, String pid, String vid, long alltime,
            ArrayList<ClarityMap> vecclarity) {
        this.cid = cid;
        this.lid = lid;
        this.pid = pid;
        this.vid = vid;
        this.alltime = alltime;
        this.vecclarity = vecclarity;
    }


    @Override
    public void writeTo(JceOutputStream jce) {
        if (this.cid != null) {
            jce.write(this.cid, 0);
        }
        if (this.lid != null) {
            jce.write(this.lid, 1);
        }
        if (this.pid != null) {
            jce.write(this.pid, 2);
        }
        if (this.vid != null) {
            jce.write(this.vid, 3);
        }
        jce.write(this.alltime, 4);
        if (this.vecclarity != null) {
            jce.write(this.vecclarity, 5);
        }
    }


    @Override
    public void readFrom(JceInputStream jce) {
        this.cid = jce.readString(0, false);
        this.lid = jce.readString(1, false);
        this.pid = jce.readString(2, false);
        this.vid = jce.readString(3, false);
        this.alltime = jce.read(alltime, 4, false);
        if (cache_vecclarity == null) {
            cache_vecclarity = new ArrayList<ClarityMap>();
            ClarityMap vi = new ClarityMap();
            cache_vecclarity.add(vi);
        }
        // The unchecked cast to ArrayList<ClarityMap> relies on the element type of the template
        // list built just above.
        this.vecclarity = (ArrayList<ClarityMap>) jce.read(cache_vecclarity, 5, false);
    }


}
