/*
 * Pairs an adReportReason string at tag 0 with a list of AdInsideOfflineIndexItem at tag 1, so
 * order index items end up nested two list levels deep. Null fields are left out on write, and
 * both tags are optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

/**
 * JCE struct AdInsideVideoExtraInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class AdInsideVideoExtraInfo extends JceStruct {
    static ArrayList<AdInsideOfflineIndexItem> cache_offlineIndexItemList;
    public String adReportReason = "";
    public ArrayList<AdInsideOfflineIndexItem> offlineIndexItemList = null;

    public AdInsideVideoExtraInfo() {
    }

    static {
        // The sample list's single element names AdInsideOfflineIndexItem as the element type the
        // reader decodes for tag 1.
        ArrayList<AdInsideOfflineIndexItem> t_offlineIndexItemList_e = new ArrayList<>();
        t_offlineIndexItemList_e.add(new AdInsideOfflineIndexItem());
        cache_offlineIndexItemList = t_offlineIndexItemList_e;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.adReportReason != null) {
            _os.write(this.adReportReason, 0);
        }
        if (this.offlineIndexItemList != null) {
            _os.write(this.offlineIndexItemList, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.adReportReason = _is.readString(0, false);
        this.offlineIndexItemList = (ArrayList) _is.read((Object) cache_offlineIndexItemList, 1, false);
    }
}
