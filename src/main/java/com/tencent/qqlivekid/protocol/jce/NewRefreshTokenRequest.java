/*
 * Describes a token-refresh request as a JCE struct: device info at tag 1, the current login
 * tokens at tag 2 and a refresh-type mask at tag 3, with no field at tag 0. readFrom and writeTo
 * walk the tags in ascending order. The static prototypes declared after the methods give readFrom
 * the struct and list types to decode into. The display methods list the same three fields in tag
 * order for logging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class NewRefreshTokenRequest extends JceStruct implements Cloneable {
    public STDevInfo stDevInfo = null;
    public ArrayList<CurLoginToken> vecLoginToken = null;
    /**
     * Plain int mask defaulting to 0, which readFrom leaves in place on a fresh object when tag 3
     * is absent.
     */
    public int refreshTypeMask = 0;
    
    public NewRefreshTokenRequest() {
    }

    /**
     * Shallow copy through Object.clone: the device-info struct and the token list are shared
     * between the copy and the original.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }
    
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display((JceStruct) this.stDevInfo, "stDevInfo");
        jd.display(this.vecLoginToken, "vecLoginToken");
        jd.display(this.refreshTypeMask, "refreshTypeMask");
    }

    /**
     * The trailing flag is true for the first two fields and false for the mask, so separators
     * appear only between values.
     */
    @Override
    public void displaySimple(StringBuilder sb, int level){
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple((JceStruct) this.stDevInfo, true);
        jd.displaySimple(this.vecLoginToken, true);
        jd.displaySimple(this.refreshTypeMask, false);
    }


    @Override
    public boolean equals(Object obj) {
        if (null == obj)
            return false;
        NewRefreshTokenRequest other = (NewRefreshTokenRequest)obj;
        return (JceUtil.equals(this.stDevInfo, other.stDevInfo)
                && JceUtil.equals(this.vecLoginToken, other.vecLoginToken)
                && JceUtil.equals(this.refreshTypeMask, other.refreshTypeMask)
                );
    }

    @Override
    public int hashCode() {
        java.lang.Exception ee = new java.lang.Exception("Need define key first!");
        ee.printStackTrace();
        return 0;
    }

    public NewRefreshTokenRequest(STDevInfo stDevInfo, ArrayList<CurLoginToken> vecLoginToken, int refreshTypeMask) {
        this.stDevInfo = stDevInfo;
        this.vecLoginToken = vecLoginToken;
        this.refreshTypeMask = refreshTypeMask;
    }
    
    public STDevInfo getStDevInfo() {
        return stDevInfo;
    }
    
    public void setStDevInfo(STDevInfo stDevInfo) {
        this.stDevInfo = stDevInfo;
    }
    
    public ArrayList<CurLoginToken> getVecLoginToken() {
        return vecLoginToken;
    }
    
    public void setVecLoginToken(ArrayList<CurLoginToken> vecLoginToken) {
        this.vecLoginToken = vecLoginToken;
    }
    
    public int getRefreshTypeMask() {
        return refreshTypeMask;
    }
    
    public void setRefreshTypeMask(int refreshTypeMask) {
        this.refreshTypeMask = refreshTypeMask;
    }
    
    /**
     * All three tags are optional here, so even a stream with none of them decodes, leaving the
     * mask at whatever value the object already held.
     */
    public void readFrom(JceInputStream _is) {
        this.stDevInfo = (STDevInfo) _is.read(cache_stDevInfo, 1, false);
        this.vecLoginToken = (ArrayList<CurLoginToken>) _is.read(cache_vecLoginToken, 2, false);
        this.refreshTypeMask = _is.read(this.refreshTypeMask, 3, false);
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.stDevInfo) {
            _os.write((JceStruct) this.stDevInfo, 1);
        }
        if (null != this.vecLoginToken) {
            _os.write(this.vecLoginToken, 2);
        }
        // The mask is written even when 0, unlike the reference fields, which are skipped when
        // null; readFrom still treats tag 3 as optional.
        _os.write(this.refreshTypeMask, 3);
    }
    /**
     * Type template for tag 1, passed to the stream by readFrom and created once for all
     * instances.
     */
    static STDevInfo cache_stDevInfo = new STDevInfo();
    static ArrayList<CurLoginToken> cache_vecLoginToken;

    static {
        // One placeholder CurLoginToken marks the element type of the tag 2 list for decoding.
        cache_vecLoginToken = new ArrayList();
        cache_vecLoginToken.add(new CurLoginToken());
    }

    public String className() {
        return "jce.NewRefreshTokenRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.NewRefreshTokenRequest";
    }
}
