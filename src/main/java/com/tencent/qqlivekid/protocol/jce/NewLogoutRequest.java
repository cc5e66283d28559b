/*
 * Holds a logout request as a JCE struct: a login-type code, a device-info struct and a list of
 * login tokens, bound to wire tags 0, 1 and 2. writeTo and readFrom walk the fields in the same
 * tag order. The static prototype objects at the end of the class give readFrom the types to
 * decode the struct and list fields into. display and displaySimple render the same three fields
 * for logging, and the getters and setters read and replace the public fields directly.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class NewLogoutRequest extends JceStruct implements Cloneable {
    public int majorLoginType = 0;
    public STDevInfo stDevInfo = null;
    public ArrayList<CurLoginToken> vecLoginToken = null;
    
    public NewLogoutRequest() {
    }

    /**
     * Relies on Object.clone, so the copy is shallow: the device-info struct and the token list
     * stay shared with the original, and adding a token to one list shows up in both objects.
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
        jd.display(this.majorLoginType, "majorLoginType");
        jd.display((JceStruct) this.stDevInfo, "stDevInfo");
        jd.display(this.vecLoginToken, "vecLoginToken");
    }

    /**
     * Compact form: the trailing flag is true for every field but the last, so separators fall
     * only between the three values and none follows the token list.
     */
    @Override
    public void displaySimple(StringBuilder sb, int level){
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(this.majorLoginType, true);
        jd.displaySimple((JceStruct) this.stDevInfo, true);
        jd.displaySimple(this.vecLoginToken, false);
    }


    @Override
    public boolean equals(Object obj) {
        if (null == obj)
            return false;
        NewLogoutRequest other = (NewLogoutRequest)obj;
        return (JceUtil.equals(this.majorLoginType, other.majorLoginType)
                && JceUtil.equals(this.stDevInfo, other.stDevInfo)
                && JceUtil.equals(this.vecLoginToken, other.vecLoginToken)
                );
    }

    @Override
    public int hashCode() {
        java.lang.Exception ee = new java.lang.Exception("Need define key first!");
        ee.printStackTrace();
        return 0;
    }

    public NewLogoutRequest(int majorLoginType, STDevInfo stDevInfo, ArrayList<CurLoginToken> vecLoginToken) {
        this.majorLoginType = majorLoginType;
        this.stDevInfo = stDevInfo;
        this.vecLoginToken = vecLoginToken;
    }
    
    public int getMajorLoginType() {
        return majorLoginType;
    }
    
    public void setMajorLoginType(int majorLoginType) {
        this.majorLoginType = majorLoginType;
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
    
    public void readFrom(JceInputStream _is) {
        // Tag 0 is read as required, so a stream lacking it is rejected instead of decoded; the
        // current field value is passed in as the default.
        this.majorLoginType = _is.read(this.majorLoginType, 0, true);
        // Tags 1 and 2 are optional, and the cached prototypes tell the stream which struct type
        // and which list element type to build.
        this.stDevInfo = (STDevInfo) _is.read(cache_stDevInfo, 1, false);
        this.vecLoginToken = (ArrayList<CurLoginToken>) _is.read(cache_vecLoginToken, 2, false);
    }

    public void writeTo(JceOutputStream _os) {
        // Tag 0 always goes out, while the two reference fields are skipped when null, which
        // readFrom accepts because it reads them as optional.
        _os.write(this.majorLoginType, 0);
        if (null != this.stDevInfo) {
            _os.write((JceStruct) this.stDevInfo, 1);
        }
        if (null != this.vecLoginToken) {
            _os.write(this.vecLoginToken, 2);
        }
    }
    /**
     * Type template handed to readFrom for tag 1, created once when the class loads and shared by
     * all instances.
     */
    static STDevInfo cache_stDevInfo = new STDevInfo();
    static ArrayList<CurLoginToken> cache_vecLoginToken;

    static {
        // The single placeholder element lets the stream learn the element type of the list when
        // decoding tag 2.
        cache_vecLoginToken = new ArrayList();
        cache_vecLoginToken.add(new CurLoginToken());
    }

    public String className() {
        return "jce.NewLogoutRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.NewLogoutRequest";
    }
}
