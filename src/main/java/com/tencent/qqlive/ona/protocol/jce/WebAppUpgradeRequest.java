/*
 * Builds the web-app upgrade request: a required list of WebAppH5Version entries on tag 0, plus
 * isJailBreak, unixTime and a checkSingleUpgrade flag on tags 1 to 3. readFrom relies on
 * cache_version to learn the list's element type. writeTo writes all four tags with no null check,
 * including the list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WebAppUpgradeRequest extends JceStruct {
    /**
     * Holds one empty WebAppH5Version, added in the static block. It only tells the reader what
     * type to decode each list element as, and it is shared by all instances.
     */
    static ArrayList<WebAppH5Version> cache_version = new ArrayList<>();
    public boolean checkSingleUpgrade = false;
    public int isJailBreak = 0;
    public int unixTime = 0;
    public ArrayList<WebAppH5Version> version = null;

    public WebAppUpgradeRequest() {
    }

    public WebAppUpgradeRequest(ArrayList<WebAppH5Version> version, int isJailBreak, int unixTime, boolean checkSingleUpgrade) {
        this.version = version;
        this.isJailBreak = isJailBreak;
        this.unixTime = unixTime;
        this.checkSingleUpgrade = checkSingleUpgrade;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.version = (ArrayList) _os.read(cache_version, 0, true);
        this.isJailBreak = _os.read(this.isJailBreak, 1, false);
        this.unixTime = _os.read(this.unixTime, 2, false);
        this.checkSingleUpgrade = _os.read(this.checkSingleUpgrade, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.version, 0);
        _os.write(this.isJailBreak, 1);
        _os.write(this.unixTime, 2);
        _os.write(this.checkSingleUpgrade, 3);
    }

    static {
        WebAppH5Version version = new WebAppH5Version();
        cache_version.add(version);
    }
}
