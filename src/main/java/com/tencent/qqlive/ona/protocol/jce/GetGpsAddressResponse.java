/*
 * Location-search response holding an error code, a page of address entries, a paging token and a
 * has-more flag under JCE tags 0 to 3. On read, the error code and the address list are required,
 * and the token and the flag are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetGpsAddressResponse extends JceStruct {

    public int errCode = 0;
    /**
     * Static prototype list. The single element added in the static block gives the decoder the
     * element type for tag 1.
     */
    static ArrayList<GpsAddressInfo> cache_addressInfoList = new ArrayList<>();

    public ArrayList<GpsAddressInfo> addressInfoList = null;

    public String pageContext = "";

    /**
     * Defaults to true, and readFrom passes this value in as the fallback, so a response without
     * tag 3 reports that more pages exist.
     */
    public boolean hasNextPage = true;

    static {
        cache_addressInfoList.add(new GpsAddressInfo());
    }

    public GetGpsAddressResponse() {
    }

    public GetGpsAddressResponse(int errCode, ArrayList<GpsAddressInfo> addressInfoList, String pageContext, boolean hasNextPage) {
        this.errCode = errCode;
        this.addressInfoList = addressInfoList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // The list is written without a null check, matching readFrom, which treats tag 1 as
        // required.
        jceOutputStream.write(this.addressInfoList, 1);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.addressInfoList = (ArrayList<GpsAddressInfo>) jceInputStream.read(cache_addressInfoList, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }
}
