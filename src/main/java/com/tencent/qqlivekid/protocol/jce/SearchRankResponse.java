/*
 * Describes a ranking result: an error code, a list of RankItem entries and a group title, encoded
 * as JCE tags 0, 1 and 2. writeTo always emits the error code and adds the list and title only
 * when non-null. readFrom requires tag 0 and treats the other two as optional. The static list
 * template is filled at class load with one empty RankItem. It tells the reader what element type
 * to build for tag 1, so readFrom depends on that block having run.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SearchRankResponse extends JceStruct implements Cloneable {
    /**
     * Shared by all instances and used only as the type hint in readFrom, not as response data.
     */
    static ArrayList<RankItem> cache_itemList;
    public int errCode = 0;
    public String groupTitle = "";
    /**
     * Null until set, so a default response carries no tag 1.
     */
    public ArrayList<RankItem> itemList = null;

    public SearchRankResponse() {
    }

    public SearchRankResponse(int errCode, ArrayList<RankItem> itemList, String groupTitle) {
        this.errCode = errCode;
        this.itemList = itemList;
        this.groupTitle = groupTitle;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode is a primitive, so it is written unconditionally and is present in every encoded
        // response.
        jceOutputStream.write(this.errCode, 0);
        ArrayList<RankItem> itemList = this.itemList;
        if (itemList != null) {
            jceOutputStream.write(itemList, 1);
        }
        String groupTitle = this.groupTitle;
        if (groupTitle != null) {
            jceOutputStream.write(groupTitle, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 makes decoding fail because it is read as required; for example a stream
        // with only tags 1 and 2 is rejected even though both of those are present.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 1, false);
        this.groupTitle = jceInputStream.readString(2, false);
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // Prints each field labelled with its name, in tag order.
        jceDisplayer.display(this.errCode, "errCode");
        jceDisplayer.display(this.itemList, "itemList");
        jceDisplayer.display(this.groupTitle, "groupTitle");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.errCode, true);
        jceDisplayer.displaySimple(this.itemList, true);
        jceDisplayer.displaySimple(this.groupTitle, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SearchRankResponse jceStruct = (SearchRankResponse) o;
        // Equal only when error code, item list and title all match under JceUtil.equals.
        if (JceUtil.equals(this.errCode, jceStruct.errCode) && JceUtil.equals(this.itemList, jceStruct.itemList) && JceUtil.equals(this.groupTitle, jceStruct.groupTitle)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ArrayList<RankItem> getItemList() {
        return this.itemList;
    }

    public void setItemList(ArrayList<RankItem> itemList) {
        this.itemList = itemList;
    }

    public String getGroupTitle() {
        return this.groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String className() {
        // Short name with a jce prefix; fullClassName returns the package-qualified form.
        return "jce.SearchRankResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.SearchRankResponse";
    }

    // Template list that tells the JCE reader the element type of itemList
    static {
        cache_itemList = new ArrayList<>();
        cache_itemList.add(new RankItem());
    }
}
