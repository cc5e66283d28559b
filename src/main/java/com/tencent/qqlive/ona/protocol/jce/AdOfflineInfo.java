/*
 * Holds an int and an optional list of strings at tags 0 and 1 and converts them to and from JCE
 * tagged binary, using a static one-element list as the reader's template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

/**
 * JCE struct AdOfflineInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class AdOfflineInfo extends JceStruct {
    /**
     * Read template only; its single String element tells the reader the list's element type.
     */
    static ArrayList<String> cache_vidList;
    public int offlineVideoType = 0;
    public ArrayList<String> vidList = null;

    public AdOfflineInfo() {
    }

    static {
        ArrayList<String> t_vidList_e = new ArrayList<>();
        t_vidList_e.add("");
        cache_vidList = t_vidList_e;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.offlineVideoType, 0);
        // A null vidList omits tag 1, while an empty list is still written because only null is
        // checked.
        if (this.vidList != null) {
            _os.write(this.vidList, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.offlineVideoType = _is.read(this.offlineVideoType, 0, false);
        this.vidList = (ArrayList) _is.read((Object) cache_vidList, 1, false);
    }
}
