/*
 * Encodes a required list of DMEmojiInfo entries under tag 0 and two counts under tags 1 and 2,
 * which start at 3 and 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DMEmojiConfig extends JceStruct
{
    /**
     * Holds one sample DMEmojiInfo so the reader knows the list element type.
     */
    static ArrayList<DMEmojiInfo> cache_vecEmojiInfo;
    public ArrayList<DMEmojiInfo> vecEmojiInfo = null;
    public int normalEmojiMaxCount = 3;
    public int vipEmojiMaxCount = 5;
    
    public DMEmojiConfig() {
    }
    
    public DMEmojiConfig(final ArrayList<DMEmojiInfo> vecEmojiInfo, final int normalEmojiMaxCount, final int vipEmojiMaxCount) {
        this.vecEmojiInfo = vecEmojiInfo;
        this.normalEmojiMaxCount = normalEmojiMaxCount;
        this.vipEmojiMaxCount = vipEmojiMaxCount;
    }
    
    public void writeTo(final JceOutputStream jceOutputStream) {
        // The list is written without a null check, matching the required read of tag 0. Each
        // element is encoded through DMEmojiInfo.writeTo.
        jceOutputStream.write(this.vecEmojiInfo, 0);
        jceOutputStream.write(this.normalEmojiMaxCount, 1);
        jceOutputStream.write(this.vipEmojiMaxCount, 2);
    }
    
    public void readFrom(final JceInputStream jceInputStream) {
        // Tag 0 is required, so a config without the list fails to decode. The counts fall back to
        // the current values, 3 and 5 on a fresh instance.
        this.vecEmojiInfo = (ArrayList<DMEmojiInfo>)jceInputStream.read((Object)DMEmojiConfig.cache_vecEmojiInfo, 0, true);
        this.normalEmojiMaxCount = jceInputStream.read(this.normalEmojiMaxCount, 1, false);
        this.vipEmojiMaxCount = jceInputStream.read(this.vipEmojiMaxCount, 2, false);
    }
    
    static {
        (DMEmojiConfig.cache_vecEmojiInfo = new ArrayList<DMEmojiInfo>()).add(new DMEmojiInfo());
    }
}
