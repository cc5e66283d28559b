/*
 * Returns an error code plus icon, title and subtitle strings as JCE tags 0 to 3. The error code
 * is always written and is required on read. The strings are written only when non-null and are
 * read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserCenterVipEntryResponse extends JceStruct
{
    public int errCode;
    public String iconUrl;
    public String subtitle;
    public String title;

    public UserCenterVipEntryResponse()
    {
        this.errCode = 0;
        this.iconUrl = "";
        this.title = "";
        this.subtitle = "";
    }

    /**
     * Fields are reset to defaults and then replaced by the arguments, so a null string passed
     * here is omitted on write.
     */
    public UserCenterVipEntryResponse(int errCode, String iconUrl, String title, String subtitle)
    {
        this.errCode = 0;
        this.iconUrl = "";
        this.title = "";
        this.subtitle = "";
        this.errCode = errCode;
        this.iconUrl = iconUrl;
        this.title = title;
        this.subtitle = subtitle;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(this.errCode, 0);
        if (this.iconUrl != null)
        {
            jceOutputStream.write(this.iconUrl, 1);
        }

        if (this.title != null)
        {
            jceOutputStream.write(this.title, 2);
        }

        if (this.subtitle != null)
        {
            jceOutputStream.write(this.subtitle, 3);
        }

    }

    public void readFrom(JceInputStream jceInputStream)
    {
        // The tags follow the write order, not the field declaration order: iconUrl is 1, title is
        // 2 and subtitle is 3.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.iconUrl = jceInputStream.readString(1, false);
        this.title = jceInputStream.readString(2, false);
        this.subtitle = jceInputStream.readString(3, false);
    }
}
