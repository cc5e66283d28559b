/*
 * Carries one property entry, used by PropertyMineResponse, in the same tag layout as
 * PropertyInfoItem: type, name, count, and optional activity and URL under JCE tags 0 to 4. The
 * first three are required and always written; the last two are optional and omitted when null.
 * The fields are declared in a different order from the tags. The constructor and the two stream
 * methods, not the declarations, define the wire order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PropertyItemData extends JceStruct {
    public long propertyCount = 0;
    public String propertyName = "";
    public int propertyType = 0;
    public String propertyUrl = "";
    public String propertyActivity = "";

    public PropertyItemData() {
    }

    public PropertyItemData(int propertyType, String propertyName, long propertyCount, String propertyActivity, String propertyUrl) {
        this.propertyType = propertyType;
        this.propertyName = propertyName;
        this.propertyCount = propertyCount;
        this.propertyActivity = propertyActivity;
        this.propertyUrl = propertyUrl;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.propertyType, 0);
        _os.write(this.propertyName, 1);
        _os.write(this.propertyCount, 2);
        if (this.propertyActivity != null) {
            _os.write(this.propertyActivity, 3);
        }
        if (this.propertyUrl != null) {
            _os.write(this.propertyUrl, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.propertyType = _is.read(this.propertyType, 0, true);
        this.propertyName = _is.readString(1, true);
        this.propertyCount = _is.read(this.propertyCount, 2, true);
        this.propertyActivity = _is.readString(3, false);
        this.propertyUrl = _is.readString(4, false);
    }
}
