/*
 * Carries a ticket result: an isHaveTicket flag at JCE tag 0 and an optional ActionBarInfo at tag
 * 1. writeTo always writes the flag and writes the bar item only when it is non-null. readFrom
 * requires the flag and decodes the item against a static template. equals and both display
 * methods follow the same two fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FilmTicketResponse extends JceStruct implements Cloneable {
    /**
     * Defaults to true, which is what a new instance reports until it is set or decoded.
     */
    public boolean isHaveTicket = true;
    /**
     * Null until set or decoded; it stays null after decoding when tag 1 is absent.
     */
    public ActionBarInfo buyTicketItem = null;
    public FilmTicketResponse() {

    }

    public FilmTicketResponse(boolean isHaveTicket, ActionBarInfo buyTicketItem) {
        this.isHaveTicket = isHaveTicket;
        this.buyTicketItem = buyTicketItem;
    }

    public boolean getIsHaveTicket() {
        return this.isHaveTicket;
    }

    public void setIsHaveTicket(boolean isHaveTicket) {
        this.isHaveTicket = isHaveTicket;
    }

    public ActionBarInfo getBuyTicketItem() {
        return this.buyTicketItem;
    }

    public void setBuyTicketItem(ActionBarInfo buyTicketItem) {
        this.buyTicketItem = buyTicketItem;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        FilmTicketResponse t = (FilmTicketResponse) o;
        return (JceUtil.equals(this.isHaveTicket, t.isHaveTicket))
                && (JceUtil.equals(this.buyTicketItem, t.buyTicketItem));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            // The copy is shallow: the clone and the original share the same buyTicketItem.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.isHaveTicket, 0);
        // A null item is omitted, so the reader sees tag 1 as absent.
        if (null != this.buyTicketItem) {
            _os.write(this.buyTicketItem, 1);
        }
    }

    /**
     * A static default instance shared by every object and passed to the stream as the decode
     * template for tag 1.
     */
    static ActionBarInfo cache_buyTicketItem = new ActionBarInfo();
    public void readFrom(JceInputStream _is) {
        // Tag 0 is required, so a missing flag fails decoding instead of falling back to the
        // current value.
        this.isHaveTicket = _is.read(this.isHaveTicket, 0, true);
        this.buyTicketItem = (ActionBarInfo) _is.read(cache_buyTicketItem, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.isHaveTicket, "isHaveTicket");
        _ds.display(this.buyTicketItem, "buyTicketItem");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // A separator follows the flag; the last field passes false.
        _ds.displaySimple(this.isHaveTicket, true);
        _ds.displaySimple(this.buyTicketItem, false);
    }

    public String className() {
        return "jce.FilmTicketResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.FilmTicketResponse";
    }

}
