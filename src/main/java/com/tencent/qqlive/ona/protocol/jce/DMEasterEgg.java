/*
 * Encodes an identifier, an optional URL, an optional list of strings and two numeric limits under
 * tags 0 to 4. Only tag 0 is required on decode. The numeric fields start at 3000 and 1. Because
 * readFrom passes the current value as the fallback, a fresh instance decoded from a stream
 * without tags 3 and 4 keeps 3000 and 1 rather than 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DMEasterEgg extends JceStruct
{
    static ArrayList<String> cache_vecEggKey;
    public String strEggId = "";
    public String strEggUrl = "";
    public ArrayList<String> vecEggKey = null;
    public long minInterval = 3000;
    public int maxExposureTime = 1;
    
    public DMEasterEgg() {
    }
    
    public DMEasterEgg(final String strEggId, final String strEggUrl, final ArrayList<String> vecEggKey, final long minInterval, final int maxExposureTime) {
        this.strEggId = strEggId;
        this.strEggUrl = strEggUrl;
        this.vecEggKey = vecEggKey;
        this.minInterval = minInterval;
        this.maxExposureTime = maxExposureTime;
    }
    
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Written unconditionally to match the required read of tag 0, so strEggId must be
        // non-null when encoding.
        jceOutputStream.write(this.strEggId, 0);
        if (this.strEggUrl != null) {
            jceOutputStream.write(this.strEggUrl, 1);
        }
        if (this.vecEggKey != null) {
            jceOutputStream.write(this.vecEggKey, 2);
        }
        jceOutputStream.write(this.minInterval, 3);
        // Both limits are always written, so a receiver only falls back to its own defaults when
        // the stream comes from elsewhere.
        jceOutputStream.write(this.maxExposureTime, 4);
    }
    
    public void readFrom(final JceInputStream jceInputStream) {
        this.strEggId = jceInputStream.readString(0, true);
        this.strEggUrl = jceInputStream.readString(1, false);
        // The list template holds one String element, which only marks the element type for the
        // reader.
        this.vecEggKey = (ArrayList<String>)jceInputStream.read((Object)DMEasterEgg.cache_vecEggKey, 2, false);
        this.minInterval = jceInputStream.read(this.minInterval, 3, false);
        this.maxExposureTime = jceInputStream.read(this.maxExposureTime, 4, false);
    }
    
    static {
        (DMEasterEgg.cache_vecEggKey = new ArrayList<String>()).add("");
    }
}
