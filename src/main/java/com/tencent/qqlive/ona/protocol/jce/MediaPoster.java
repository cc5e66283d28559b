/*
 * Bundles a Poster with a list of KVActionBarItem entries, encoded as optional JCE tags 0 and 1.
 * writeTo skips each field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MediaPoster extends JceStruct {
    /**
     * These objects are prototypes for decoding. cache_poster is used as it is.
     * cache_actionBarList gets one sample KVActionBarItem in the static block so that the list
     * element type is known.
     */
    static Poster cache_poster = new Poster();
    static ArrayList<KVActionBarItem> cache_actionBarList = new ArrayList<>();
    public Poster poster;
    public ArrayList<KVActionBarItem> actionBarList;

    public MediaPoster() {
        this.poster = null;
        this.actionBarList = null;
    }

    public MediaPoster(Poster poster, ArrayList<KVActionBarItem> actionBarList) {
        this.poster = null;
        this.actionBarList = null;
        this.poster = poster;
        this.actionBarList = actionBarList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 0);
        }
        if (this.actionBarList != null) {
            jceOutputStream.write(this.actionBarList, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Both reads pass false, so an absent tag leaves the field null instead of raising an
        // error.
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, false);
        this.actionBarList = (ArrayList) jceInputStream.read(cache_actionBarList, 1, false);
    }

    static {
        cache_actionBarList.add(new KVActionBarItem());
    }
}
