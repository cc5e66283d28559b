/*
 * Reply to a follow-list request carrying an error code, a data version, an update flag, an item
 * list and a total, as JCE tags 1 to 5. Only the error code is required on read. The other
 * primitives keep their current values when their tag is missing, and the list is decoded through
 * the one-element NewAttentItem template. writeTo always emits the four primitive fields and skips
 * the list only when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewGetAttentListResponse extends JceStruct {
    static ArrayList<NewAttentItem> cache_attentItemList;
    public long dataVersion;
    public int updateFlag;
    public ArrayList<NewAttentItem> attentItemList;
    public int total;
    public int errCode;

    public NewGetAttentListResponse() {
        this.errCode = 0;
        this.dataVersion = 0L;
        this.updateFlag = 0;
        this.attentItemList = null;
        this.total = 0;
    }

    /**
     * The argument order differs from the field declaration order but matches tag order 1 to 5.
     */
    public NewGetAttentListResponse(final int errCode, final long dataVersion, final int updateFlag, final ArrayList<NewAttentItem> attentItemList, final int total) {
        this.errCode = 0;
        this.dataVersion = 0L;
        this.updateFlag = 0;
        this.attentItemList = null;
        this.total = 0;
        this.errCode = errCode;
        this.dataVersion = dataVersion;
        this.updateFlag = updateFlag;
        this.attentItemList = attentItemList;
        this.total = total;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 1);
        jceOutputStream.write(this.dataVersion, 2);
        jceOutputStream.write(this.updateFlag, 3);
        if (this.attentItemList != null) {
            jceOutputStream.write(this.attentItemList, 4);
        }
        jceOutputStream.write(this.total, 5);
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 1, true);
        // For a fresh instance, an absent tag 2, 3 or 5 leaves the field at 0, so a zero value
        // cannot be told apart from a missing one.
        this.dataVersion = jceInputStream.read(this.dataVersion, 2, false);
        this.updateFlag = jceInputStream.read(this.updateFlag, 3, false);
        this.attentItemList = (ArrayList<NewAttentItem>)jceInputStream.read(NewGetAttentListResponse.cache_attentItemList, 4, false);
        this.total = jceInputStream.read(this.total, 5, false);
    }

    static {
        (NewGetAttentListResponse.cache_attentItemList = new ArrayList<NewAttentItem>()).add(new NewAttentItem());
    }
}
