/*
 * Carries one ad fill record for reporting: channel, order, click, load and request ids, ad type,
 * position and an error code, all as strings. Records can be combined with merge into comma-joined
 * lists, ordered with compareTo by lid, then rid, oid and ec, and written out with toJson or
 * toString.
 */
package com.tencent.tad.report;

import com.tencent.tad.data.TadPojo;
import com.tencent.tad.utils.TadUtil;

import org.json.JSONObject;

public class Dp3FillItem implements Comparable<Dp3FillItem> {
    public String ch;
    public String oid;
    public String cid;
    public String lid;
    public String rid;
    public String adtype;
    public String index = "1";
    public String seq = "1";
    public String ec;

    /**
     * index and seq keep their default "1"; the ad type string comes from the numeric loid through
     * TadUtil.
     */
    public Dp3FillItem(int loid, String channel, String adid, String clickid, String loadid, String reqid, int err) {
        this.ch = channel;
        this.oid = adid;
        this.cid = clickid;
        this.lid = loadid;
        this.rid = reqid;
        this.ec = String.valueOf(err);
        this.adtype = TadUtil.getAdTypeStrByID(loid);
    }

    /**
     * A null pojo leaves every field but ec, index and seq null, and index and seq stay "1".
     */
    public Dp3FillItem(TadPojo pojo, int err) {
        if (pojo != null) {
            this.ch = pojo.channel;
            this.oid = pojo.oid;
            this.cid = pojo.cid;
            this.lid = pojo.loadId;
            this.rid = pojo.requestId;
            this.seq = String.valueOf(pojo.seq);
            this.index = String.valueOf(pojo.index);
            this.adtype = TadUtil.getAdTypeStrByID(pojo.loid);
        }

        this.ec = String.valueOf(err);
    }

    /**
     * lid and rid are not merged, so the result keeps this item's load and request ids while the
     * other fields become comma lists, e.g. oid "5" merged with "7" gives "5,7". A null field on
     * either side is concatenated as the text "null".
     */
    public void merge(Dp3FillItem another) {
        if (another != null) {
            this.oid += "," + another.oid;
            this.ch += "," + another.ch;
            this.cid += "," + another.cid;
            this.ec += "," + another.ec;
            this.adtype += "," + another.adtype;
            this.index += "," + another.index;
            this.seq += "," + another.seq;
        }

    }

    // Ties that cannot be resolved because rid or ec is missing on this side only compare as less.
    public int compareTo(Dp3FillItem another) {
        // Starting at -1 also makes a null argument or a null lid on this side only compare as less.
        int res = -1;
        // A null lid sorts before a non-null one and two null lids compare equal; equal lids fall
        // through to rid.
        if (another != null && this.lid != null) {
            if (another.lid == null) {
                res = 1;
            } else {
                int lidRes = this.lid.compareTo(another.lid);
                if (lidRes != 0) {
                    res = lidRes;
                } else if (this.rid != null) {
                    if (another.rid == null) {
                        res = 1;
                    } else {
                        int ridRes = this.rid.compareTo(another.rid);
                        if (ridRes != 0) {
                            res = ridRes;
                        } else {
                            // oid compares as text with nulls first, so "10" comes before "9"
                            // because '1' is less than '9'.
                            int oidRes = this.oid == null ? (another.oid == null ? 0 : -1)
                                    : (another.oid == null ? 1 : this.oid.compareTo(another.oid));
                            if (oidRes != 0) {
                                res = oidRes;
                            } else if (this.ec != null) {
                                if (another.ec == null) {
                                    res = 1;
                                } else {
                                    res = this.ec.compareTo(another.ec);
                                }
                            } else if (another.ec == null) {
                                res = 0;
                            }
                        }
                    }
                } else if (another.rid == null) {
                    // Two null rids give 0 straight away, without comparing oid or ec.
                    res = 0;
                }
            }
        } else if (another != null && another.lid == null) {
            res = 0;
        }

        return res;
    }

    /**
     * Returns null instead of a partial object if any put throws; with org.json a null field value
     * leaves that key out.
     */
    public JSONObject toJson() {
        JSONObject jsonObj = null;

        try {
            jsonObj = new JSONObject();
            jsonObj.put("adtype", this.adtype);
            jsonObj.put("ch", this.ch);
            jsonObj.put("oid", this.oid);
            jsonObj.put("cid", this.cid);
            jsonObj.put("lid", this.lid);
            jsonObj.put("rid", this.rid);
            jsonObj.put("index", this.index);
            jsonObj.put("seq", this.seq);
            jsonObj.put("ec", this.ec);
        } catch (Throwable e) {
            jsonObj = null;
        }

        return jsonObj;
    }

    /**
     * Leaves out index and seq and ends with a comma after ec.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.oid).append(",");
        builder.append(this.cid).append(",");
        builder.append(this.lid).append(",");
        builder.append(this.rid).append(",");
        builder.append(this.ch).append(",");
        builder.append(this.adtype).append(",");
        builder.append(this.ec).append(",");
        return builder.toString();
    }
}
