/*
 * Encodes one property entry under JCE tags 0 to 4: an int type, a name, a long count, and
 * optional activity and URL strings. Tags 0 to 2 are required on read and written without null
 * checks. The two trailing strings are optional and skipped when null. The tag layout matches
 * PropertyItemData field for field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PropertyInfoItem extends JceStruct {
    public int iPropertyType = 0;
    public long ldPropertyCount = 0;
    public String strPropertyActivity = "";
    public String strPropertyName = "";
    public String strPropertyUrl = "";

    public PropertyInfoItem() {
    }

    public PropertyInfoItem(int iPropertyType, String strPropertyName, long ldPropertyCount, String strPropertyActivity, String strPropertyUrl) {
        this.iPropertyType = iPropertyType;
        this.strPropertyName = strPropertyName;
        this.ldPropertyCount = ldPropertyCount;
        this.strPropertyActivity = strPropertyActivity;
        this.strPropertyUrl = strPropertyUrl;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iPropertyType, 0);
        _os.write(this.strPropertyName, 1);
        _os.write(this.ldPropertyCount, 2);
        if (this.strPropertyActivity != null) {
            _os.write(this.strPropertyActivity, 3);
        }
        if (this.strPropertyUrl != null) {
            _os.write(this.strPropertyUrl, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.iPropertyType = _is.read(this.iPropertyType, 0, true);
        this.strPropertyName = _is.readString(1, true);
        // Passing the long field as the fallback selects the stream's long read overload for tag
        // 2. Decoding fails if the tag is missing.
        this.ldPropertyCount = _is.read(this.ldPropertyCount, 2, true);
        this.strPropertyActivity = _is.readString(3, false);
        this.strPropertyUrl = _is.readString(4, false);
    }
}
