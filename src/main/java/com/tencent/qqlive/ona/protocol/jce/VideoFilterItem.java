/*
 * Encodes one filter entry as a JCE struct: a key string and a list of options, both required, and
 * an optional name. The static single-option list tells readFrom the list's element type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoFilterItem extends JceStruct {
    static ArrayList<FilterOption> cache_optionList;
    public String fileterItemKey = "";
    public ArrayList<FilterOption> optionList = null;
    public String fileterName = "";

    static {
        cache_optionList = new ArrayList<>();
        cache_optionList.add(new FilterOption());
    }

    public VideoFilterItem() {
    }

    public VideoFilterItem(String fileterItemKey, ArrayList<FilterOption> optionList, String fileterName) {
        this.fileterItemKey = fileterItemKey;
        this.optionList = optionList;
        this.fileterName = fileterName;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Key and option list are written without null checks, matching their required reads, so
        // both must be non-null before writeTo. optionList starts null from the no-argument
        // constructor.
        jceOutputStream.write(this.fileterItemKey, 0);
        jceOutputStream.write(this.optionList, 1);
        if (this.fileterName != null) {
            jceOutputStream.write(this.fileterName, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.fileterItemKey = jceInputStream.readString(0, true);
        this.optionList = (ArrayList) jceInputStream.read(cache_optionList, 1, true);
        this.fileterName = jceInputStream.readString(2, false);
    }
}
