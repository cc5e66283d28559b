/*
 * Holds a name, a file name and a list of URL strings as a JCE struct under tags 0 to 2. The list
 * is read using a static one-element sample list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

/**
 * JCE struct TVK_SoftNode; its fields are those its callers use, tagged in declaration order.
 */
public final class TVK_SoftNode extends JceStruct {
    static ArrayList<String> cache_urlList;
    public String name = "";
    public String fileName = "";
    public ArrayList<String> urlList = null;

    public TVK_SoftNode() {
    }

    static {
        // The "" element only marks the sample list as a list of strings for readFrom.
        ArrayList<String> t_urlList_e = new ArrayList<>();
        t_urlList_e.add("");
        cache_urlList = t_urlList_e;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.name != null) {
            _os.write(this.name, 0);
        }
        if (this.fileName != null) {
            _os.write(this.fileName, 1);
        }
        // urlList starts null, so a node whose list was never set writes no tag 2.
        if (this.urlList != null) {
            _os.write(this.urlList, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.name = _is.readString(0, false);
        this.fileName = _is.readString(1, false);
        // The raw cast relies on cache_urlList holding strings. It is not checked at compile time.
        this.urlList = (ArrayList) _is.read((Object) cache_urlList, 2, false);
    }
}
