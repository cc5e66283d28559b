/*
 * Holds a key id, a double duration, a long file size and a list of TVK_URLItem as a JCE struct
 * under tags 0 to 3. TVK_GetInfoResponse reads lists of these nodes through its own sample list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

/**
 * JCE struct TVK_URLNode; its fields are those its callers use, tagged in declaration order.
 */
public final class TVK_URLNode extends JceStruct {
    static ArrayList<TVK_URLItem> cache_urlList;
    public String keyID = "";
    /**
     * duration is a double, so tag 1 uses the double overloads. Changing its type would change how
     * tag 1 is encoded.
     */
    public double duration = 0.0;
    public long fileSize = 0;
    public ArrayList<TVK_URLItem> urlList = null;

    public TVK_URLNode() {
    }

    static {
        // One default TVK_URLItem fixes the list's element type for the read of tag 3.
        ArrayList<TVK_URLItem> t_urlList_e = new ArrayList<>();
        t_urlList_e.add(new TVK_URLItem());
        cache_urlList = t_urlList_e;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.keyID != null) {
            _os.write(this.keyID, 0);
        }
        _os.write(this.duration, 1);
        _os.write(this.fileSize, 2);
        if (this.urlList != null) {
            _os.write(this.urlList, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.keyID = _is.readString(0, false);
        // Passing the current duration and fileSize as defaults keeps them unchanged when tags 1
        // or 2 are absent.
        this.duration = _is.read(this.duration, 1, false);
        this.fileSize = _is.read(this.fileSize, 2, false);
        this.urlList = (ArrayList) _is.read((Object) cache_urlList, 3, false);
    }
}
