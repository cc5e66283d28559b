/*
 * Wraps a list of DokiFeedRelatedStarItem with two report strings and a UI type code. Tags 0 to 3
 * hold the list, the report strings and the int, in that order in both writeTo and readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiFeedRelatedStarsList extends JceStruct {
    static ArrayList<DokiFeedRelatedStarItem> cache_starsList = new ArrayList<>();
    public String reportKey;
    public String reportParams;
    public ArrayList<DokiFeedRelatedStarItem> starsList;
    public int uiType;

    static {
        // One default item is added so the stream can tell the element type when decoding tag 0.
        cache_starsList.add(new DokiFeedRelatedStarItem());
    }

    public DokiFeedRelatedStarsList() {
        this.starsList = null;
        this.reportKey = "";
        this.reportParams = "";
        this.uiType = 0;
    }

    public DokiFeedRelatedStarsList(ArrayList<DokiFeedRelatedStarItem> starsList, String reportKey, String reportParams, int uiType) {
        this.starsList = starsList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.uiType = uiType;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.starsList != null) {
            _os.write(this.starsList, 0);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 2);
        }
        // uiType is a primitive and always written; a new instance sends 0.
        _os.write(this.uiType, 3);
    }

    public void readFrom(JceInputStream _is) {
        // The raw ArrayList cast is unchecked; the element type comes from the sample in
        // cache_starsList.
        this.starsList = (ArrayList) _is.read(cache_starsList, 0, false);
        this.reportKey = _is.readString(1, false);
        this.reportParams = _is.readString(2, false);
        this.uiType = _is.read(this.uiType, 3, false);
    }
}
