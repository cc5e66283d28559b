/*
 * Holds an error code, a list of PropertyItemData and an optional string ts under JCE tags 0 to 2.
 * Decoding fails if the code or list tag is missing. The static one-element list, built at class
 * load, supplies the list's element type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PropertyMineResponse extends JceStruct {
    static ArrayList<PropertyItemData> cache_myProperty;
    public int errCode = 0;
    public ArrayList<PropertyItemData> myProperty = null;
    public String ts = "";

    public PropertyMineResponse() {
    }

    public PropertyMineResponse(int errCode, ArrayList<PropertyItemData> myProperty, String ts) {
        this.errCode = errCode;
        this.myProperty = myProperty;
        this.ts = ts;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // myProperty is written without a null check, matching its required read at tag 1. Only ts
        // is skipped when null.
        _os.write(this.myProperty, 1);
        if (this.ts != null) {
            _os.write(this.ts, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.myProperty = (ArrayList) _is.read(cache_myProperty, 1, true);
        this.ts = _is.readString(2, false);
    }

    static {
        ArrayList<PropertyItemData> arrayList = new ArrayList<>();
        cache_myProperty = arrayList;
        arrayList.add(new PropertyItemData());
    }
}
