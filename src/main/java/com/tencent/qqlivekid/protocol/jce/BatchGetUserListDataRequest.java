/*
 * Carries a JCE request with a user id, a scene id and a string key list under tags 0, 1 and 2,
 * the same layout as BatchDelUserListDataRequest. readFrom decodes all three as optional using a
 * static one-element list as the element-type sample for tag 2, and writeTo writes them in the
 * same tag order, leaving out a null user id or null key list. display, displaySimple and equals
 * walk the same three fields in that order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BatchGetUserListDataRequest extends JceStruct
        implements Cloneable
{
    /**
     * Static sample list shared by all instances; its single empty string tells the decoder that
     * tag 2 holds a list of strings, so it needs at least one String element.
     */
    static ArrayList<String> cache_keyList;
    public ArrayList<String> keyList;
    public int sceneId;
    public String userid;

    static 
    {
        cache_keyList = new ArrayList<>();
        cache_keyList.add("");
    }

    /**
     * userid starts empty and keyList starts null, so a default request sends tag 0 as an empty
     * string and omits tag 2.
     */
    public BatchGetUserListDataRequest()
    {
        userid = "";
        sceneId = 0;
        keyList = null;
    }

    /**
     * Arguments replace the reset defaults, so null values are kept as null and skipped by
     * writeTo.
     */
    public BatchGetUserListDataRequest(String userid, int sceneId, ArrayList<String> keyList)
    {
        this.userid = "";
        this.sceneId = 0;
        this.keyList = null;
        this.userid = userid;
        this.sceneId = sceneId;
        this.keyList = keyList;
    }

    /**
     * Delegates to super.clone and returns null if CloneNotSupportedException is raised.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            Object copy = super.clone();
            o = copy;
        }
        catch(CloneNotSupportedException clonenotsupportedexception) { }
        return o;
    }

    public String className()
    {
        return "jce.BatchGetUserListDataRequest";
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(userid, "userid");
        jcedisplayer.display(sceneId, "sceneId");
        jcedisplayer.display(keyList, "keyList");
    }

    /**
     * Values only, with a separator requested after userid and sceneId but not after the last
     * field, keyList.
     */
    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(userid, true);
        jcedisplayer.displaySimple(sceneId, true);
        jcedisplayer.displaySimple(keyList, false);
    }

    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        o = (BatchGetUserListDataRequest)o;
        return JceUtil.equals(userid, ((BatchGetUserListDataRequest) (o)).userid) && JceUtil.equals(sceneId, ((BatchGetUserListDataRequest) (o)).sceneId) && JceUtil.equals(keyList, ((BatchGetUserListDataRequest) (o)).keyList);
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.BatchGetUserListDataRequest";
    }

    public ArrayList<String> getKeyList()
    {
        return keyList;
    }

    public int getSceneId()
    {
        return sceneId;
    }

    public String getUserid()
    {
        return userid;
    }

    /**
     * Prints the stack trace of a locally thrown exception and returns 0 whatever the fields hold.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Every tag is optional; an absent tag 1 keeps the current sceneId because it is passed as the
     * fallback value.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        userid = jceinputstream.readString(0, false);
        sceneId = jceinputstream.read(sceneId, 1, false);
        // The sample list, not the current keyList, is passed so decoding works when keyList is
        // still null.
        keyList = (ArrayList)jceinputstream.read(cache_keyList, 2, false);
    }

    public void setKeyList(ArrayList<String> keyList)
    {
        this.keyList = keyList;
    }

    public void setSceneId(int sceneId)
    {
        this.sceneId = sceneId;
    }

    public void setUserid(String userid)
    {
        this.userid = userid;
    }

    /**
     * Writes tags 0 to 2 in order; sceneId is always present, while userid and keyList are written
     * only when non-null.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(userid != null)
            jceoutputstream.write(userid, 0);
        jceoutputstream.write(sceneId, 1);
        if(keyList != null)
            jceoutputstream.write(keyList, 2);
    }
}
