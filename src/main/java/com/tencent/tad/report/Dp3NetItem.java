/*
 * Holds a network report entry keyed by ns. Its src and t values merge into comma lists with
 * entries that have the same ns, and toJson writes it out.
 */
package com.tencent.tad.report;

import org.json.JSONObject;

public class Dp3NetItem {
    private String ns;
    private String src;
    private String t;

    public String getNs() {
        return this.ns;
    }

    public void setNs(String ns) {
        this.ns = ns;
    }

    public String getSrc() {
        return this.src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getT() {
        return this.t;
    }

    public void setT(String t) {
        this.t = t;
    }

    /**
     * Returns false and changes nothing when another is null, this ns is null or the two ns
     * differ; otherwise src "a" and t "120" merged with "b" and "80" become "a,b" and "120,80".
     */
    public boolean merge(Dp3NetItem another) {
        boolean res = false;
        if (another != null && this.ns != null && this.ns.equals(another.ns)) {
            this.src = this.src + "," + another.src;
            this.t = this.t + "," + another.t;
            res = true;
        }

        return res;
    }

    public JSONObject toJson() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("ns", this.ns);
            jsonObj.put("src", this.src);
            jsonObj.put("t", this.t);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObj;
    }
}
