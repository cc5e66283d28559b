/*
 * Describes one search result poster with a type number, a target ID and a label list, which
 * writeTo serialises as JCE tags 0 to 3 and readFrom reads back in the same order. The poster at
 * tag 0 is required when reading, and the others are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchResultSinglePoster extends JceStruct {
    static Poster cache_poster = new Poster();
    static ArrayList<String> cache_lineLabel = new ArrayList<>();
    public Poster poster = null;
    public int type = 0;
    public String targetID = "";
    public ArrayList<String> lineLabel = null;

    static {
        // The sample empty string marks tag 3 as a string list for the reader.
        cache_lineLabel.add("");
    }

    public ONASearchResultSinglePoster() {
    }

    public ONASearchResultSinglePoster(Poster poster, int type, String targetID, ArrayList<String> lineLabel) {
        this.poster = poster;
        this.type = type;
        this.targetID = targetID;
        this.lineLabel = lineLabel;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.poster, 0);
        // type is a primitive and is written on every call. readFrom falls back to the current
        // value, 0 on a new instance, when tag 1 is missing.
        jceOutputStream.write(this.type, 1);
        String targetID = this.targetID;
        if (targetID != null) {
            jceOutputStream.write(targetID, 2);
        }
        ArrayList<String> lineLabel = this.lineLabel;
        if (lineLabel != null) {
            jceOutputStream.write(lineLabel, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.type = jceInputStream.read(this.type, 1, false);
        this.targetID = jceInputStream.readString(2, false);
        this.lineLabel = (ArrayList) jceInputStream.read(cache_lineLabel, 3, false);
    }
}
