/*
 * Holds one location point as a JCE struct: a POI name, longitude, latitude and an optional
 * address. writeTo and readFrom use tags 0 to 3 in that order, and display and displaySimple
 * render the same four fields. Tags 0 to 2 are required when reading, and only the address may be
 * missing.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LBSInfo extends JceStruct implements Cloneable {

    public String poiName = "";
    public double lon = 0.0d;
    public double lat = 0.0d;
    public String address = "";

    public LBSInfo() {
    }

    public LBSInfo(String poiName, double lon, double lat, String address) {
        this.poiName = poiName;
        this.lon = lon;
        this.lat = lat;
        this.address = address;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns false for null. Otherwise poiName, lon, lat and address are compared pairwise
     * through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (null == o)
            return false;

        LBSInfo t = (LBSInfo) o;
        return (JceUtil.equals(this.poiName, t.poiName))
                && (JceUtil.equals(this.lon, t.lon))
                && (JceUtil.equals(this.lat, t.lat))
                && (JceUtil.equals(this.address, t.address));
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception it throws and
     * catches itself, so equal instances always share a hash.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * poiName, lon and lat are written on every call. Only address is skipped when null, which
     * matches readFrom, where only tag 3 is optional.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(poiName, 0);
        _os.write(lon, 1);
        _os.write(lat, 2);
        if (null != address) {
            _os.write(address, 3);
        }
    }

    /**
     * Tags 0 to 2 are read as required, so a stream lacking poiName, lon or lat fails to decode
     * here. The address at tag 3 may be absent.
     */
    public void readFrom(JceInputStream _is) {
        this.poiName = _is.readString(0, true);
        this.lon = _is.read(this.lon, 1, true);
        this.lat = _is.read(this.lat, 2, true);
        this.address = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(poiName, "poiName");
        _ds.display(lon, "lon");
        _ds.display(lat, "lat");
        _ds.display(address, "address");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(poiName, true);
        _ds.displaySimple(lon, true);
        _ds.displaySimple(lat, true);
        _ds.displaySimple(address, false);
    }

    public String className() {
        return "jce.LBSInfo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.LBSInfo";
    }

}
