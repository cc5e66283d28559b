/*
 * Wraps a section key, an optional action bar and a list of UserCenterThirdItem for JCE transfer.
 * It serves as the element type of the response's thirdSections list. Tags 0 to 2 are written and
 * read in matching order, with the key required and the bar and list decoded against static
 * templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collection;

public final class UserCenterThirdSection extends JceStruct {
    static ActionBarInfo cache_barInfo;
    static ArrayList<UserCenterThirdItem> cache_items;
    public ActionBarInfo barInfo;
    public ArrayList<UserCenterThirdItem> items;
    public String sectionKey;

    static {
        // The list template carries one blank item so that readFrom can determine the element
        // struct type at tag 2.
        UserCenterThirdSection.cache_barInfo = new ActionBarInfo();
        UserCenterThirdSection.cache_items = new ArrayList<>();
        final UserCenterThirdItem userCenterThirdItem = new UserCenterThirdItem();
        UserCenterThirdSection.cache_items.add(userCenterThirdItem);
    }

    public UserCenterThirdSection() {
        this.sectionKey = "";
        this.barInfo = null;
        this.items = null;
    }

    public UserCenterThirdSection(final String sectionKey, final ActionBarInfo barInfo, final ArrayList<UserCenterThirdItem> items) {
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
        // A null bar or item list is skipped, so the reader sees that tag as absent.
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
        this.barInfo = (ActionBarInfo)jceInputStream.read((JceStruct)UserCenterThirdSection.cache_barInfo, 1, false);
        this.items = (ArrayList<UserCenterThirdItem>)jceInputStream.read((Object)UserCenterThirdSection.cache_items, 2, false);
    }
}
