/*
 * Holds a request that pairs a scene number and a user id with a map of named DataValueItem
 * entries, and converts it to and from the JCE tagged binary form. writeTo emits tag 1 for
 * sceneId, then tag 2 for the map, then tag 3 for userid. It skips the map and the user id when
 * they are null. readFrom reads the same tags back and requires only sceneId. The static template
 * map gives the reader the value type for tag 2. It is filled when the class loads, before any
 * readFrom call can use it.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class SaveUserListDataRequest extends JceStruct implements Cloneable {
    static Map<String, DataValueItem> cache_listDataValueMap;
    /**
     * Starts as null, unlike the empty-string defaults, so a freshly built instance emits no tag 2
     * until a map is assigned.
     */
    public Map<String, DataValueItem> listDataValueMap = null;
    public int sceneId = 0;
    public String userid = "";

    public SaveUserListDataRequest() {
    }

    public SaveUserListDataRequest(int sceneId, Map<String, DataValueItem> listDataValueMap, String userid) {
        this.sceneId = sceneId;
        this.listDataValueMap = listDataValueMap;
        this.userid = userid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags are written in ascending order, matching the order readFrom consumes them;
        // renumbering a tag here without changing readFrom would misalign the two.
        jceOutputStream.write(this.sceneId, 1);
        Map<String, DataValueItem> listDataValueMap = this.listDataValueMap;
        if (listDataValueMap != null) {
            jceOutputStream.write(listDataValueMap, 2);
        }
        String userid = this.userid;
        if (userid != null) {
            jceOutputStream.write(userid, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only sceneId is read as required, so a stream without tag 1 fails to decode while
        // missing tags 2 and 3 are tolerated; the template map is passed only to tell the reader
        // the value type.
        this.sceneId = jceInputStream.read(this.sceneId, 1, true);
        this.listDataValueMap = (Map) jceInputStream.read(cache_listDataValueMap, 2, false);
        this.userid = jceInputStream.readString(3, false);
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Labels each value with its field name, in the same order as the tags.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.sceneId, "sceneId");
        jceDisplayer.display(this.listDataValueMap, "listDataValueMap");
        jceDisplayer.display(this.userid, "userid");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        // The flag is true for every field but userid, the last one, mirroring the display order.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.sceneId, true);
        jceDisplayer.displaySimple(this.listDataValueMap, true);
        jceDisplayer.displaySimple(this.userid, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SaveUserListDataRequest jceStruct = (SaveUserListDataRequest) o;
        // Two requests are equal only when scene, map and user id all match under JceUtil.equals,
        // checked in tag order.
        if (JceUtil.equals(this.sceneId, jceStruct.sceneId) && JceUtil.equals(this.listDataValueMap, jceStruct.listDataValueMap) && JceUtil.equals(this.userid, jceStruct.userid)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Map<String, DataValueItem> getListDataValueMap() {
        return this.listDataValueMap;
    }

    public void setListDataValueMap(Map<String, DataValueItem> listDataValueMap) {
        this.listDataValueMap = listDataValueMap;
    }

    public int getSceneId() {
        return this.sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String className() {
        // Short name with a jce prefix, while fullClassName returns the package-qualified form.
        return "jce.SaveUserListDataRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.SaveUserListDataRequest";
    }

    // Template map that tells the JCE reader the value type of listDataValueMap
    static {
        cache_listDataValueMap = new HashMap();
        cache_listDataValueMap.put("", new DataValueItem());
    }
}
