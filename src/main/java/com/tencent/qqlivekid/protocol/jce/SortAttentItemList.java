/*
 * Wraps one list of SortAttentItem records as a JCE struct stored under tag 0. writeTo and
 * readFrom are the two halves of the wire format, and they must agree on that tag. readFrom hands
 * the static sample list to the stream so it knows what element type to build. display and
 * displaySimple print the same single field as text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SortAttentItemList extends JceStruct implements Cloneable {
    /**
     * Sample list holding one default SortAttentItem. readFrom passes it to the stream so that
     * each decoded element is parsed as a SortAttentItem. It is shared by every instance and is
     * only read, never written, by the code here.
     */
    static ArrayList<SortAttentItem> cache_vecSortedAttentList;
    public ArrayList<SortAttentItem> vecSortedAttentList;

    static {
        SortAttentItemList.cache_vecSortedAttentList = null;
        // The list gets exactly one entry because the decoder takes the element type from that
        // entry.
        SortAttentItemList.cache_vecSortedAttentList = new ArrayList<SortAttentItem>();
        final SortAttentItem item = new SortAttentItem();
        SortAttentItemList.cache_vecSortedAttentList.add(item);
    }

    public SortAttentItemList() {
        // A default instance holds a null list, so writeTo emits nothing for it.
        this.vecSortedAttentList = null;
    }

    public SortAttentItemList(final ArrayList<SortAttentItem> vecSortedAttentList) {
        this.vecSortedAttentList = null;
        this.vecSortedAttentList = vecSortedAttentList;
    }

    public ArrayList<SortAttentItem> getVecSortedAttentList() {
        return this.vecSortedAttentList;
    }

    public void setVecSortedAttentList(final ArrayList<SortAttentItem> vecSortedAttentList) {
        this.vecSortedAttentList = vecSortedAttentList;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        final SortAttentItemList that = (SortAttentItemList) o;
        return JceUtil.equals(this.vecSortedAttentList, that.vecSortedAttentList);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object result = null;
        try {
            result = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return result;
    }

    @Override
    public void writeTo(final JceOutputStream stream) {
        // A null list leaves tag 0 out of the output entirely. readFrom reads that tag as
        // optional, so such output still parses.
        if (this.vecSortedAttentList != null) {
            stream.write(this.vecSortedAttentList, 0);
        }
    }

    @Override
    public void readFrom(final JceInputStream stream) {
        // Passing false marks tag 0 as optional, so input without it does not throw. The raw cast
        // is needed because the stream returns the decoded value as an Object.
        this.vecSortedAttentList = (ArrayList) stream
                .read(SortAttentItemList.cache_vecSortedAttentList, 0, false);
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
        final JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.vecSortedAttentList, "vecSortedAttentList");
    }

    @Override
    public void displaySimple(final StringBuilder sb, final int level) {
        final JceDisplayer displayer = new JceDisplayer(sb, level);
        // The flag is false because this is the only field, so no field separator follows it.
        displayer.displaySimple(this.vecSortedAttentList, false);
    }

    public String className() {
        return "jce.SortAttentItemList";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.SortAttentItemList";
    }
}
