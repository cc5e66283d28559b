/*
 * Wraps a single list of strings as required JCE tag 0, with no other fields written or read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TextConfigInfo extends JceStruct {
    static ArrayList<String> cache_textList;
    public ArrayList<String> textList = null;

    static {
        // The single empty-string element marks the list's element type as String for the reader
        // at tag 0.
        cache_textList = new ArrayList();
        cache_textList.add("");
    }

    public TextConfigInfo() {
    }

    public TextConfigInfo(ArrayList<String> textList) {
        this.textList = textList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.textList, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.textList = (ArrayList) jceInputStream.read(cache_textList, 0, true);
    }
}
