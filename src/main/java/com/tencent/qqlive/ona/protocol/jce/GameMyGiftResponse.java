/*
 * Paged response whose items are GameGiftPackItemData structs rather than template lines, encoded
 * as errCode, ItemData, pageContext and hasNextPage under tags 0 to 3. writeTo skips a null
 * ItemData or pageContext, and readFrom requires only errCode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GameMyGiftResponse extends JceStruct {
    /**
     * This one-element prototype is shared by all instances. Its GameGiftPackItemData tells the
     * reader how to decode each tag 1 element.
     */
    static ArrayList<GameGiftPackItemData> cache_ItemData = new ArrayList<>();
    public boolean hasNextPage;
    public int errCode = 0;
    public ArrayList<GameGiftPackItemData> ItemData = null;
    public String pageContext = "";

    static {
        cache_ItemData.add(new GameGiftPackItemData());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.ItemData != null) {
            jceOutputStream.write(this.ItemData, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.ItemData = (ArrayList) jceInputStream.read(cache_ItemData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // With the current value as the default, a missing tag 3 leaves the constructor's true in
        // place.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    public GameMyGiftResponse() {
        this.hasNextPage = true;
    }

    public GameMyGiftResponse(int errCode, ArrayList<GameGiftPackItemData> itemData, String pageContext, boolean hasNextPage) {
        this.hasNextPage = true;
        this.errCode = errCode;
        this.ItemData = itemData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }
}
