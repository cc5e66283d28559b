/*
 * Wraps one optional list of PropertyInfoItem under JCE tag 0. A null list is not written, and a
 * missing tag is not an error on read. The static one-element cache list, built at class load,
 * supplies the element type for decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PropertyInfo extends JceStruct {
    static ArrayList<PropertyInfoItem> cache_vecProperty;
    public ArrayList<PropertyInfoItem> vecProperty = null;

    public PropertyInfo() {
    }

    public PropertyInfo(ArrayList<PropertyInfoItem> vecProperty) {
        this.vecProperty = vecProperty;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.vecProperty != null) {
            _os.write(this.vecProperty, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.vecProperty = (ArrayList) _is.read(cache_vecProperty, 0, false);
    }

    static {
        ArrayList<PropertyInfoItem> arrayList = new ArrayList<>();
        cache_vecProperty = arrayList;
        arrayList.add(new PropertyInfoItem());
    }
}
