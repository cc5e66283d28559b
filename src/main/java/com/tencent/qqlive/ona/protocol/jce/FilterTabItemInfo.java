/*
 * Holds a tab's title and data key as a JCE struct; both are required when decoding (tags 0 and
 * 1), and writeTo emits both unconditionally under the same tags, so neither has a null guard.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FilterTabItemInfo extends JceStruct
{
    public String datakey;
    public String title;

    public FilterTabItemInfo()
    {
        this.title = "";
        this.datakey = "";
    }

    public FilterTabItemInfo(final String title, final String datakey) {
        this.title = "";
        this.datakey = "";
        this.title = title;
        this.datakey = datakey;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Tags are read in ascending order, matching the order writeTo emits them.
        this.title = jceInputStream.readString(0, true);
        this.datakey = jceInputStream.readString(1, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.title, 0);
        jceOutputStream.write(this.datakey, 1);
    }
}
