/*
 * Carries a Jce response made of an error code and a total count. errCode at tag 0 is required on
 * read, total at tag 1 is optional, and writeTo always writes both. It also provides labelled and
 * compact text display, field-by-field equals and a shallow clone.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetTicketListResponse extends JceStruct implements Cloneable {
    public int errCode;
    public int total;

    /**
     * Both ints start at 0, which is also what total keeps when tag 1 is missing on read.
     */
    public GetTicketListResponse() {
        this.errCode = 0;
        this.total = 0;
    }

    public GetTicketListResponse(final int errCode, final int total) {
        this.errCode = 0;
        this.total = 0;
        this.errCode = errCode;
        this.total = total;
    }

    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
            return clone;
        } catch (CloneNotSupportedException ex) {
        }
        return clone;
    }

    /**
     * Appends errCode and total with their names at indent level n.
     */
    @Override
    public void display(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.errCode, "errCode");
        jceDisplayer.display(this.total, "total");
    }

    /**
     * total passes false, so no separator follows the last value.
     */
    @Override
    public void displaySimple(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.displaySimple(this.errCode, true);
        jceDisplayer.displaySimple(this.total, false);
    }

    /**
     * null gives false. Otherwise it compares errCode first and then total.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        final GetTicketListResponse getTicketListResponse = (GetTicketListResponse) o;
        return JceUtil.equals(this.errCode, getTicketListResponse.errCode) && JceUtil.equals(this.total, getTicketListResponse.total);
    }

    public int getErrCode() {
        return this.errCode;
    }

    public int getTotal() {
        return this.total;
    }

    /**
     * Returns 0 for every instance after printing a self-caught exception's stack trace.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * errCode must be present. If tag 1 is missing, total keeps the value passed in; for example,
     * it stays 0 on a fresh instance.
     */
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.total = jceInputStream.read(this.total, 1, false);
    }

    public void setErrCode(final int errCode) {
        this.errCode = errCode;
    }

    public void setTotal(final int total) {
        this.total = total;
    }

    /**
     * Both ints are written every time, so tag 1 is always present in output from this method.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.total, 1);
    }

    public String className() {
        return "jce.GetTicketListResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.GetTicketListResponse";
    }
}
