/*
 * Carries a JCE reply of two ints, an error code at tag 0 and a scene id at tag 1. readFrom
 * requires tag 0 and treats tag 1 as optional, while writeTo always writes both, so any instance
 * this class writes can be read back by readFrom.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BatchDelUserListDataResponse extends JceStruct
        implements Cloneable
{
    public int errCode;
    public int sceneId;

    /**
     * Both fields start at zero; with no String or list fields there is nothing nullable to guard
     * in writeTo.
     */
    public BatchDelUserListDataResponse()
    {
        errCode = 0;
        sceneId = 0;
    }

    public BatchDelUserListDataResponse(int errCode, int sceneId)
    {
        this.errCode = 0;
        this.sceneId = 0;
        this.errCode = errCode;
        this.sceneId = sceneId;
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
        return "jce.BatchDelUserListDataResponse";
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(errCode, "errCode");
        jcedisplayer.display(sceneId, "sceneId");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(errCode, true);
        jcedisplayer.displaySimple(sceneId, false);
    }

    /**
     * Compares errCode then sceneId through JceUtil.equals; a null argument gives false.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        o = (BatchDelUserListDataResponse)o;
        return JceUtil.equals(errCode, ((BatchDelUserListDataResponse) (o)).errCode) && JceUtil.equals(sceneId, ((BatchDelUserListDataResponse) (o)).sceneId);
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.BatchDelUserListDataResponse";
    }

    public int getErrCode()
    {
        return errCode;
    }

    public int getSceneId()
    {
        return sceneId;
    }

    /**
     * Prints the stack trace of a locally thrown exception and returns 0 for every instance.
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
     * Reads in the tag order that writeTo uses.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        // Required tag, so a stream without tag 0 fails the decode instead of leaving errCode at
        // zero.
        errCode = jceinputstream.read(errCode, 0, true);
        // Optional tag; when absent, the current sceneId is returned and kept.
        sceneId = jceinputstream.read(sceneId, 1, false);
    }

    public void setErrCode(int errCode)
    {
        this.errCode = errCode;
    }

    public void setSceneId(int sceneId)
    {
        this.sceneId = sceneId;
    }

    /**
     * Both ints are written unconditionally, so tag 0 is always present for the required read in
     * readFrom.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        jceoutputstream.write(sceneId, 1);
    }
}
