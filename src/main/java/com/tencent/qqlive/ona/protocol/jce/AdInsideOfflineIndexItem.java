/*
 * Wraps one list of AdInsideOrderIndexItem structs under JCE tag 0; writeTo skips a null list and
 * readFrom reads it back as optional. AdInsideVideoExtraInfo holds a list of these.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

/**
 * JCE struct AdInsideOfflineIndexItem; its fields are those its callers use, tagged in declaration order.
 */
public final class AdInsideOfflineIndexItem extends JceStruct {
    static ArrayList<AdInsideOrderIndexItem> cache_orderIndexItemList;
    public ArrayList<AdInsideOrderIndexItem> orderIndexItemList = null;

    public AdInsideOfflineIndexItem() {
    }

    static {
        // The one-element list is a type sample telling the reader that tag 0 holds
        // AdInsideOrderIndexItem elements.
        ArrayList<AdInsideOrderIndexItem> t_orderIndexItemList_e = new ArrayList<>();
        t_orderIndexItemList_e.add(new AdInsideOrderIndexItem());
        cache_orderIndexItemList = t_orderIndexItemList_e;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.orderIndexItemList != null) {
            _os.write(this.orderIndexItemList, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.orderIndexItemList = (ArrayList) _is.read((Object) cache_orderIndexItemList, 0, false);
    }
}
