/*
 * Holds a titled list of recommended stars with a main colour, serialised with Jce tags 0 to 2.
 * Every field is optional on both sides: writeTo skips nulls and readFrom requires nothing. The
 * static cache_recommendStarList gives the reader an ActorInfo template for the list elements.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveDokiRecommendStarListInfo extends JceStruct {
    static ArrayList<ActorInfo> cache_recommendStarList;
    public String mainColor;
    public ArrayList<ActorInfo> recommendStarList;
    public String title;

    public LiveDokiRecommendStarListInfo() {
        this.title = "";
        this.recommendStarList = null;
        this.mainColor = "";
    }

    public LiveDokiRecommendStarListInfo(String title, ArrayList<ActorInfo> recommendStarList, String mainColor) {
        this.title = "";
        this.recommendStarList = null;
        this.mainColor = "";
        this.title = title;
        this.recommendStarList = recommendStarList;
        this.mainColor = mainColor;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.title != null) {
            _os.write(this.title, 0);
        }
        if (this.recommendStarList != null) {
            _os.write(this.recommendStarList, 1);
        }
        if (this.mainColor != null) {
            _os.write(this.mainColor, 2);
        }
    }

    /**
     * A stream that lacks these tags does not fail here. Each field is simply replaced by whatever
     * the reader returns for a missing tag.
     */
    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, false);
        this.recommendStarList = (ArrayList) _is.read((Object) cache_recommendStarList, 1, false);
        this.mainColor = _is.readString(2, false);
    }

    static {
        // One placeholder ActorInfo is enough, because only its type matters to the reader.
        cache_recommendStarList = new ArrayList();
        cache_recommendStarList.add(new ActorInfo());
    }
}
