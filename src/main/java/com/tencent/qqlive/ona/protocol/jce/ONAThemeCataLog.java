/*
 * Holds a list of action-bar entries with report strings and a UI style number, serialized as a
 * JCE struct under tags 0 to 3. The list is required on read. The report strings are optional and
 * are left out on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAThemeCataLog extends JceStruct {
    /**
     * Template list whose single element, added in the static block below, gives the decoder the
     * element type for tag 0.
     */
    static ArrayList<ActionBarInfo> cache_list = new ArrayList<>();
    public ArrayList<ActionBarInfo> list;
    public String reportKey;
    public String reportParams;
    public int uiStyle;

    static {
        cache_list.add(new ActionBarInfo());
    }

    public ONAThemeCataLog() {
        this.list = null;
        this.reportParams = "";
        this.reportKey = "";
        this.uiStyle = 0;
    }

    public ONAThemeCataLog(ArrayList<ActionBarInfo> list, String reportParams, String reportKey, int uiStyle) {
        this.list = null;
        this.reportParams = "";
        this.reportKey = "";
        this.uiStyle = 0;
        this.list = list;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.uiStyle = uiStyle;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.list, 0);
        if (this.reportParams != null) {
            _os.write(this.reportParams, 1);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 2);
        }
        _os.write(this.uiStyle, 3);
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // A missing tag 0 makes decoding fail, since the list is read as required.
        this.list = (ArrayList) _is.read(cache_list, 0, true);
        this.reportParams = _is.readString(1, false);
        this.reportKey = _is.readString(2, false);
        // An absent tag 3 leaves uiStyle at its current value, 0 after either constructor's
        // defaults.
        this.uiStyle = _is.read(this.uiStyle, 3, false);
    }
}
