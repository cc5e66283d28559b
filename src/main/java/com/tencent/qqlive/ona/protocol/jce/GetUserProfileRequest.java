/*
 * Holds a profile request made of a version number, a list of field names and an extra string,
 * encoded as JCE tags 0 to 2. Only the version is required when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetUserProfileRequest extends JceStruct {
    /**
     * This is a static template holding one empty string, shared by every instance. The reader
     * uses it to decode tag 1 as a list of strings.
     */
    static ArrayList<String> cache_vecFields = null;
    public int iVersion = 0;
    public ArrayList<String> vecFields = null;
    public String strExt = "";

    public GetUserProfileRequest() {
    }

    public GetUserProfileRequest(int iVersion, ArrayList<String> vecFields, String strExt) {
        this.iVersion = iVersion;
        this.vecFields = vecFields;
        this.strExt = strExt;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iVersion, 0);
        // A null list or a null strExt is simply left out. Both are read back as optional.
        if (this.vecFields != null) {
            jceOutputStream.write(this.vecFields, 1);
        }
        if (this.strExt != null) {
            jceOutputStream.write(this.strExt, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // iVersion is required. If it is missing, the reader does not fall back to 0.
        this.iVersion = jceInputStream.read(this.iVersion, 0, true);
        this.vecFields = (ArrayList) jceInputStream.read((Object) cache_vecFields, 1, false);
        this.strExt = jceInputStream.readString(2, false);
    }

    static {
        cache_vecFields = new ArrayList();
        cache_vecFields.add("");
    }
}
