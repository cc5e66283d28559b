/*
 * Gift-pack details response as a JCE struct. errCode and cdKey (tags 0 and 1) are always written
 * and are required on read. kvItemList, keyWordList and tips (tags 2 to 4) are written only when
 * non-null and are read as optional. The static template lists tell readFrom what element types
 * the two lists hold.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GameGiftPackDetailsResponse extends JceStruct {
    /**
     * Each prototype list holds one element of its type, so the reader can decode tag 2 as KVItem
     * entries and tag 3 as HyperlinksKeyWord entries.
     */
    static ArrayList<KVItem> cache_kvItemList = new ArrayList<>();
    static ArrayList<HyperlinksKeyWord> cache_keyWordList;
    public int errCode;
    public String cdKey = "";
    public ArrayList<KVItem> kvItemList = null;
    public ArrayList<HyperlinksKeyWord> keyWordList = null;
    public String tips = "";

    static {
        // cache_keyWordList is created here rather than at its declaration, but once the class is
        // initialised each list holds exactly one template.
        cache_kvItemList.add(new KVItem());
        cache_keyWordList = new ArrayList<>();
        cache_keyWordList.add(new HyperlinksKeyWord());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.cdKey, 1);
        if (this.kvItemList != null) {
            jceOutputStream.write(this.kvItemList, 2);
        }
        if (this.keyWordList != null) {
            jceOutputStream.write(this.keyWordList, 3);
        }
        if (this.tips != null) {
            jceOutputStream.write(this.tips, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.cdKey = jceInputStream.readString(1, true);
        this.kvItemList = (ArrayList) jceInputStream.read(cache_kvItemList, 2, false);
        this.keyWordList = (ArrayList) jceInputStream.read(cache_keyWordList, 3, false);
        this.tips = jceInputStream.readString(4, false);
    }

    public GameGiftPackDetailsResponse() {
        this.errCode = 0;
        this.cdKey = "";
        this.kvItemList = null;
        this.keyWordList = null;
        this.tips = "";
    }

    /**
     * Every field is reset before the arguments are assigned, so the final state is exactly the
     * arguments, including any nulls.
     */
    public GameGiftPackDetailsResponse(int errCode, String cdKey, ArrayList<KVItem> kvItemList, ArrayList<HyperlinksKeyWord> keyWordList, String tips) {
        this.errCode = 0;
        this.cdKey = "";
        this.kvItemList = null;
        this.keyWordList = null;
        this.tips = "";
        this.errCode = errCode;
        this.cdKey = cdKey;
        this.kvItemList = kvItemList;
        this.keyWordList = keyWordList;
        this.tips = tips;
    }
}
