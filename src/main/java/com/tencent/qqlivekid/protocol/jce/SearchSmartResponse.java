/*
 * Holds a search response made of an error code, a list of strings, a list of SearchSmartItem
 * objects and a report key, and converts it to and from JCE under tags 0 to 3. Decoding a list
 * needs a sample of its element type, which the two static one-element lists supply to readFrom.
 * Only errCode is written unconditionally and read as required. The two lists stay null until they
 * are set or decoded, and writeTo omits them while they are null. writeTo and readFrom must keep
 * the same tag numbers.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SearchSmartResponse extends JceStruct implements Cloneable {
    /**
     * A static sample list shared by all instances. Its single empty string tells the decoder that
     * tag 1 holds strings; it does not store any response data.
     */
    static ArrayList<String> cache_itemList = new ArrayList<>();
    /**
     * A sample list for tag 2 whose one default SearchSmartItem tells the decoder which struct
     * type to build for each element.
     */
    static ArrayList<SearchSmartItem> cache_smartItemList = new ArrayList<>();
    public int errCode = 0;
    /**
     * Null by default, unlike the string fields. A fresh response therefore writes no tag 1 or tag
     * 2.
     */
    public ArrayList<String> itemList = null;
    public ArrayList<SearchSmartItem> smartItemList = null;
    public String reportKey = "";

    static {
        // The static block runs once, when the class loads, so each sample list has exactly one
        // element before the first readFrom uses it.
        cache_itemList.add("");
        cache_smartItemList.add(new SearchSmartItem());
    }

    public SearchSmartResponse() {
    }

    public String className() {
        return "jce.SearchSmartResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.SearchSmartResponse";
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        displayer.display(this.errCode, "errCode");
        displayer.display(this.itemList, "itemList");
        displayer.display(this.smartItemList, "smartItemList");
        displayer.display(this.reportKey, "reportKey");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        // The last argument is false only for reportKey, the last field, which marks that nothing
        // follows it.
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        displayer.displaySimple(this.errCode, true);
        displayer.displaySimple(this.itemList, true);
        displayer.displaySimple(this.smartItemList, true);
        displayer.displaySimple(this.reportKey, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SearchSmartResponse searchSmartResponse = (SearchSmartResponse) o;
        // Equality needs all four fields to match. The lists are compared through JceUtil.equals.
        if (!JceUtil.equals(this.errCode, searchSmartResponse.errCode) || !JceUtil.equals(this.itemList, searchSmartResponse.itemList) || !JceUtil.equals(this.smartItemList, searchSmartResponse.smartItemList) || !JceUtil.equals(this.reportKey, searchSmartResponse.reportKey)) {
            return false;
        }
        return true;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public ArrayList<String> getItemList() {
        return this.itemList;
    }

    public String getReportKey() {
        return this.reportKey;
    }

    public ArrayList<SearchSmartItem> getSmartItemList() {
        return this.smartItemList;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current errCode is passed in as the default value, and the true flag makes tag 0
        // required.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // read is given the sample list and returns a list typed by it, which is cast back to
        // ArrayList.
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 1, false);
        this.smartItemList = (ArrayList) jceInputStream.read(cache_smartItemList, 2, false);
        this.reportKey = jceInputStream.readString(3, false);
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setItemList(ArrayList<String> itemList) {
        this.itemList = itemList;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    public void setSmartItemList(ArrayList<SearchSmartItem> smartItemList) {
        this.smartItemList = smartItemList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode is an int, so it is always written. The three fields that can be null are
        // written only when set.
        jceOutputStream.write(this.errCode, 0);
        ArrayList<String> itemList = this.itemList;
        if (itemList != null) {
            jceOutputStream.write(itemList, 1);
        }
        ArrayList<SearchSmartItem> smartItemList = this.smartItemList;
        if (smartItemList != null) {
            jceOutputStream.write(smartItemList, 2);
        }
        String reportKey = this.reportKey;
        // If reportKey is null, tag 3 is left out and readFrom finds it absent.
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 3);
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * The lists are stored by reference, as passed, and are not copied.
     */
    public SearchSmartResponse(int errCode, ArrayList<String> itemList, ArrayList<SearchSmartItem> smartItemList, String reportKey) {
        this.errCode = errCode;
        this.itemList = itemList;
        this.smartItemList = smartItemList;
        this.reportKey = reportKey;
    }
}
