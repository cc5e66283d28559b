/*
 * Groups an optional action bar and a list of UserCenterInterestItem under a section key for JCE
 * transfer. writeTo always emits the key at tag 0 and emits the bar and list at tags 1 and 2 only
 * when non-null. readFrom requires the key and decodes the other two against static templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collection;

public final class UserCenterInterestSection extends JceStruct {
    static ActionBarInfo cache_barInfo;
    static ArrayList<UserCenterInterestItem> cache_items;
    public ActionBarInfo barInfo;
    public ArrayList<UserCenterInterestItem> items;
    public String sectionKey;

    static {
        // The list template holds one blank UserCenterInterestItem so that readFrom can tell the
        // element type of the list at tag 2.
        UserCenterInterestSection.cache_barInfo = new ActionBarInfo();
        UserCenterInterestSection.cache_items = new ArrayList<>();
        final UserCenterInterestItem userCenterInterestItem = new UserCenterInterestItem();
        UserCenterInterestSection.cache_items.add(userCenterInterestItem);
    }

    public UserCenterInterestSection() {
        this.sectionKey = "";
        this.barInfo = null;
        this.items = null;
    }

    /**
     * The arguments replace the defaults as given, so a null bar or list is omitted when the
     * section is written.
     */
    public UserCenterInterestSection(final String sectionKey, final ActionBarInfo barInfo, final ArrayList<UserCenterInterestItem> items) {
        this.sectionKey = "";
        this.barInfo = null;
        this.items = null;
        this.sectionKey = sectionKey;
        this.barInfo = barInfo;
        this.items = items;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.sectionKey, 0);
        if (this.barInfo != null) {
            jceOutputStream.write((JceStruct)this.barInfo, 1);
        }
        if (this.items != null) {
            jceOutputStream.write((Collection)this.items, 2);
        }
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.sectionKey = jceInputStream.readString(0, true);
        this.barInfo = (ActionBarInfo)jceInputStream.read((JceStruct)UserCenterInterestSection.cache_barInfo, 1, false);
        this.items = (ArrayList<UserCenterInterestItem>)jceInputStream.read((Object)UserCenterInterestSection.cache_items, 2, false);
    }
}
