package com.tencent.ads.offline;

import java.io.Serializable;
import java.util.ArrayList;

/** The saved queue of offline ad slots, one Index an lcount. */
public class OfflineAdIndex implements Serializable {
    private static final long serialVersionUID = 1L;

    public final ArrayList<OfflineManager.Index> indexes = new ArrayList<OfflineManager.Index>();

    /** The slot of the given lcount, null for none. */
    public OfflineManager.Index getIndex(int lcount) {
        for (OfflineManager.Index index : indexes) {
            if (index != null && index.lcount == lcount) {
                return index;
            }
        }
        return null;
    }
}
