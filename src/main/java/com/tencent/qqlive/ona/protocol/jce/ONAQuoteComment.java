/*
 * Holds a quoted comment's text and a right-corner label and moves them through the JCE tagged
 * binary format. writeTo emits the content under tag 0 and the corner text under tag 1, and
 * readFrom reads the same tags back.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAQuoteComment extends JceStruct
{

    public ONAQuoteComment()
    {
        content = "";
        rightCornerText = "";
    }

    public ONAQuoteComment(String text, String cornerText)
    {
        content = "";
        rightCornerText = "";
        content = text;
        rightCornerText = cornerText;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(content, 0);
        // Tag 1 is optional, so a null corner text is left out of the output and readFrom reads
        // that tag as not required.
        if(rightCornerText != null)
            outputStream.write(rightCornerText, 1);
    }

    public void readFrom(JceInputStream inputStream)
    {
        content = inputStream.readString(0, true);
        rightCornerText = inputStream.readString(1, false);
    }

    public String content;
    public String rightCornerText;
}
