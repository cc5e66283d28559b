/*
 * Holds a smart-search reply: an integer error code under tag 0 and an optional list of hot-word
 * strings under tag 1. writeTo and readFrom use the same tag numbers and the same optional rule
 * for the list. The static one-element list is only a decode template shared by all instances.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class IpadSearchSmartResponse extends JceStruct implements Cloneable {
    /**
     * Holds a single empty string so the stream decodes tag 1 as a list of strings.
     */
    static ArrayList<String> cache_hotWords;
    public int errCode;
    public ArrayList<String> hotWords;

    // Prototype list telling the stream which element type to decode.
    static {
        cache_hotWords = new ArrayList<>();
        cache_hotWords.add("");
    }

    public IpadSearchSmartResponse() {
        this.errCode = 0;
        this.hotWords = null;
    }

    /**
     * Keeps the caller's list by reference; no copy is made.
     */
    public IpadSearchSmartResponse(int errCode, ArrayList<String> hotWords) {
        this.errCode = 0;
        this.hotWords = null;
        this.errCode = errCode;
        this.hotWords = hotWords;
    }

    public String className() {
        return "jce.IpadSearchSmartResponse";
    }

    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.errCode, "errCode");
        displayer.display(this.hotWords, "hotWords");
    }

    /**
     * errCode gets true and hotWords, the last field, gets false.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.errCode, true);
        displayer.displaySimple(this.hotWords, false);
    }

    /**
     * Equal when errCode matches and JceUtil.equals finds the two lists equal; the lists are
     * compared only when the codes agree.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else {
            IpadSearchSmartResponse response = (IpadSearchSmartResponse)other;
            return JceUtil.equals(this.errCode, response.errCode) && JceUtil.equals(this.hotWords, response.hotWords);
        }
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.IpadSearchSmartResponse";
    }

    public int getErrCode() {
        return this.errCode;
    }

    public ArrayList<String> getHotWords() {
        return this.hotWords;
    }

    public int hashCode() {
        try {
            Exception exception = new Exception("Need define key first!");
            throw exception;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Tag 0 is required and its current value acts as the default. Tag 1 is optional and is read
     * against cache_hotWords.
     */
    public void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
        this.hotWords = (ArrayList)stream.read(cache_hotWords, 1, false);
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setHotWords(ArrayList<String> hotWords) {
        this.hotWords = hotWords;
    }

    /**
     * When hotWords is null nothing is written for tag 1, and readFrom still accepts that payload.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        if (this.hotWords != null) {
            stream.write(this.hotWords, 1);
        }

    }
}
