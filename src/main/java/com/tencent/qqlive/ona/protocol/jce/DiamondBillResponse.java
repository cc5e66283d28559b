/*
 * Paged bill reply holding an error code, a list of DiamondBillItemData, a has-next flag and a
 * pagination context at tags 0 to 3. Only the list is optional in both directions, and the other
 * three fields are written unconditionally and read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DiamondBillResponse extends JceStruct {

    public int errCode = 0;
    public ArrayList<DiamondBillItemData> billList = null;
    /**
     * Defaults to true, so a freshly built response reports more pages until set otherwise.
     */
    public boolean hasNextPage = true;
    public String pageContext = "";
    
    public DiamondBillResponse() {
    }

    public DiamondBillResponse(int errCode, ArrayList<DiamondBillItemData> billList, boolean hasNextPage, String pageContext) {
        this.errCode = errCode;
        this.billList = billList;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(errCode, 0);
        if (billList != null) {
            stream.write(billList, 1);
        }
        stream.write(hasNextPage, 2);
        stream.write(pageContext, 3);
    }

    /**
     * Shared template list whose one default element tells the reader the element type of tag 1,
     * built once at class load.
     */
    static ArrayList<DiamondBillItemData> cache_billList = new ArrayList<DiamondBillItemData>();

    static {
        DiamondBillItemData vType_0 = new DiamondBillItemData();
        cache_billList.add(vType_0);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        errCode = stream.read(errCode, 0, true);
        // The reader returns a general object, hence the unchecked cast back to the list type.
        billList = (ArrayList<DiamondBillItemData>) stream.read(cache_billList, 1, false);
        hasNextPage = stream.read(hasNextPage, 2, true);
        pageContext = stream.readString(3, true);
    }
}
