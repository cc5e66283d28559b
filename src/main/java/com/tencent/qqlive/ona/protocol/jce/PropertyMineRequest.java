/*
 * Encodes a string, a list of integer coin types and a login-check flag as JCE tags 0 to 2. The
 * first two are required on read; the flag is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PropertyMineRequest extends JceStruct {
    static ArrayList<Integer> cache_vecCoinType = new ArrayList<>();
    /**
     * Defaults to true. Tag 2 is optional and the current value is the read fallback, so a fresh
     * object decoded without that tag stays true.
     */
    public boolean bCheckLogin = true;
    public String strPf = "";
    public ArrayList<Integer> vecCoinType = null;

    public PropertyMineRequest() {
    }

    public PropertyMineRequest(String strPf, ArrayList<Integer> vecCoinType, boolean bCheckLogin) {
        this.strPf = strPf;
        this.vecCoinType = vecCoinType;
        this.bCheckLogin = bCheckLogin;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.strPf, 0);
        _os.write(this.vecCoinType, 1);
        _os.write(this.bCheckLogin, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.strPf = _is.readString(0, true);
        this.vecCoinType = (ArrayList) _is.read(cache_vecCoinType, 1, true);
        this.bCheckLogin = _is.read(this.bCheckLogin, 2, false);
    }

    static {
        // The single Integer 0 serves as the element template for decoding the list at tag 1.
        cache_vecCoinType.add(0);
    }
}
