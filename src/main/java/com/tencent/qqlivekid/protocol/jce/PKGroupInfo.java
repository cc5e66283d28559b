/*
 * Describes a group by an ID, a name, a logo picture, a long lTotalRenqi and a map from Integer
 * keys to ActorList values, serialized as Jce tags 0 to 4. writeTo skips null strings and a null
 * map but always writes the long. readFrom reads every tag as optional and decodes the map through
 * the static sample. display and displaySimple print the five fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class PKGroupInfo extends JceStruct implements Cloneable {
    /**
     * A static sample map with a single entry, key 0 mapped to a new ActorList. It tells readFrom
     * to decode tag 4 as a map from Integer to ActorList.
     */
    static Map<Integer, ActorList> cache_actorList = new HashMap<>();
    /**
     * Null by default, so writeTo leaves tag 4 out unless a map has been set.
     */
    public Map<Integer, ActorList> actorList = null;
    public long lTotalRenqi = 0;
    public String strGroupID = "";
    public String strGroupLogoPic = "";
    public String strGroupName = "";

    static {
        Integer key = 0;
        cache_actorList.put(key, new ActorList());
    }

    public PKGroupInfo() {
    }

    /**
     * Parameters follow tag order 0 to 4, from strGroupID through actorList. The map reference is
     * stored as given.
     */
    public PKGroupInfo(String strGroupID, String strGroupName, String strGroupLogoPic, long lTotalRenqi, Map<Integer, ActorList> actorList) {
        this.strGroupID = strGroupID;
        this.strGroupName = strGroupName;
        this.strGroupLogoPic = strGroupLogoPic;
        this.lTotalRenqi = lTotalRenqi;
        this.actorList = actorList;
    }

    public String getStrGroupID() {
        return this.strGroupID;
    }

    public void setStrGroupID(String strGroupID) {
        this.strGroupID = strGroupID;
    }

    public String getStrGroupName() {
        return this.strGroupName;
    }

    public void setStrGroupName(String strGroupName) {
        this.strGroupName = strGroupName;
    }

    public String getStrGroupLogoPic() {
        return this.strGroupLogoPic;
    }

    public void setStrGroupLogoPic(String strGroupLogoPic) {
        this.strGroupLogoPic = strGroupLogoPic;
    }

    public long getLTotalRenqi() {
        return this.lTotalRenqi;
    }

    public void setLTotalRenqi(long lTotalRenqi) {
        this.lTotalRenqi = lTotalRenqi;
    }

    public Map<Integer, ActorList> getActorList() {
        return this.actorList;
    }

    public void setActorList(Map<Integer, ActorList> actorList) {
        this.actorList = actorList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // A non-null argument is cast without a type check, so callers must pass this type or
        // null. All five fields must match through JceUtil.equals.
        PKGroupInfo t = (PKGroupInfo) o;
        if (JceUtil.equals(this.strGroupID, t.strGroupID) && JceUtil.equals(this.strGroupName, t.strGroupName) && JceUtil.equals(this.strGroupLogoPic, t.strGroupLogoPic) && JceUtil.equals(this.lTotalRenqi, t.lTotalRenqi) && JceUtil.equals(this.actorList, t.actorList)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0 after printing the stack trace of a locally thrown and caught
        // exception.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        // Returns the superclass clone result, or null when that call reports the type as not
        // cloneable.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The three strings are written only when non-null. Because they default to empty strings,
        // a freshly built instance writes tags 0, 1, 2 and 3, and omits tag 4 because actorList is
        // null.
        if (this.strGroupID != null) {
            _os.write(this.strGroupID, 0);
        }
        if (this.strGroupName != null) {
            _os.write(this.strGroupName, 1);
        }
        if (this.strGroupLogoPic != null) {
            _os.write(this.strGroupLogoPic, 2);
        }
        // lTotalRenqi is a primitive long, so it is written without a null check.
        _os.write(this.lTotalRenqi, 3);
        if (this.actorList != null) {
            _os.write(this.actorList, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.strGroupID = _is.readString(0, false);
        this.strGroupName = _is.readString(1, false);
        this.strGroupLogoPic = _is.readString(2, false);
        // The current value of lTotalRenqi is passed as the default for optional tag 3. The other
        // tags are read as optional too.
        this.lTotalRenqi = _is.read(this.lTotalRenqi, 3, false);
        // The map is decoded against the static sample and cast to a raw Map. The entries take
        // their types from the sample's Integer key and ActorList value.
        this.actorList = (Map) _is.read(cache_actorList, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.strGroupID, "strGroupID");
        _ds.display(this.strGroupName, "strGroupName");
        _ds.display(this.strGroupLogoPic, "strGroupLogoPic");
        _ds.display(this.lTotalRenqi, "lTotalRenqi");
        _ds.display(this.actorList, "actorList");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.strGroupID, true);
        _ds.displaySimple(this.strGroupName, true);
        _ds.displaySimple(this.strGroupLogoPic, true);
        _ds.displaySimple(this.lTotalRenqi, true);
        // The flag is true for the first four fields and false for the last, actorList.
        _ds.displaySimple(this.actorList, false);
    }

    /**
     * Returns the short name prefixed with jce, while fullClassName returns the package-qualified
     * name.
     */
    public String className() {
        return "jce.PKGroupInfo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.PKGroupInfo";
    }
}
