/*
 * Holds landing-page timing for reporting: an order id with its load and stay durations as
 * strings, which merge joins into comma lists and toJson writes out.
 */
package com.tencent.tad.report;

import org.json.JSONObject;

public class Dp3LandingItem {
    public String oid;
    public String lpLoadDuration;
    public String lpStayDuration;

    public Dp3LandingItem(String oid, String time, String duration) {
        this.oid = oid;
        this.lpLoadDuration = time;
        this.lpStayDuration = duration;
    }

    /**
     * Throws NullPointerException when another is null.
     */
    public Dp3LandingItem(Dp3LandingItem another) {
        this.oid = another.oid;
        this.lpLoadDuration = another.lpLoadDuration;
        this.lpStayDuration = another.lpStayDuration;
    }

    /**
     * For example ("1","200","3000") merged with ("2","150","500") gives "1,2", "200,150" and
     * "3000,500".
     */
    public void merge(Dp3LandingItem another) {
        if (another != null) {
            this.oid = this.oid + "," + another.oid;
            this.lpLoadDuration += "," + another.lpLoadDuration;
            this.lpStayDuration += "," + another.lpStayDuration;
        }
    }

    /**
     * An exception is printed and whatever was already put is returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("oid", this.oid);
            jsonObj.put("lpLoadDuration", this.lpLoadDuration);
            jsonObj.put("lpStayDuration", this.lpStayDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObj;
    }
}
