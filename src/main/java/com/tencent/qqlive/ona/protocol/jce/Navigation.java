/*
 * Carries a list of navigation items plus a default data key, encoded as JCE tags 0 and 1. Both
 * tags are optional in both directions: writeTo skips a null field, and readFrom accepts a stream
 * missing either one. Items are decoded using the single NavigationItem inside
 * cache_navigationItemList as the element template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class Navigation extends JceStruct {
    static ArrayList<NavigationItem> cache_navigationItemList;
    public ArrayList<NavigationItem> navigationItemList;
    public String defaultDataKey;

    public Navigation() {
        this.navigationItemList = null;
        this.defaultDataKey = "";
    }

    /**
     * Stores the given list by reference; passing null leaves tag 0 out of the encoded form.
     */
    public Navigation(final ArrayList<NavigationItem> navigationItemList, final String defaultDataKey) {
        this.navigationItemList = null;
        this.defaultDataKey = "";
        this.navigationItemList = navigationItemList;
        this.defaultDataKey = defaultDataKey;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.navigationItemList != null) {
            jceOutputStream.write(this.navigationItemList, 0);
        }
        if (this.defaultDataKey != null) {
            jceOutputStream.write(this.defaultDataKey, 1);
        }
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.navigationItemList = (ArrayList<NavigationItem>)jceInputStream.read(Navigation.cache_navigationItemList, 0, false);
        this.defaultDataKey = jceInputStream.readString(1, false);
    }

    static {
        (Navigation.cache_navigationItemList = new ArrayList<NavigationItem>()).add(new NavigationItem());
    }
}
